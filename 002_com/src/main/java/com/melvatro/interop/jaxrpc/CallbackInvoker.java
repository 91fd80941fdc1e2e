package com.melvatro.interop.jaxrpc;

import java.util.ArrayList;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.HandlerInfo;

import org.xmlsoap.schemas.ws.addressing.RelatesTo;

/**
* This AsyncInvoker delays the call to a service target endpoint. It uses
* the WS-A RelatesTo SOAP header to construct the correlation if the
* callback invocation must be correlated to a previous call, for example.
*/
public class CallbackInvoker extends AsyncInvoker 
                      implements Runnable {
    
  /**
   * Delay in milliseconds before the callback. For example, 3000 is three seconds.
   */
  private long callbackDelay = 3000;


   /**
   * Use this constructor for calling back through
   * Relates To SOAP header
   */
  public CallbackInvoker(QName serviceName, QName portType, QName operationName, 
  				      String soapAction, String style, 
  				      Parameter[] parameters,
  				      RelatesTo relatesTo) {
      // The six-argument super constructor registers no handler, so the chain built below is the
      // only one, and it uses the callback send handler.
      super(
        serviceName,
        portType,
        operationName,
        soapAction, 
        style,
        parameters );

      // These callback messages should use WS-Addressing
      // We support this by sending the RelatesTo WS-Addressing SOAP header
      if (relatesTo != null) {
          // WSASendCallbackHandler reads this property from the inherited map under the key
          // "RelatesTo".
          setProperty("RelatesTo", relatesTo);
      }        
                  
      // Send WS-A headers handler registration -- used by the caller
      HandlerInfo sendHandlerInfo = new HandlerInfo();
      sendHandlerInfo.setHandlerClass(WSASendCallbackHandler.class);
      sendHandlerInfo.setHandlerConfig(properties);
            
      // Construct chain
      ArrayList handlerChain = new ArrayList();
      handlerChain.add(sendHandlerInfo);
      
      // Associate chain with handler for the WS-A handler 
      // for asynchronous callbacks
      setHandlerChain(handlerChain);
  }


  /**
   * Sets the delay in milliseconds before the callback is made.
   */
  public void setDelay(long delay ) {
      // run() reads this once before it sleeps, so set it before the thread starts. A negative
      // value makes sleep throw; the error is printed and no call is made.
      this.callbackDelay = delay;
  }


  /**
   * Implements the asynchronous processing of the callback: waits for the
   * configured delay, then invokes the service.
   */
  public void run() {
      // Meant to run on its own thread, because sleep blocks whichever thread calls run().
      try{
          // This delay simulates having the target perform a long computation as part of its
          // processing.
          Thread.currentThread().sleep(callbackDelay);

          // Reached only when the sleep completes. An interrupt skips the callback.
          this.call();
      } catch( InterruptedException e ){
          // There was a problem executing the runnable
          e.printStackTrace(System.out);
      } catch( Throwable t) {
          // There was a problem executing the runnable
          t.printStackTrace(System.out);
      }
  }
}
