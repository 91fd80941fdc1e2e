/*
 * Holds one parameter of a dynamic JAX-RPC call: its name, XML schema type and Java class, plus an
 * optional serializer and deserializer factory pair. AsyncInvoker.call adds each Parameter to the
 * Call as an IN parameter. When hasSerializer is true, it also registers the pair in the SOAP
 * encoding type mapping under the parameter's class and XML type.
 */
package com.melvatro.interop.jaxrpc;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;

/**
* This is a utility class wrapping a Web Service operation invocation parameter.
*/
public class Parameter {

  private String name;
  private QName xmlType;
  private Class paramClass;
  private SerializerFactory serializerFactory;
  private DeserializerFactory deserializerFactory;
  /**
   * Only the five-argument constructor sets this, even if the factories it receives are null; with
   * the three-argument form call() adds the parameter and registers no type mapping.
   */
  private boolean hasSerializer = false;

  public Parameter(String name, QName xmlType, Class paramClass) {
    this.name = name;
    this.xmlType = xmlType;
    this.paramClass = paramClass;
  }

  public Parameter(String name, QName xmlType, Class paramClass, SerializerFactory serializerFactory, DeserializerFactory deserializerFactory) {
    this.name = name;
    this.xmlType = xmlType;
    this.paramClass = paramClass;
    this.serializerFactory = serializerFactory;
    this.deserializerFactory = deserializerFactory;
    this.hasSerializer = true;
  }

  public String getName() {
    return this.name;
  }

  public QName getXmlType() {
    return this.xmlType;
  }

  public Class getParamClass() {
    return this.paramClass;
  }

  public SerializerFactory getSerializerFactory() {
     return serializerFactory;
  }

  public DeserializerFactory getDeserializerFactory() {
     return deserializerFactory;
  }

  public boolean hasSerializer() {
     return hasSerializer;
  }

}
