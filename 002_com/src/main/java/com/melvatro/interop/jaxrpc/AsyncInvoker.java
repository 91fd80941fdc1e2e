package com.melvatro.interop.jaxrpc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceFactory;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.handler.HandlerInfo;

import org.xmlsoap.schemas.ws.addressing.MessageID;
import org.xmlsoap.schemas.ws.addressing.ReplyTo;

/**
* This class wraps the call to a service target endpoint. It uses
* JAX-RPC dynamic invocation interfaces to construct and invoke the
* the service, both on the client and the service ends.
*/
public class AsyncInvoker {

  /**
   * call() reads these fields only when it runs, so setters and setProperty must be used before
   * call() to have any effect.
   */
  protected QName serviceName;
  protected QName portType;
  protected QName operationName;
  protected String soapAction;
  protected String style = "document";
  protected String address;
  protected Parameter[] parameters;
  // use for sending values
  private Object[] value;
  // use for handling addressing headers
  protected List handlerChain;
  // use for internal properties
  protected HashMap properties = new HashMap();


   /**
   * Use this constructor for calling to targets 
   */
  public AsyncInvoker(QName serviceName, QName portType, String style, MessageID messageID, ReplyTo replyTo) {
    // This constructor leaves operationName, soapAction and parameters null; set them through the
    // setters before call().
    this.serviceName = serviceName;
    this.portType = portType;
    this.style = style;
    
    // Only non-null headers are stored, so the send handler finds no entry and adds no header for
    // an absent value.
    if (messageID != null) {
      setProperty("MessageID", messageID);
    }

    if (replyTo != null) {
      setProperty("ReplyTo", replyTo);
    }        

      // Send WS-A headers handler registration -- used by the caller
      HandlerInfo sendHandlerInfo = new HandlerInfo();
      sendHandlerInfo.setHandlerClass(WSASendHandler.class);
      // The handler reads its headers from this map under the keys "MessageID" and "ReplyTo".
      sendHandlerInfo.setHandlerConfig(properties);
            
      // Construct chain
      ArrayList handlerChain = new ArrayList();
      // This local list shadows the field; setHandlerChain stores it for call().
      handlerChain.add(sendHandlerInfo);
      
      // Associate chain with handler for the port denoted by portType
      setHandlerChain(handlerChain);
    }



   /**
   * Use this constructor for calling to targets that do not
   * support WS-Addressing, or when we do not plan to specify
   * WS-A headers in the request.
   * @param serviceName the name of the service to be called
   * @param portType the name of the port used to call the service
   * @param operationName the name of the method being actually invoked
   * @param soapAction the SOAP action URI of the service operation
   * @param style the SOAP binding style -- document or RPC encoded
   * @param parameters the method signature parameters
   */
  public AsyncInvoker(QName serviceName, QName portType, QName operationName, String soapAction, String style, Parameter[] parameters) {
      // This constructor registers no handler, so handlerChain stays null and call() adds no WS-A
      // headers unless setHandlerChain is used.
      this.serviceName = serviceName;
      this.portType = portType;
      this.operationName = operationName;
      this.soapAction = soapAction;
      this.style = style;
      this.parameters = parameters;
  }


   /**
   * Use this constructor for calling to targets that
   * support WS-Addressing and we intend to construct WS-A SOAP [send] headers
   * @param serviceName the name of the service to be called
   * @param portType the name of the port used to call the service
   * @param operationName the name of the method being actually invoked
   * @param soapAction the SOAP action URI of the service operation
   * @param style the SOAP binding style -- document or RPC encoded
   * @param parameters the method signature parameters
   * @param messageID the WS-A message ID referencing this invocation
   * @param replyTo the WS-A reply-to address to support asynchronous async invocations
   */
  public AsyncInvoker(QName serviceName, QName portType, QName operationName, 
  				      String soapAction, String style, 
  				      Parameter[] parameters, MessageID messageID, 
  				      ReplyTo replyTo) {
      this.serviceName = serviceName;
      this.portType = portType;
      this.operationName = operationName;
      this.soapAction = soapAction;
      this.style = style;
      this.parameters = parameters;
      
      // These asynchronous message sending exchanges should use WS-Addressing
      // Set the properties in case we will use WS-A -- the handler will pickup these and handle it
      if (messageID != null) {
          setProperty("MessageID", messageID);
      }

      if (replyTo != null) {          
          setProperty("ReplyTo", replyTo);
      }        
                  
      // Send WS-A headers handler registration -- used by the caller
      HandlerInfo sendHandlerInfo = new HandlerInfo();
      sendHandlerInfo.setHandlerClass(WSASendHandler.class);
      sendHandlerInfo.setHandlerConfig(properties);
            
      // Construct chain
      ArrayList handlerChain = new ArrayList();
      handlerChain.add(sendHandlerInfo);
      
      // Associate chain with handler for the port denoted by portType
      setHandlerChain(handlerChain);
  }


