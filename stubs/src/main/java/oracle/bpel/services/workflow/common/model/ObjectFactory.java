/* Stand-in for the process engine's workflow services (not available): factory of the common model. */
package oracle.bpel.services.workflow.common.model;

public class ObjectFactory {
    public Participant createParticipant() {
        return new Participant();
    }
}
