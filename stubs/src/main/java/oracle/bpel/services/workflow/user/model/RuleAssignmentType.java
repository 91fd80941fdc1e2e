/* Stand-in for the process engine's workflow services (not available): user metadata model, a plain data holder. */
package oracle.bpel.services.workflow.user.model;

import java.io.Serializable;
import oracle.bpel.services.workflow.common.model.Participant;

public class RuleAssignmentType implements Serializable {
    private Participant assignee;
    private String dynamicAssignmentFunction;

    public Participant getAssignee() {
        return assignee;
    }

    public void setAssignee(Participant assignee) {
        this.assignee = assignee;
    }

    public String getDynamicAssignmentFunction() {
        return dynamicAssignmentFunction;
    }

    public void setDynamicAssignmentFunction(String dynamicAssignmentFunction) {
        this.dynamicAssignmentFunction = dynamicAssignmentFunction;
    }
}
