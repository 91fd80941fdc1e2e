/* Stand-in for the process engine's schema registry (not available): hands XML to the generated marshallers. */
package com.collaxa.cube.xml.registry;

import com.collaxa.common.util.CXNSStack;
import com.collaxa.cube.engine.ICubeContext;
import com.collaxa.cube.engine.core.IPersistenceService;
import com.collaxa.cube.engine.xml.ICompoundMarshaller;
import com.collaxa.cube.engine.xml.IUnmarshaller;
import com.collaxa.cube.util.CXXMLUtils;
import com.collaxa.cube.xml.schema.IXMLSchemaDescriptor;

import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Generated types register their descriptor (class "X__CXXSD") in
 * META-INF/services/com.collaxa.cube.xml.schema.IXMLSchemaDescriptor; the marshaller of a class X is
 * the class "X__CXXM". Strings and QNames are written and read here.
 */
public class SchemaRegistry implements IPersistenceService {
    static final QName XSD_QNAME = new QName(CXXMLUtils.XSD, "QName");

    private final Map<QName, IXMLSchemaDescriptor> byQName = new HashMap<>();
    private final Map<Class, IXMLSchemaDescriptor> byClass = new HashMap<>();

    SchemaRegistry() {
        for (IXMLSchemaDescriptor descriptor : ServiceLoader.load(IXMLSchemaDescriptor.class)) {
            byQName.put(descriptor.getQName(), descriptor);
            byClass.put(descriptor.getDefaultImpl(), descriptor);
            byClass.put(descriptor.getInterface(), descriptor);
        }
    }

    /** The schema type of a registered class, or null. */
    public QName getTypeQName(Class javaType) {
        IXMLSchemaDescriptor descriptor = byClass.get(javaType);
        return (descriptor == null) ? null : descriptor.getQName();
    }

    public Object unmarshall(QName type, Node node, ICubeContext context) throws Exception {
        Element element = (Element) node;
        IXMLSchemaDescriptor descriptor = (type == null) ? null : byQName.get(type);
        if (descriptor != null) {
            return ((IUnmarshaller) marshallerFor(descriptor.getDefaultImpl())).create(type, element, context);
        }
        if (CXXMLUtils.isNull(element)) {
            return null;
        }
        String text = element.getTextContent().trim();
        if (!XSD_QNAME.equals(type)) {
            return text;
        }
        int colon = text.indexOf(':');
        String prefix = (colon < 0) ? null : text.substring(0, colon);
        String uri = element.lookupNamespaceURI(prefix);
        return new QName((uri == null) ? "" : uri, text.substring(colon + 1), (prefix == null) ? "" : prefix);
    }

    public void marshall(Class javaType, Object value, String rootTag, HashMap schemaObjects, Writer out,
                         CXNSStack namespaces, ICubeContext context) throws Exception {
        Object marshaller = marshallerFor(javaType);
        if (marshaller != null) {
            ((ICompoundMarshaller) marshaller).marshall(javaType, value, rootTag, schemaObjects, out, namespaces, context);
            return;
        }
        namespaces.pushScope();
        if (value == null) {
            CXXMLUtils.generateNullStructure(null, rootTag, schemaObjects, out, namespaces, false);
        } else {
            out.write("<" + rootTag);
            String text;
            if (value instanceof QName) {
                text = CXXMLUtils.qualify(out, namespaces, (QName) value);
                out.write(" " + CXXMLUtils.prefix(out, namespaces, CXXMLUtils.XSI) + ":type=\""
                          + CXXMLUtils.qualify(out, namespaces, XSD_QNAME) + "\"");
            } else {
                text = value.toString();
            }
            out.write(">" + escape(text) + "</" + rootTag + ">");
        }
        namespaces.popScope();
    }

    /** Lets the structure's own marshaller prepare a value; simple values need nothing. */
    public void prepareToMarshall(Class type, Object value, ICubeContext context) throws Exception {
        Object marshaller = marshallerFor(type);
        if (marshaller != null) {
            ((ICompoundMarshaller) marshaller).prepareToMarshall(value, context);
        }
    }

    private Object marshallerFor(Class javaType) throws Exception {
        try {
            return Class.forName(javaType.getName() + "__CXXM", true, javaType.getClassLoader())
                        .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
