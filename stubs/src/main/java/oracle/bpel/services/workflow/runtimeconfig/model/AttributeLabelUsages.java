/* Stand-in for the process engine's workflow services (not available): runtime config model, a plain data holder. */
package oracle.bpel.services.workflow.runtimeconfig.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttributeLabelUsages implements Serializable {
    private AttributeLabelType label;
    private final List<LabelUsageType> usage = new ArrayList<>();

    public AttributeLabelType getLabel() {
        return label;
    }

    public void setLabel(AttributeLabelType label) {
        this.label = label;
    }

    public List<LabelUsageType> getUsage() {
        return usage;
    }
}
