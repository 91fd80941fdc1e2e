/* Stand-in for the process engine's workflow services (not available): a task changed by someone else. */
package oracle.bpel.services.workflow;

public class StaleObjectException extends WorkflowException {
    public StaleObjectException(int errorCode, String message) {
        super(errorCode, message);
    }
}
