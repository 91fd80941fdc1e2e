package org.xmlsoap.schemas.ws.addressing;

import javax.xml.namespace.QName;

/**
 * A service name: a QName value held as "content" together with a PortName.
 */
public interface IServiceNameType
{
    QName getContent();

    void setContent(QName content);

    String getPortName();

    void setPortName(String portName);
}
