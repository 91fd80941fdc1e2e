/* Stand-in for the process engine's workflow services (not available): user metadata model, a plain data holder. */
package oracle.bpel.services.workflow.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RuleTestListType implements Serializable {
    private final List<RuleTestType> test = new ArrayList<>();

    public List<RuleTestType> getTest() {
        return test;
    }
}
