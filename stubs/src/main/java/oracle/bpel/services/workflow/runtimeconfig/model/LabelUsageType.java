/* Stand-in for the process engine's workflow services (not available): runtime config model, a plain data holder. */
package oracle.bpel.services.workflow.runtimeconfig.model;

import java.io.Serializable;

public class LabelUsageType implements Serializable {
    private String workflowId;
    private String workflowName;
    private String payloadAttribute;

    public String getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }

    public String getWorkflowName() {
        return workflowName;
    }

    public void setWorkflowName(String workflowName) {
        this.workflowName = workflowName;
    }

    public String getPayloadAttribute() {
        return payloadAttribute;
    }

    public void setPayloadAttribute(String payloadAttribute) {
        this.payloadAttribute = payloadAttribute;
    }
}
