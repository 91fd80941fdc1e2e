/* Stand-in for the process engine's workflow services (not available): runtime config model, a plain data holder. */
package oracle.bpel.services.workflow.runtimeconfig.model;

import java.io.Serializable;

public class PayloadMapping implements Serializable {
    private String workflowId;
    private AttributeLabelType label;
    private String payloadAttribute;

    public String getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }

    public AttributeLabelType getLabel() {
        return label;
    }

    public void setLabel(AttributeLabelType label) {
        this.label = label;
    }

    public String getPayloadAttribute() {
        return payloadAttribute;
    }

    public void setPayloadAttribute(String payloadAttribute) {
        this.payloadAttribute = payloadAttribute;
    }
}
