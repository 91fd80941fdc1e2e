/* Stand-in for the process engine's workflow services (not available): preferences, views, rules and vacation of users. */
package oracle.bpel.services.workflow.user;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.common.model.Participant;
import oracle.bpel.services.workflow.user.model.GrantedViewList;
import oracle.bpel.services.workflow.user.model.RuleDetail;
import oracle.bpel.services.workflow.user.model.RuleList;
import oracle.bpel.services.workflow.user.model.UserPreferences;
import oracle.bpel.services.workflow.user.model.UserViewDetail;
import oracle.bpel.services.workflow.user.model.UserViewList;
import oracle.bpel.services.workflow.user.model.VacationInfo;
import oracle.bpel.services.workflow.user.model.ViewGrant;
import oracle.bpel.services.workflow.verification.IWorkflowContext;

public interface IUserMetadataService {
    String[] VALID_STRING_RULE_OPS = { "==", "!=", "CONTAINS", "NOT CONTAINS", "BEGINS", "NOT BEGINS", "ENDS", "NOT ENDS" };
    String[] VALID_DATE_RULE_OPS = { "==", "!=", "BEFORE", "AFTER" };
    String[] VALID_NUMBER_RULE_OPS = { "==", "!=", "<", ">", "<=", ">=" };

    UserPreferences getPublicPreferences(IWorkflowContext ctx, Participant owner) throws WorkflowException;

    void setPublicPreferences(IWorkflowContext ctx, UserPreferences preferences) throws WorkflowException;

    UserPreferences getUserPreferences(IWorkflowContext ctx, Participant user) throws WorkflowException;

    void setUserPreferences(IWorkflowContext ctx, UserPreferences preferences) throws WorkflowException;

    UserViewList getUserTaskViewList(IWorkflowContext ctx, Participant user) throws WorkflowException;

    GrantedViewList getGrantedTaskViewList(IWorkflowContext ctx, Participant user) throws WorkflowException;

    UserViewList getStandardTaskViewList(IWorkflowContext ctx) throws WorkflowException;

    UserViewDetail getUserTaskViewDetails(IWorkflowContext ctx, String viewId) throws WorkflowException;

    UserViewDetail createUserTaskView(IWorkflowContext ctx, UserViewDetail view) throws WorkflowException;

    UserViewDetail updateUserTaskView(IWorkflowContext ctx, UserViewDetail view) throws WorkflowException;

    void deleteUserTaskView(IWorkflowContext ctx, String viewId) throws WorkflowException;

    void updateGrantedTaskView(IWorkflowContext ctx, ViewGrant grant) throws WorkflowException;

    RuleList getRuleList(IWorkflowContext ctx, Participant participant) throws WorkflowException;

    RuleDetail getRuleDetail(IWorkflowContext ctx, String ruleId) throws WorkflowException;

    RuleDetail createRule(IWorkflowContext ctx, RuleDetail rule) throws WorkflowException;

    RuleDetail updateRule(IWorkflowContext ctx, RuleDetail rule) throws WorkflowException;

    void deleteRule(IWorkflowContext ctx, String ruleId) throws WorkflowException;

    void increaseRulePriority(IWorkflowContext ctx, String ruleId) throws WorkflowException;

    void decreaseRulePriority(IWorkflowContext ctx, String ruleId) throws WorkflowException;

    VacationInfo getVacationInfo(IWorkflowContext ctx, Participant user) throws WorkflowException;

    VacationInfo setVacationInfo(IWorkflowContext ctx, VacationInfo vacationInfo) throws WorkflowException;
}