  /**
   * For supporting WS_Addressing on the request.
   * This can be used by the subclass
   */
  public void setProperty(String name, Object element) {
      // A later put under the same key replaces the earlier value.
      properties.put( name, element );
  }
        
  /**
   * For supporting WS_Addressing on the request.
   * Used by the caller to associate handler
   */
  public void setHandlerChain(List handlerChain) {
      // call() registers this chain for portType only.
      this.handlerChain = handlerChain;
  }

    
  public QName getServiceName() {
      return this.serviceName;
  }


  public QName getPortType() {
      return this.portType;
  }


  public QName getOperationName() {
      return this.operationName;
  }


  public void setOperationName(QName operationName) {
      this.operationName = operationName;
  }


  public String getSoapAction() {
      return this.soapAction;
  }


  public void setSoapAction(String soapAction) {
      this.soapAction = soapAction;
  }


  public String getStyle() {
      return this.style;
  }


  public void setAddress(String address) {
      this.address = address;
  }


  public String getAddress() {
      return this.address;
  }


  public Parameter[] getParameters() {
      return this.parameters;
  }


  public void setParameters(Parameter[] parameters) {
      this.parameters = parameters;
  }


  public Object[] getValue() {
      return this.value;
  }


  public void setValue(Object[] value) {
      this.value = value;
  }


  /**
   * Use the JAX-RPC API to prepare and invoke the service
   */
  public void call() {
      // Every failure, from service creation to the one-way send, reaches the caller as a
      // JAXRPCException.
      try{
          // Get instance of service
          javax.xml.rpc.Service service = ServiceFactory.newInstance()
                  .createService( this.serviceName );
          
       
          // Register the handler chain with the service for the given port
          if (handlerChain != null) {
              // The chain is keyed by portType, the same QName passed to createCall, so it applies
              // to this call.
              service.getHandlerRegistry()
                     .setHandlerChain(
                              this.portType,
                              handlerChain);
          }
          
          // Get a generic Call object
          Call call = service.createCall(this.portType);
          
          // Set the endpoint address to be called
          call.setTargetEndpointAddress(this.address);

          // Set the SOAP action and the binding style
          call.setProperty(Call.SOAPACTION_USE_PROPERTY, new Boolean(true));
          // SOAPACTION_USE_PROPERTY is set to true, so this URI is sent with the request.
          call.setProperty(Call.SOAPACTION_URI_PROPERTY, soapAction);          
          call.setProperty(Call.OPERATION_STYLE_PROPERTY, style);
          
          // Set the name of the method to be called.
          call.setOperationName(this.operationName);

          // With null parameters nothing is declared, and value is sent as it is. The value array
          // must match the parameters by position.
          if (parameters!=null) {                  
              // Set the call parameters as well as their data types
              TypeMapping typeMapping = service.getTypeMappingRegistry().getTypeMapping("http://schemas.xmlsoap.org/soap/encoding/");
              // Every parameter is declared IN, since invokeOneWay returns nothing.
              for (int i=0; i<parameters.length; i++) {
                   call.addParameter(parameters[i].getName(), parameters[i].getXmlType(), parameters[i].getParamClass(), ParameterMode.IN );
                   // Custom factories are registered only in the SOAP-encoding type mapping, and
                   // only for parameters built with the factory constructor.
                   if (parameters[i].hasSerializer()) {
                       typeMapping.register(parameters[i].getParamClass(),
                                            parameters[i].getXmlType(),
                                            parameters[i].getSerializerFactory(),
                                            parameters[i].getDeserializerFactory());
                   }
              }
          }
          
          // Set the request value and invoke the service
          call.invokeOneWay(this.value);
          
      } catch(Throwable t) {
          throw new JAXRPCException(t);
      }       
  }


}
