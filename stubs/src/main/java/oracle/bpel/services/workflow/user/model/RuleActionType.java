/* Stand-in for the process engine's workflow services (not available): user metadata model, a plain data holder. */
package oracle.bpel.services.workflow.user.model;

import java.io.Serializable;

public class RuleActionType implements Serializable {
    private String actionType;
    private RuleAssignmentType delegate;
    private RuleAssignmentType reassign;
    private String setOutcome;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public RuleAssignmentType getDelegate() {
        return delegate;
    }

    public void setDelegate(RuleAssignmentType delegate) {
        this.delegate = delegate;
    }

    public RuleAssignmentType getReassign() {
        return reassign;
    }

    public void setReassign(RuleAssignmentType reassign) {
        this.reassign = reassign;
    }

    public String getSetOutcome() {
        return setOutcome;
    }

    public void setSetOutcome(String setOutcome) {
        this.setOutcome = setOutcome;
    }
}
