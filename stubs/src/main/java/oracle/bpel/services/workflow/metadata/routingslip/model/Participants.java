/* Stand-in for the process engine's workflow services (not available): routing slip model, the root element of a routing slip. */
package oracle.bpel.services.workflow.metadata.routingslip.model;

import java.util.ArrayList;
import java.util.List;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;

public class Participants extends JaxbNode {
    private static final Object[] SCHEMA = new Object[0];

    private final List participantOrSequentialParticipantOrAdhoc = new ArrayList();

    /** Its element is made in a document of its own that has no root yet. */
    public Participants() {
        super("participants", null, new XMLDocument());
    }

    protected Object[] getSchemaObject() {
        return SCHEMA;
    }

    /** Participants, sequential participants and parallel blocks, in routing order. */
    public List getParticipantOrSequentialParticipantOrAdhoc() {
        return participantOrSequentialParticipantOrAdhoc;
    }
}
