/* Stand-in for the process engine's workflow services (not available): user metadata model, a plain data holder. */
package oracle.bpel.services.workflow.user.model;

import java.io.Serializable;

public class RuleDetail implements Serializable {
    private RuleInfoType generalInfo;
    private RuleTestListType taskTests;
    private RuleActionType action;

    public RuleInfoType getGeneralInfo() {
        return generalInfo;
    }

    public void setGeneralInfo(RuleInfoType generalInfo) {
        this.generalInfo = generalInfo;
    }

    public RuleTestListType getTaskTests() {
        return taskTests;
    }

    public void setTaskTests(RuleTestListType taskTests) {
        this.taskTests = taskTests;
    }

    public RuleActionType getAction() {
        return action;
    }

    public void setAction(RuleActionType action) {
        this.action = action;
    }
}
