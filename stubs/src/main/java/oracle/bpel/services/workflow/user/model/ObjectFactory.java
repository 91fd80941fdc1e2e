/* Stand-in for the process engine's workflow services (not available): factory of the user metadata model. */
package oracle.bpel.services.workflow.user.model;

public class ObjectFactory {
    public UserPreferences createUserPreferences() {
        return new UserPreferences();
    }

    public UserPreference createUserPreference() {
        return new UserPreference();
    }

    public ColumnType createColumnType() {
        return new ColumnType();
    }

    public RuleDetail createRuleDetail() {
        return new RuleDetail();
    }

    public RuleInfoType createRuleInfoType() {
        return new RuleInfoType();
    }

    public RuleTestListType createRuleTestListType() {
        return new RuleTestListType();
    }

    public RuleActionType createRuleActionType() {
        return new RuleActionType();
    }

    public RuleTestType createRuleTestType() {
        return new RuleTestType();
    }

    public RuleAssignmentType createRuleAssignmentType() {
        return new RuleAssignmentType();
    }

    public VacationInfo createVacationInfo() {
        return new VacationInfo();
    }
}
