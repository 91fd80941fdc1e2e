/* Stand-in for the process engine's workflow services (not available): runtime config model, a plain data holder. */
package oracle.bpel.services.workflow.runtimeconfig.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttributeLabelUsageList implements Serializable {
    private final List<AttributeLabelUsages> attributeLabelUsages = new ArrayList<>();

    public List<AttributeLabelUsages> getAttributeLabelUsages() {
        return attributeLabelUsages;
    }
}
