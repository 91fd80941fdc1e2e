/*
 * Converts ServiceNameTypeException values to and from XML for the marshalling engine, treating
 * the exception as a structure with a single ServiceNameType child. prepareToMarshall passes the
 * wrapped value to the persistence service taken from the context. marshall writes an opening tag,
 * hands the child to the inherited marshall helper and writes a closing tag, all inside a
 * namespace scope pushed on entry and popped on exit. create scans an element's children,
 * unmarshalls the first one whose tag matches, and builds a new exception around it.
 */
package org.xmlsoap.schemas.ws.addressing;

import com.collaxa.common.util.CXNSStack;
import com.collaxa.common.util.XMLWriter;
import com.collaxa.cube.CubeDefs;
import com.collaxa.cube.engine.ICubeContext;
import com.collaxa.cube.engine.core.IPersistenceService;
import com.collaxa.cube.engine.xml.BaseMarshaller;
import com.collaxa.cube.engine.xml.ICompoundMarshaller;
import com.collaxa.cube.engine.xml.IUnmarshaller;
import com.collaxa.cube.util.CXXMLUtils;

import java.io.Writer;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ServiceNameTypeException__CXXM extends BaseMarshaller
                                            implements ICompoundMarshaller, IUnmarshaller
{
    /**
     * The child's element name; marshall writes it as given, and create matches it ignoring case.
     */
    public static final String NODE_ServiceNameType = "ServiceNameType";

    
    public final void prepareToMarshall (Object value, ICubeContext context)
        throws Exception
    {
        // is our value "null"?
        if (value == null) {
            // A null value has nothing to prepare, so no persistence service is looked up.
            return;
        }
        
        // initialize...
        ServiceNameTypeException target = (ServiceNameTypeException) value;
        // Each method looks up the persistence service from the context it is given rather than
        // keeping one in a field.
        IPersistenceService persister = getPersistenceService(context);

        // Prepare to marshall each attribute/element value...
	    IServiceNameType _ServiceNameType = target.getServiceNameType();
	    
	    // The child is prepared under the concrete ServiceNameType class, the same class that
	    // marshall and create use for it, although the getter returns the interface.
	    persister.prepareToMarshall(ServiceNameType.class, _ServiceNameType, context);
	    
    }
    
    public final void marshall (Class javaTypeClass, Object value, Object rootTag, HashMap schemaObjects,
                          Writer outputStream, CXNSStack namespaces, ICubeContext context)
        throws Exception
    {
        // push namespaces onto stack for this structure...
        namespaces.pushScope();

        // initialize...
        ServiceNameTypeException target = (ServiceNameTypeException) value;
        // The structure's qualified name is the ServiceNameType schema name from its descriptor,
        // while the closing tag below is written from rootTag.
        QName fullRootTag = ServiceNameType__CXXSD.qName;
        
        // is our value "null"?
        if (value == null) {
            // A null value still produces output, a null structure from CXXMLUtils, and the scope
            // pushed above is still popped below.
            CXXMLUtils.generateNullStructure(fullRootTag, rootTag, schemaObjects, outputStream, namespaces, true);
        }
        
        // we have a value...
        else {
            // open our structure tag...
            CXXMLUtils.generateStructureHeader(fullRootTag, rootTag, schemaObjects, outputStream, namespaces, true);
            outputStream.write(CubeDefs.LINE_separator);
            
            IPersistenceService persister = getPersistenceService(context);

            // marshall each attribute/element value into the output stream...
	        IServiceNameType _ServiceNameType = target.getServiceNameType();
            
            // The inherited helper writes the child under NODE_ServiceNameType with no schema map,
            // and a null child is passed to it unchanged.
            marshall(persister, ServiceNameType.class,
                     _ServiceNameType, NODE_ServiceNameType, null, outputStream,
                     namespaces, context);
            
            
            // close our structure tag...
            outputStream.write(CubeDefs.LINE_separator);
            XMLWriter.closeNode(outputStream, String.valueOf(rootTag));
            outputStream.write(CubeDefs.LINE_separator);
        }

        // pop namespaces off stack for this structure...
        namespaces.popScope();
    }

    public final Object create (javax.xml.namespace.QName type, Node source, ICubeContext context)
        throws Exception
    {
        // is our value "null"?
        Element xml = (Element) source;
        // An element that CXXMLUtils reports as null yields null instead of an exception that
        // wraps a null value.
        if (CXXMLUtils.isNull(xml)) {
            return null;
        }
        
        // initialize...
        IPersistenceService persister = getPersistenceService(context);
        // This stays null when no child matches, so the returned exception can wrap null.
        ServiceNameType _ServiceNameType = null;
        
        // determine nodes of a compound type...
        Element field = firstElement(xml);
        while (field != null) {
            // check field name...
            String name = field.getTagName();
            
            // process field...
            if (name.equalsIgnoreCase(NODE_ServiceNameType)) {
                // The type QName is derived from the ServiceNameType class rather than read from
                // the field element.
                _ServiceNameType = (ServiceNameType) unmarshall(persister, getTypeQName(ServiceNameType.class),
                                                                field, context);
                // Only the first match is used. For example, with children <a/>,
                // <servicenametype/> and <ServiceNameType/>, the lowercase one is taken because
                // the match ignores case, and the last is never read.
                break;
            }
        
            // advance to next sibling...
            field = nextElement(field);
        }

        // now create and return the value...
        return new ServiceNameTypeException(_ServiceNameType);
    }

}
