/*
 * Makes a ServiceNameType throwable; the constructor takes the concrete class, while the getter
 * hands it back as the interface.
 */
package org.xmlsoap.schemas.ws.addressing;

/**
 * A fault that carries a ServiceNameType.
 */
public class ServiceNameTypeException extends Exception
{
    private IServiceNameType serviceNameType;

    public ServiceNameTypeException(ServiceNameType serviceNameType)
    {
        this.serviceNameType = serviceNameType;
    }

    public IServiceNameType getServiceNameType()
    {
        return serviceNameType;
    }
}
