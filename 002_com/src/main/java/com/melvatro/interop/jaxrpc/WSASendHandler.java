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

import org.xmlsoap.schemas.ws.addressing.MessageID;
import org.xmlsoap.schemas.ws.addressing.ReplyTo;
import org.xmlsoap.schemas.ws.addressing.WSAddressingDefs;

/**
 * This is a WS-Addressing Address Sender handler
 */
public class WSASendHandler  extends GenericHandler
                          implements Handler {

    /**
     * The handler config inside holds the properties map that AsyncInvoker fills.
     */
    private HandlerInfo config;

    /**
     * Initialize the handler by saving the config info.
     * This info contains <MessageID> and [ReplyTo]
     */
    public void init(HandlerInfo config ) {
        // handleRequest depends on this, so init must run before any request.
        this.config = config;
    }


    /**
     * Sender for the WS-A soap headers.
     */
    public boolean handleRequest(MessageContext context)
       throws JAXRPCException, SOAPFaultException {
        MessageID messageID = null;
        ReplyTo replyTo = null;
        
        // Holds "MessageID" and "ReplyTo" only for values that were non-null when the invoker was
        // built.
        Map cfg = config.getHandlerConfig();
        SOAPMessage msg = ((SOAPMessageContext)context).getMessage();
        // Retrieve the <MessageID> address header field
        messageID = (MessageID) cfg.get("MessageID");
        // MessageID is handled before ReplyTo. A missing entry adds no header.
        if( messageID != null){
            messageID.marshall(msg);
        }

        // Retrieve the <ReplyTo> address header field
        replyTo = (ReplyTo) cfg.get("ReplyTo");
        // A missing ReplyTo entry adds no header, while the MessageID header is still sent.
        if( replyTo != null ){
            replyTo.marshall(msg);
        }

        return true;
     }

    public QName [] getHeaders() {
        // Lists both headers written above, in the 2003/03 addressing namespace.
        QName [] headers = new QName[2];
        QName messageIdName = new QName(WSAddressingDefs.NAMESPACE, 
                              "MessageID");
        headers[0] = messageIdName;
        QName replyToName = new QName(WSAddressingDefs.NAMESPACE, 
                                 "ReplyTo");
        headers[1] = replyToName;
        return headers;
    }

}
