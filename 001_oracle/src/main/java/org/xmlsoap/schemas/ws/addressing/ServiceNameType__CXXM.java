/*
 * Converts ServiceNameType values to and from XML for the marshalling engine as a structure with
 * two children: a QName under "content" and a String under "PortName". prepareToMarshall passes
 * both values to the persistence service taken from the context. marshall writes an opening tag,
 * each child through the inherited helper, and a closing tag named by rootTag, inside a namespace
 * scope that it pushes and then pops. create fills a new ServiceNameType from matching child
 * elements.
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

public class ServiceNameType__CXXM extends BaseMarshaller implements ICompoundMarshaller,
                                                                     IUnmarshaller
{
    /**
     * Both node names are written exactly by marshall but matched ignoring case by create.
     */
    public static final String NODE_content = "content";
    public static final String NODE_PortName = "PortName";
    
    public final void prepareToMarshall (Object value, ICubeContext context)
        throws Exception
    {
        // is our value "null"?
        if (value == null) {
            // A null value needs no preparation.
            return;
        }
        
        ServiceNameType target = (ServiceNameType) value;
        IPersistenceService persister = getPersistenceService(context);

        // Prepare to marshall each attribute/element value...
        persister.prepareToMarshall(QName.class, target.getContent(), context);
        // Each child is prepared under the same Java class that marshall later passes for it.
        persister.prepareToMarshall(String.class, target.getPortName(), context);
    }
    
    public final void marshall (Class javaTypeClass, Object value, Object rootTag, HashMap schemaObjects,
                          Writer outputStream, CXNSStack namespaces, ICubeContext context)
        throws Exception
    {
        // push namespaces onto stack for this structure...
        namespaces.pushScope();
        // This is the same qualified name that ServiceNameTypeException__CXXM uses for its
        // structure.
        QName fullRootTag = ServiceNameType__CXXSD.qName;

        if (value == null) {
            // A null value writes a null structure, and the scope pushed above is still popped
            // below.
            CXXMLUtils.generateNullStructure(fullRootTag, rootTag, schemaObjects, outputStream, namespaces, true);
        }
        
        else {
            ServiceNameType target = (ServiceNameType) value;
            IPersistenceService persister = getPersistenceService(context);

                // open our structure tag...
                CXXMLUtils.generateStructureHeader(fullRootTag, rootTag, schemaObjects, outputStream, namespaces, true);
                outputStream.write(CubeDefs.LINE_separator);

            // Children are written in a fixed order, content and then PortName, while create
            // accepts them in either order because it tests each tag name.
            marshall(persister, QName.class, target.getContent(), NODE_content, null, outputStream, namespaces, context);
            marshall(persister, String.class, target.getPortName(), NODE_PortName, null, outputStream, namespaces, context);


                // close our structure tag...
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
        if (CXXMLUtils.isNull(xml)) {
            // A null element gives null rather than an empty ServiceNameType.
            return null;
        }

        // determine underlying implementation class...
        IPersistenceService persister = getPersistenceService(context);
        // Fields with no matching child keep whatever the no-argument constructor set.
        ServiceNameType target = new ServiceNameType();
        
        // determine simple attributes/elements...
        Element field = firstElement(xml);
        // The loop visits every element child without stopping early, and tags that match neither
        // name are skipped.
        while (field != null) {
            // check field name...
            String name = field.getTagName();
        
            // process field...
            if (name.equalsIgnoreCase(NODE_content)) {
                // The type is looked up from the field element itself, and the result is cast to
                // QName.
                target.setContent((QName) unmarshall(persister, getTypeQName(field), field, context));
            } else if (name.equalsIgnoreCase(NODE_PortName)) {
                // A repeated tag overwrites the earlier value. For example, PortName children "a"
                // then "b" leave "b".
                target.setPortName((String) unmarshall(persister, getTypeQName(field), field, context));
            }

            // advance to next sibling...
            field = nextElement(field);
        }

        // return the value...
        return target;
    }

}
