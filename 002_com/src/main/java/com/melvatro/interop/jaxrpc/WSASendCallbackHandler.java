/*
 * Adds a WS-Addressing RelatesTo header to outgoing requests, taking its value from the handler
 * configuration map that CallbackInvoker supplies through HandlerInfo. The JAX-RPC runtime calls
 * init before handleRequest, so config is already set when a request is processed.
 */
package com.melvatro.interop.jaxrpc;

import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.Handler;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.soap.SOAPMessage;

import org.xmlsoap.schemas.ws.addressing.RelatesTo;
import org.xmlsoap.schemas.ws.addressing.WSAddressingDefs;

/**
 * This is a WS-Addressing Address Sender handler
 */
public class WSASendCallbackHandler  extends GenericHandler
                          implements Handler {

    private HandlerInfo config;

    /**
     * Initialize the handler by saving the config info.
     * This info contains <RelatesTo>
     */
    public void init(HandlerInfo config ) {
        this.config = config;
    }

    /**
     * Sender for the WS-A soap headers.
     */
    public boolean handleRequest(MessageContext context)
       throws JAXRPCException, SOAPFaultException {
        RelatesTo relatesTo = null;
        // This map holds CallbackInvoker's properties under the same key names that setProperty
        // used.
        Map cfg = config.getHandlerConfig();
        SOAPMessage msg = ((SOAPMessageContext)context).getMessage();
        // Retrieve the <RelatesTo> address header field
        relatesTo = (RelatesTo) cfg.get("RelatesTo");
        // Without a RelatesTo entry the message is sent unchanged.
        if( relatesTo != null){
            relatesTo.marshall(msg);
        }
        // Returning true passes the request on along the chain.
        return true;
     }

    /**
     * Declares RelatesTo as the one header this sender handles.
     */
    public QName [] getHeaders() {
        QName [] headers = new QName[1];
        QName relatesToName = new QName(WSAddressingDefs.NAMESPACE, 
                              "RelatesTo");
        headers[0] = relatesToName;
        return headers;
    }
}
