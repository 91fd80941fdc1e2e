/* Stand-in for the vendor XML parser's DOM (not available): a Xerces document whose nodes are all
   XMLNodes, whether made by its create methods, by importNode or by a Xerces parser given this class
   as property http://apache.org/xml/properties/dom/document-class-name. */
package oracle.xml.parser.v2;

import org.apache.xerces.dom.CDATASectionImpl;
import org.apache.xerces.dom.CommentImpl;
import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.apache.xerces.dom.ElementNSImpl;
import org.apache.xerces.dom.ProcessingInstructionImpl;
import org.apache.xerces.dom.TextImpl;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

public class XMLDocument extends DocumentImpl implements XMLNode {

    public Element createElementNS(String namespaceURI, String qualifiedName) {
        return new NSElement(this, namespaceURI, qualifiedName);
    }

    public Element createElementNS(String namespaceURI, String qualifiedName, String localName) {
        return new NSElement(this, namespaceURI, qualifiedName, localName);
    }

    public Element createElement(String tagName) {
        return new PlainElement(this, tagName);
    }

    public Text createTextNode(String data) {
        return new XMLText(this, data);
    }

    public CDATASection createCDATASection(String data) {
        return new XMLCDATA(this, data);
    }

    public Comment createComment(String data) {
        return new XMLComment(this, data);
    }

    public ProcessingInstruction createProcessingInstruction(String target, String data) {
        return new XMLPI(this, target, data);
    }

    static class NSElement extends ElementNSImpl implements XMLElement {
        NSElement(CoreDocumentImpl owner, String namespaceURI, String qualifiedName) {
            super(owner, namespaceURI, qualifiedName);
        }

        NSElement(CoreDocumentImpl owner, String namespaceURI, String qualifiedName, String localName) {
            super(owner, namespaceURI, qualifiedName, localName);
        }
    }

    static class PlainElement extends ElementImpl implements XMLElement {
        PlainElement(CoreDocumentImpl owner, String name) {
            super(owner, name);
        }
    }

    static class XMLText extends TextImpl implements XMLNode {
        XMLText(CoreDocumentImpl owner, String data) {
            super(owner, data);
        }
    }

    static class XMLCDATA extends CDATASectionImpl implements XMLNode {
        XMLCDATA(CoreDocumentImpl owner, String data) {
            super(owner, data);
        }
    }

    static class XMLComment extends CommentImpl implements XMLNode {
        XMLComment(CoreDocumentImpl owner, String data) {
            super(owner, data);
        }
    }

    static class XMLPI extends ProcessingInstructionImpl implements XMLNode {
        XMLPI(CoreDocumentImpl owner, String target, String data) {
            super(owner, target, data);
        }
    }
}
