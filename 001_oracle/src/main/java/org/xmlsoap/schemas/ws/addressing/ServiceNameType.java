/*
 * Holds a service name as a mutable pair: a QName content and a port name string, with plain
 * getters and setters and no checks on either value.
 */
package org.xmlsoap.schemas.ws.addressing;

import javax.xml.namespace.QName;

/**
 * Default implementation of IServiceNameType. Both values start out null.
 */
public class ServiceNameType implements IServiceNameType
{
    private QName content;
    private String portName;

    public QName getContent()
    {
        return content;
    }

    public void setContent(QName content)
    {
        this.content = content;
    }

    public String getPortName()
    {
        return portName;
    }

    public void setPortName(String portName)
    {
        this.portName = portName;
    }
}
