/*
 * Holds one message identifier string and converts it to and from a WS-Addressing MessageID
 * element. unmarshall reads an element's text into the field, marshall(SOAPMessage) appends a
 * header element to a given message, and marshall() builds a detached element from a new
 * SOAPFactory. Each conversion catches any Throwable, prints its stack trace and either keeps the
 * old value or returns null.
 */
package org.xmlsoap.schemas.ws.addressing;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

public class MessageID 
{  
    /**
     * Null until set by the second constructor or by unmarshall; toString returns it unchanged, so
     * it can return null.
     */
    private String mMessageID = null;  

    public MessageID() { mMessageID = null; }
    
    public MessageID(  String  pMessageID ) { mMessageID = pMessageID; }

    public void unmarshall( SOAPElement  pSrc ) 
    {
        try {
            // getValue returns the element's text content; if it throws, mMessageID keeps its
            // previous value.
            mMessageID = pSrc.getValue();
        }
        catch ( Throwable error )
        {
            error.printStackTrace();
        }
    }
    
    public SOAPElement marshall( SOAPMessage pMsg )  
    {
        try 
        {
            SOAPEnvelope  envelope =  pMsg.getSOAPPart().getEnvelope();
            // addHeaderElement attaches a new child to the envelope header on every call, so
            // marshalling the same message twice yields two MessageID headers.
            SOAPHeaderElement msgIdHeader = envelope.getHeader().addHeaderElement(envelope.createName(

                                                  WSAddressingDefs.MESSAGE_ID_ELEMENT ,
                                                  "nsl" ,
                                                  WSAddressingDefs.NAMESPACE));
            
            msgIdHeader.addNamespaceDeclaration( "nsl" , WSAddressingDefs.NAMESPACE);      
            
            msgIdHeader.addTextNode( mMessageID );
        
            return msgIdHeader;
        }
        catch ( Throwable error )
        {
              error.printStackTrace();
        }
        return null;
    }    
    
    public SOAPElement marshall(  ) 
    {
        try 
        {
            SOAPFactory factory =  SOAPFactory.newInstance();
            
            // Not attached to any message, and unlike the message-based variant, no explicit
            // namespace declaration is added for the prefix.
            SOAPElement element = factory.createElement( factory.createName(  
                                                  WSAddressingDefs.MESSAGE_ID_ELEMENT ,
                                                  "nsl" ,
                                                  WSAddressingDefs.NAMESPACE));
            
            element.addTextNode( mMessageID );
        
            return element;
        }
        catch ( Throwable error )
        {
              error.printStackTrace();
        }
        return null;
    }      

    public String toString() {
        return mMessageID;
    }

}
