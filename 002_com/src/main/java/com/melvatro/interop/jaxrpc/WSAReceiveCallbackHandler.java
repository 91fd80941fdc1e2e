/*
 * Reads WS-Addressing RelatesTo headers from an incoming SOAP request. It unmarshals each one into
 * a RelatesTo and stores it in the message context under the key "RelatesTo", which is the key
 * CallbackService.getRelatesTo asks getProperty for. It is the receiving side of
 * WSASendCallbackHandler, which writes the same header on outgoing callbacks.
 */
package com.melvatro.interop.jaxrpc;

import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.Handler;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;

import org.xmlsoap.schemas.ws.addressing.RelatesTo;
import org.xmlsoap.schemas.ws.addressing.WSAddressingDefs;

/**
 * This is a WS-Addressing Receiver
 */
public class WSAReceiveCallbackHandler extends GenericHandler
    implements Handler{

    /**
     * Receiver for the soap headers.
     */
    public boolean handleRequest(MessageContext context)
       throws JAXRPCException, SOAPFaultException {
        SOAPEnvelope env = null;
        try{
            env = ((SOAPMessageContext)context).getMessage().
                          getSOAPPart().getEnvelope();
            // parsing SOAP header
            SOAPHeader header = env.getHeader();

            // Retrieve the <RelatesTo> address header field
            Iterator iter;
            iter = header.getChildElements(
                               env.createName("RelatesTo",
                                                "nsl",                          
                                                WSAddressingDefs.NAMESPACE));
            // If the header appears more than once, each copy overwrites the property and the last
            // one returned by the iterator wins; if it is absent, no property is set.
            while( iter.hasNext() ){
                SOAPElement headerElement = (SOAPElement)iter.next();
                RelatesTo relatesTo = new RelatesTo();
                relatesTo.unmarshall(headerElement);
                context.setProperty("RelatesTo", relatesTo);
            }

        }catch(SOAPException e){
           // SOAP parsing failures are rethrown wrapped in a JAXRPCException.
           throw new JAXRPCException(e);
        }
        // Returning true lets processing continue along the handler chain to the endpoint.
        return true;
    }


    /**
     * Declares RelatesTo as the single header this handler understands.
     */
    public QName [] getHeaders() {
        QName [] headers = new QName[1];
        QName relatesToName = new QName(WSAddressingDefs.NAMESPACE, 
                              "RelatesTo");
        headers[0] = relatesToName;
        return headers;
    }
}
