/*
 * Carries the identifier of a related message as text and maps it to and from a RelatesTo element
 * in the addressing namespace. unmarshall copies an element's text into the field.
 * marshall(SOAPMessage) adds the element under the message's header, while marshall() returns a
 * free-standing element. Any Throwable is printed and the method either leaves the field alone or
 * returns null.
 */
package org.xmlsoap.schemas.ws.addressing;

import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;

public class RelatesTo 
{
    
    /**
     * Stays null after the no-argument constructor until unmarshall runs; toString passes it
     * through unchanged.
     */
    private String mRelatesTo = null;  
 
    public RelatesTo() { }
    
    public RelatesTo(String pRelatesTo) { mRelatesTo = pRelatesTo; }
    
    public void unmarshall( SOAPElement  pSrc )
    {
        try{
            // Only the element's text is read; attributes on the source element are not inspected.
            mRelatesTo = pSrc.getValue();
            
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
            SOAPHeader header = envelope.getHeader();
            
            Name RelatesToName = envelope.createName(
                WSAddressingDefs.RELATES_TO_ELEMENT ,
                "nsl" ,
                WSAddressingDefs.NAMESPACE );
            
            // addChildElement on the header returns a plain SOAPElement rather than a
            // SOAPHeaderElement, and each call appends another RelatesTo child to the same header.
            SOAPElement RelatesToElement = header.addChildElement( 
                    WSAddressingDefs.RELATES_TO_ELEMENT ,
                    "nsl" ,
                    WSAddressingDefs.NAMESPACE );
            
            RelatesToElement.addNamespaceDeclaration( "nsl" , WSAddressingDefs.NAMESPACE);      
            
            RelatesToElement.addTextNode( mRelatesTo );
        
            return RelatesToElement;
        }
        catch ( Throwable error )
        {
              error.printStackTrace();
        }
        return null;
    }   
    
     public SOAPElement marshall() 
    {
        try 
        {
            SOAPFactory factory =  SOAPFactory.newInstance();
            
            SOAPElement  RelatesToElement = factory.createElement( factory.createName(
                                                   WSAddressingDefs.RELATES_TO_ELEMENT ,
                                                   "nsl" ,
                                                   WSAddressingDefs.NAMESPACE ) );
            
            // The prefix is declared on the element itself so that the detached element stays
            // namespace-complete when later inserted elsewhere.
            RelatesToElement.addNamespaceDeclaration( "nsl" , WSAddressingDefs.NAMESPACE);      
            
            RelatesToElement.addTextNode( mRelatesTo );
        
            return RelatesToElement;
        }
        catch ( Throwable error )
        {
              error.printStackTrace();
        }
        return null;
    }      

    public String toString() {
        return mRelatesTo;
    }

 
}
