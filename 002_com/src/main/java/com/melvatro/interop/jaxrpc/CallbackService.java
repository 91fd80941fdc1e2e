package com.melvatro.interop.jaxrpc;

import java.rmi.Remote;

import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.rpc.server.ServiceLifecycle;
import javax.xml.rpc.server.ServletEndpointContext;

import org.xmlsoap.schemas.ws.addressing.RelatesTo;

/**
* This is the CallbackService superclass. It facilitates the 
* width with which WS-A properties can be extracted from SOAP 
* POSTs prior to invoking any implementing WS. 
* This is implemented by extending the javax.xml.rpc.server.ServiceLifeCycle 
* interface. Those services that are implemented using an analogous 
* mechanism can easily extend this class. 
* When the WS is extended from this class, it may access all the 
* WS-Addressing properties using the getProperty() method.
* This processing layer is dependent on the JAX-RPC 1.0 reference implementation.
* To support other JAX-RPC implementations, such as Axis, the 
* getProperty() method would have to changed.
*/
public abstract class CallbackService implements ServiceLifecycle, Remote {

  /**
   * Set only when init receives a ServletEndpointContext. getProperty needs it to be non-null.
   */
  private ServletEndpointContext context;

  public CallbackService() {
  }


  /**
   * Any other kind of context is ignored and leaves the field unset.
   */
  public void init(Object context ) {
      if( context instanceof ServletEndpointContext ){
          this.context = (ServletEndpointContext)context;
      } 
  }


  public void destroy() {
  }

    
  public RelatesTo getRelatesTo() {
      // Null when the request carried no RelatesTo header, because the receive handler sets the
      // property only when it finds one.
      return (RelatesTo) getProperty("RelatesTo");
  }


  /**
    * The JAX-RPC 1.0 reference implementation implements this by retrieving the
    * MessageContext from the ServletEndpointContext.
    * The MessageContext implements a Map containing all the properties of the message
    * being processed. Other implementations may adopt alternate mechanisms, but the
    * use will remain the same.
    */
  public Object getProperty(String key) {
      // For JAX-RPC Reference Implementation
      Object value = null;
      // Reads the properties of the message being processed in the current request.
      SOAPMessageContext msgContext = (SOAPMessageContext)(context.getMessageContext());
      // With no message context, every key yields null.
      if( msgContext != null ){
          value = msgContext.getProperty(key);
      }
      return value;
  }


}
