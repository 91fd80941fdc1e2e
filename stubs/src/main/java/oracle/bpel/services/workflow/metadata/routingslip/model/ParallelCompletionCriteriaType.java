/* Stand-in for the process engine's workflow services (not available): routing slip model, a plain data holder. */
package oracle.bpel.services.workflow.metadata.routingslip.model;

import java.io.Serializable;

public class ParallelCompletionCriteriaType implements Serializable {
    private ParameterType percentageOfOutcome;

    public ParameterType getPercentageOfOutcome() {
        return percentageOfOutcome;
    }

    public void setPercentageOfOutcome(ParameterType percentageOfOutcome) {
        this.percentageOfOutcome = percentageOfOutcome;
    }
}
