/* Stand-in for the vendor JAXB-1 runtime (not available): base of the generated classes, a typed view
   of one DOM element whose child elements fill slots in the order of getSchemaObject(). */
package oracle.xml.jaxb;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Node;

public abstract class JaxbNode {

    private XMLElement node;
    private XMLNode[] nodeArray;

    protected JaxbNode() {
    }

    /** A new element {ns}localName in ownerDoc, not yet attached to any parent. */
    protected JaxbNode(String localName, String ns, XMLDocument ownerDoc) {
        node = (XMLElement) ownerDoc.createElementNS(ns, localName);
        nodeArray = new XMLNode[getSchemaObject().length];
    }

    /** A view of an existing element; populateNodeArray puts its children into their slots. */
    protected JaxbNode(XMLElement elem) {
        node = elem;
        nodeArray = new XMLNode[getSchemaObject().length];
        populateNodeArray(elem);
    }

    /** The child names in schema order; their count is the number of slots. */
    protected abstract Object[] getSchemaObject();

    public Node getDOMNode() {
        return node;
    }

    /** Subclasses fill the slots of the children they know; the others are left as they are. */
    public void populateNodeArray(XMLNode elem) {
    }

    protected void setNodeArrayValue(int slot, XMLNode child) {
        nodeArray[slot] = child;
    }

    /** The text of the child in slot, or null when there is none. */
    protected String getJaxbElement(String localName, String ns, int slot) {
        XMLNode child = nodeArray[slot];
        return child == null ? null : child.getTextContent();
    }

    /** Sets the text of the child in slot, creating it before the next filled slot; null removes it. */
    protected void setJaxbElement(String localName, String ns, String lexical, int slot) {
        XMLNode child = nodeArray[slot];
        if (lexical == null) {
            if (child != null) {
                node.removeChild(child);
            }
            nodeArray[slot] = null;
            return;
        }
        if (child == null) {
            child = (XMLNode) node.getOwnerDocument().createElementNS(ns, localName);
            Node next = null;
            for (int i = slot + 1; i < nodeArray.length && next == null; i++) {
                next = nodeArray[i];
            }
            node.insertBefore(child, next);
            nodeArray[slot] = child;
        }
        child.setTextContent(lexical);
    }

    protected String getJaxbStringValue() {
        return node.getTextContent();
    }

    protected void setJaxbStringValue(String value) {
        node.setTextContent(value);
    }
}
