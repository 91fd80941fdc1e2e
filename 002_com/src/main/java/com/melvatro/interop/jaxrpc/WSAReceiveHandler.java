/*
 * Reads WS-Addressing MessageID and ReplyTo headers from an incoming SOAP request and unmarshals
 * each into its type. It stores them in the message context under "MessageID" and "ReplyTo".
 * Service.getMessageID and getReplyTo fetch exactly these keys through getProperty, so the strings
 * here must stay in step with theirs. It is the receiving side of WSASendHandler, which writes
 * both headers from the properties given to AsyncInvoker.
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

import org.xmlsoap.schemas.ws.addressing.MessageID;
import org.xmlsoap.schemas.ws.addressing.ReplyTo;
import org.xmlsoap.schemas.ws.addressing.WSAddressingDefs;

/**
 * This is a WS-Addressing Receiver
 */
public class WSAReceiveHandler extends GenericHandler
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

            // Retrieve the <MessageID> address header field
            Iterator iter;
            iter = header.getChildElements(
                               env.createName("MessageID",
                                                "nsl",                          
                                                WSAddressingDefs.NAMESPACE));
            // A repeated MessageID header overwrites the property each time, so the last one
            // returned wins; when none is present the property stays unset.
            while( iter.hasNext() ){
                SOAPElement headerElement = (SOAPElement)iter.next();
                MessageID messageID  = new MessageID();
                messageID.unmarshall(headerElement);
                context.setProperty("MessageID", messageID);
            }


            // Retrieve the <ReplyTo> address header field
            iter = header.getChildElements(
                               env.createName("ReplyTo",
                                                "nsl",                          
                                                WSAddressingDefs.NAMESPACE));
            // ReplyTo is looked up independently of MessageID, so a request may carry either
            // header without the other.
            while( iter.hasNext() ){
                SOAPElement headerElement = (SOAPElement)iter.next();
                ReplyTo replyTo  = new ReplyTo();
                replyTo.unmarshall(headerElement);
                context.setProperty("ReplyTo", replyTo);
            }

        }catch(SOAPException e){
           // Any SOAP parsing failure reaches the runtime as a JAXRPCException.
           throw new JAXRPCException(e);
        }
        return true;
    }


    /**
     * Lists both headers in the same order in which handleRequest reads them.
     */
    public QName [] getHeaders() {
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
