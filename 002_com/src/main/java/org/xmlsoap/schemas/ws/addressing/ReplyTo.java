/*
 * Describes a reply endpoint by address, port type and service name, and converts it to and from a
 * ReplyTo element. Only the address takes part in the XML mapping: unmarshall reads it from a
 * namespaced Address child, and both marshall variants write it back as such a child. The port
 * type and service name are reached only through the constructor and accessors. On any Throwable,
 * the stack trace is printed and the method keeps the fields or returns null.
 */
package org.xmlsoap.schemas.ws.addressing;

import java.util.Iterator;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;

public class ReplyTo 
{
    private String mAddress = null;  
    private String mPortType = null;
    private String mServiceName = null;
    
    public ReplyTo() { }
    
    public ReplyTo(String pAddress , String pPortType , String pServiceName) 
    { 
        mAddress     = pAddress;
        mPortType    = pPortType;
        mServiceName = pServiceName ;
    }      
    
    public void unmarshall( SOAPElement  pSrc )
    {
        try{
            // A fresh SOAPFactory builds the qualified name for matching, so only Address children
            // in the addressing namespace are found, whatever prefix the source uses.
            Iterator addressElements = pSrc.getChildElements(
                    SOAPFactory.newInstance().createName(
                    WSAddressingDefs.ADDRESS_ELEMENT,
                    "nsl",
                    WSAddressingDefs.NAMESPACE));
            
            // Each match overwrites mAddress, so with two Address children the last one wins; with
            // none, mAddress keeps whatever it held before.
            while( addressElements.hasNext() )
            {
                mAddress = ((SOAPElement)addressElements.next()).getValue();
            }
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
            SOAPHeaderElement replyToHeader = envelope.getHeader().addHeaderElement( envelope.createName(

                                                  WSAddressingDefs.REPLY_TO_ELEMENT ,
                                                  "nsl" ,
                                                  WSAddressingDefs.NAMESPACE ) );
            
            replyToHeader.addNamespaceDeclaration( "nsl" , WSAddressingDefs.NAMESPACE);
            
            // The Address child is added even when mAddress is null, so a null address yields an
            // empty Address element inside the header.
            SOAPElement addressElement = replyToHeader.addChildElement(
                    WSAddressingDefs.ADDRESS_ELEMENT ,
                    "nsl" ,
                    WSAddressingDefs.NAMESPACE);
            
            if( mAddress != null )
                addressElement.addTextNode( mAddress );
        
            return replyToHeader;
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
            SOAPFactory  factory = SOAPFactory.newInstance();
            SOAPElement  replyToElement =  factory.createElement( factory.createName(
                                                    WSAddressingDefs.REPLY_TO_ELEMENT ,
                                                    "nsl" ,
                                                    WSAddressingDefs.NAMESPACE ));
            
            replyToElement.addNamespaceDeclaration( "nsl" , WSAddressingDefs.NAMESPACE);
            
            // Unlike the message-based variant, a null address here omits the Address child
            // entirely, giving an empty ReplyTo element.
            if( mAddress != null )
            {
                SOAPElement addressElement = replyToElement.addChildElement( 
                        WSAddressingDefs.ADDRESS_ELEMENT ,
                        "nsl" ,
                        WSAddressingDefs.NAMESPACE);            
            
                addressElement.addTextNode( mAddress );
            }
            
            return replyToElement;
        }
        catch ( Throwable error )
        {
              error.printStackTrace();
        }
        return null;
    }     


    public String getAddress() {
        return mAddress;
    }

    public String getPortType() {
        return mPortType;
    }

    public String getServiceName() {
        return mServiceName;
    }

    public void setAddress( String address ) {
        mAddress = address;
    }

    public void setPortType( String portType ) {
        mPortType = portType;
    }

    public void setServiceName( String serviceName ) {
        mServiceName = serviceName;
    }
}
