/* Stand-in for the vendor XML parser's DOM (not available): the type of its elements. */
package oracle.xml.parser.v2;

import org.w3c.dom.Element;

public interface XMLElement extends XMLNode, Element {
}
