/* Stand-in for the process engine's workflow services (not available): user metadata model, a plain data holder. */
package oracle.bpel.services.workflow.user.model;

import java.io.Serializable;
import java.util.Calendar;
import oracle.bpel.services.workflow.common.model.Participant;

public class RuleInfoType implements Serializable {
    private String ruleId;
    private String ruleName;
    private Participant owner;
    private String description;
    private int priority;
    private String workflowId;
    private Calendar startDate;
    private Calendar endDate;

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public Participant getOwner() {
        return owner;
    }

    public void setOwner(Participant owner) {
        this.owner = owner;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getWorkflowId() {
        return workflowId;
    }

    public void setWorkflowId(String workflowId) {
        this.workflowId = workflowId;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }
}
