/* Stand-in for the vendor's XML binding (not available): a bound object with its DOM node. */
package oracle.xml.jaxb;

import org.w3c.dom.Node;

public interface JaxbNode {
    Node getDOMNode();
}
