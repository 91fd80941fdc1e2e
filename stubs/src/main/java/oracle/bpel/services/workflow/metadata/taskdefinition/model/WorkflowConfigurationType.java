/* Stand-in for the process engine's workflow services (not available): task metadata model, a plain data holder. */
package oracle.bpel.services.workflow.metadata.taskdefinition.model;

import java.io.Serializable;
import oracle.bpel.services.workflow.metadata.config.model.PayloadType;

public class WorkflowConfigurationType implements Serializable {
    private PayloadType payload;
    private OutcomesType outcomes;

    public PayloadType getPayload() {
        return payload;
    }

    public void setPayload(PayloadType payload) {
        this.payload = payload;
    }

    public OutcomesType getOutcomes() {
        return outcomes;
    }

    public void setOutcomes(OutcomesType outcomes) {
        this.outcomes = outcomes;
    }
}
