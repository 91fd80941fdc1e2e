package org.xmlsoap.schemas.ws.addressing;

import com.collaxa.cube.xml.schema.ElementInfo;
import com.collaxa.cube.xml.schema.IXMLSchemaDescriptor;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Schema descriptor for ServiceNameType: simple content based on xs:QName, not a restriction, and
 * PortName as its one listed element.
 */
public class ServiceNameType__CXXSD implements IXMLSchemaDescriptor
{
    /**
     * Tracks the qName for an xmlSchema element.
     */
    
    static QName qName = new QName("http://schemas.xmlsoap.org/ws/2003/03/addressing", "ServiceNameType");

    /**
     * Tracks the compound element infos for an xmlSchema element.
     */
    
    static ElementInfo[] elementInfos = new ElementInfo[] {new ElementInfo("PortName", "http://www.w3.org/2001/XMLSchema", "NCName", String.class, false, true)
                                                                 };

    /**
     * Tracks the interface name that can modify or access this element.
     */
    
    static Class itf = IServiceNameType.class;

    /**
     * Tracks the default implementation class that implements this interface.
     */
    
    static Class impl = ServiceNameType.class;

    /**
     * Tracks the qName for the base xmlSchema element.
     */
    
    static QName baseQName = new QName("http://www.w3.org/2001/XMLSchema", "QName");

    /**
     * Tracks whether or not this element contains only simple content.
     */
    
    static boolean isSimpleContent = true;

    /**
     * Tracks whether or not this element is a restriction of another type.
     */
    
    static boolean isRestriction = false;

    /**
     * Tracks the simple restrictions for an xmlSchema element.
     */
    
    static HashMap restrictions = new HashMap();

    /**
     * Returns the java interface that implements this schema.
     */
    
    public Class getInterface ()
    {
        // Resolved once, while this class is being initialized.
        return itf;
    }

    /**
     * Returns the java class that implements this schema.
     */
    
    public Class getDefaultImpl ()
    {
        return impl;
    }

    /**
     * Returns the qName for this schema type.
     */
    
    public QName getQName ()
    {
        // The same QName instance that both marshallers use as their root tag.
        return qName;
    }

    /**
     * Returns the qName for this schema type's base.
     */
    
    public QName getBaseQName ()
    {
        return baseQName;
    }

    /**
     * Returns true if this schema has a simple content type.
     */
    
    public boolean isSimpleContent ()
    {
        return isSimpleContent;
    }

    /**
     * Returns true if this schema is restriction of another type.
     */
    
    public boolean isRestriction ()
    {
        return isRestriction;
    }

    /**
     * Returns map of restrictions for this element.
     */
    
    public Map getRestrictions ()
    {
        // Returns the shared static map, not a copy, so changes reach every user of this
        // descriptor.
        return restrictions;
    }

    /**
     * Returns metadata describing each compound element.
     */
    
    public ElementInfo[] getElementInfos ()
    {
        // Returns the shared static array, not a copy.
        return elementInfos;
    }

}
