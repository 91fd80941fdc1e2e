/* Stand-in for the process engine's XML binding (not available): what generated marshallers inherit. */
package com.collaxa.cube.engine.xml;

import com.collaxa.common.util.CXNSStack;
import com.collaxa.cube.engine.ICubeContext;
import com.collaxa.cube.engine.core.IPersistenceService;
import com.collaxa.cube.util.CXXMLUtils;
import com.collaxa.cube.xml.registry.SchemaRegistryFactory;

import java.io.Writer;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class BaseMarshaller {
    protected IPersistenceService getPersistenceService(ICubeContext context) {
        return SchemaRegistryFactory.getSchemaRegistry();
    }

    /** Writes one child element nodeName holding value. */
    protected void marshall(IPersistenceService persister, Class type, Object value, String nodeName,
                            HashMap schemaObjects, Writer out, CXNSStack namespaces, ICubeContext context)
        throws Exception {
        SchemaRegistryFactory.getSchemaRegistry().marshall(type, value, nodeName, schemaObjects, out, namespaces, context);
    }

    protected Object unmarshall(IPersistenceService persister, QName type, Element element, ICubeContext context)
        throws Exception {
        return SchemaRegistryFactory.getSchemaRegistry().unmarshall(type, element, context);
    }

    protected QName getTypeQName(Class javaType) {
        return SchemaRegistryFactory.getSchemaRegistry().getTypeQName(javaType);
    }

    /** The element's xsi:type as a QName, or null when it has none. */
    protected QName getTypeQName(Element element) {
        String type = element.getAttributeNS(CXXMLUtils.XSI, "type");
        if (type.isEmpty()) {
            return null;
        }
        int colon = type.indexOf(':');
        String prefix = (colon < 0) ? null : type.substring(0, colon);
        String uri = element.lookupNamespaceURI(prefix);
        return new QName((uri == null) ? "" : uri, type.substring(colon + 1));
    }

    protected Element firstElement(Element parent) {
        return skipToElement(parent.getFirstChild());
    }

    protected Element nextElement(Element element) {
        return skipToElement(element.getNextSibling());
    }

    private static Element skipToElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }
}
