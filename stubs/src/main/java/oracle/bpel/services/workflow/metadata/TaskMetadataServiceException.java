/* Stand-in for the process engine's workflow services (not available): an error of the task metadata service. */
package oracle.bpel.services.workflow.metadata;

import oracle.bpel.services.workflow.WorkflowException;

public class TaskMetadataServiceException extends WorkflowException {
    public TaskMetadataServiceException(int errorCode, String message) {
        super(errorCode, message);
    }
}
