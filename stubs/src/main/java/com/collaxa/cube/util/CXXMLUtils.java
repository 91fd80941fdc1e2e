/* Stand-in for the process engine's XML helpers (not available): structure headers, nil values and prefixes. */
package com.collaxa.cube.util;

import com.collaxa.common.util.CXNSStack;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class CXXMLUtils {
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /** Writes "<rootTag" with the namespace declarations it needs and, if typed, its xsi:type, then ">". */
    public static void generateStructureHeader(QName type, Object rootTag, HashMap schemaObjects, Writer out,
                                               CXNSStack namespaces, boolean typed) throws IOException {
        out.write("<" + rootTag);
        if (typed) {
            out.write(" " + prefix(out, namespaces, XSI) + ":type=\"" + qualify(out, namespaces, type) + "\"");
        }
        out.write(">");
    }

    /** Writes "<rootTag xsi:nil="true"/>". */
    public static void generateNullStructure(QName type, Object rootTag, HashMap schemaObjects, Writer out,
                                             CXNSStack namespaces, boolean typed) throws IOException {
        out.write("<" + rootTag + " " + prefix(out, namespaces, XSI) + ":nil=\"true\"/>");
    }

    public static boolean isNull(Element element) {
        return "true".equals(element.getAttributeNS(XSI, "nil"));
    }

    /** The prefix:local form of name, declaring its namespace on the open tag if needed. */
    public static String qualify(Writer out, CXNSStack namespaces, QName name) throws IOException {
        if (name.getNamespaceURI().isEmpty()) {
            return name.getLocalPart();
        }
        return prefix(out, namespaces, name.getNamespaceURI()) + ":" + name.getLocalPart();
    }

    /** The prefix of uri; an undeclared uri is declared on the open tag. */
    public static String prefix(Writer out, CXNSStack namespaces, String uri) throws IOException {
        String prefix = namespaces.getPrefix(uri);
        if (prefix == null) {
            prefix = namespaces.declare(uri, XSI.equals(uri) ? "xsi" : XSD.equals(uri) ? "xsd" : null);
            out.write(" xmlns:" + prefix + "=\"" + uri + "\"");
        }
        return prefix;
    }
}
