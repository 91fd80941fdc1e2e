/* Stand-in for the vendor XML parser's DOM (not available): the type of every node it makes. */
package oracle.xml.parser.v2;

import org.w3c.dom.Node;

public interface XMLNode extends Node {
}
