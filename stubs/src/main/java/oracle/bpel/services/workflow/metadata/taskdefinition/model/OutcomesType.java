/* Stand-in for the process engine's workflow services (not available): task metadata model, a plain data holder. */
package oracle.bpel.services.workflow.metadata.taskdefinition.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OutcomesType implements Serializable {
    private final List<String> outcome = new ArrayList<>();

    public List<String> getOutcome() {
        return outcome;
    }
}
