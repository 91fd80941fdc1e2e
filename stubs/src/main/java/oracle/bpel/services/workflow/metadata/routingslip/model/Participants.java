/* Stand-in for the process engine's workflow services (not available): routing slip model, the root element of a routing slip. */
package oracle.bpel.services.workflow.metadata.routingslip.model;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Node;

import oracle.xml.jaxb.JaxbNode;

public class Participants extends ParticipantsType implements JaxbNode {
    private transient Node node;

    /** The element of this slip, made once in a document of its own that has no root yet. */
    public Node getDOMNode() {
        if (node == null) {
            try {
                node = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
                    .createElement("participants");
            } catch (ParserConfigurationException e) {
                throw new IllegalStateException(e);
            }
        }
        return node;
    }
}
