/* Stand-in for the process engine's workflow services (not available): user preferences and views, held in memory. */
package oracle.bpel.services.workflow.user.impl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.common.model.Participant;
import oracle.bpel.services.workflow.query.model.PredicateClauseType;
import oracle.bpel.services.workflow.query.model.TaskPredicateType;
import oracle.bpel.services.workflow.user.IUserMetadataService;
import oracle.bpel.services.workflow.user.model.ColumnType;
import oracle.bpel.services.workflow.user.model.GrantedViewList;
import oracle.bpel.services.workflow.user.model.RuleDetail;
import oracle.bpel.services.workflow.user.model.RuleList;
import oracle.bpel.services.workflow.user.model.UserPreference;
import oracle.bpel.services.workflow.user.model.UserPreferences;
import oracle.bpel.services.workflow.user.model.UserViewDetail;
import oracle.bpel.services.workflow.user.model.UserViewList;
import oracle.bpel.services.workflow.user.model.VacationInfo;
import oracle.bpel.services.workflow.user.model.ViewColumnsType;
import oracle.bpel.services.workflow.user.model.ViewGrant;
import oracle.bpel.services.workflow.user.model.ViewOptionalInfoType;
import oracle.bpel.services.workflow.verification.IWorkflowContext;

public class UserMetadataService implements IUserMetadataService {
    private static final String[] STANDARD_COLUMNS = { "taskNumber", "title", "priority", "assigneeUsers", "State",
        "createdDate", "expirationDate" };

    /** Preferences by "name/realm" of their user. */
    private final Map<String, List<String[]>> preferences = new LinkedHashMap<>();
    /** The users' own views by id. */
    private final Map<String, UserViewDetail> views = new LinkedHashMap<>();

    private static String key(Participant participant) {
        return participant.getName() + "/" + participant.getRealm();
    }

    private synchronized UserPreferences load(Participant owner) {
        UserPreferences result = new UserPreferences();
        List<String[]> stored = preferences.get(key(owner));
        if (stored != null) {
            for (String[] pair : stored) {
                UserPreference preference = new UserPreference();
                preference.setUser(owner);
                preference.setName(pair[0]);
                preference.setValue(pair[1]);
                result.getUserPreference().add(preference);
            }
        }
        return result;
    }

    private synchronized void store(Participant owner, UserPreferences values) {
        List<String[]> stored = new ArrayList<>();
        for (UserPreference preference : values.getUserPreference()) {
            stored.add(new String[] { preference.getName(), preference.getValue() });
        }
        preferences.put(key(owner), stored);
    }

    public UserPreferences getPublicPreferences(IWorkflowContext ctx, Participant owner) {
        return load(owner);
    }

    public void setPublicPreferences(IWorkflowContext ctx, UserPreferences values) throws WorkflowException {
        throw new WorkflowException(0, "Application preferences are not available yet");
    }

    public UserPreferences getUserPreferences(IWorkflowContext ctx, Participant user) {
        return load(user);
    }

    /** Replaces the preferences of the user the entries name (the context's user when they name none). */
    public void setUserPreferences(IWorkflowContext ctx, UserPreferences values) {
        Participant owner = new Participant();
        owner.setName(ctx.getUser());
        owner.setRealm(ctx.getIdentityContext());
        if (!values.getUserPreference().isEmpty() && values.getUserPreference().get(0).getUser() != null) {
            owner = values.getUserPreference().get(0).getUser();
        }
        store(owner, values);
    }

    public synchronized UserViewList getUserTaskViewList(IWorkflowContext ctx, Participant user) {
        UserViewList list = new UserViewList();
        for (UserViewDetail view : views.values()) {
            if (view.getOwner() != null && view.getOwner().getName().equals(user.getName())) {
                list.getUserViewDetail().add(view);
            }
        }
        return list;
    }

    public GrantedViewList getGrantedTaskViewList(IWorkflowContext ctx, Participant user) {
        return new GrantedViewList();
    }

    public UserViewList getStandardTaskViewList(IWorkflowContext ctx) {
        UserViewList list = new UserViewList();
        for (String id : new String[] { "dueSoon", "highPriority", "pastWeek" }) {
            list.getUserViewDetail().add(standardView(id));
        }
        return list;
    }

    /**
     * The built-in views: tasks expiring within two days, of priority 1, created in the past
     * seven days; each over My+Group tasks, made anew so that the dates move with today.
     */
    private static UserViewDetail standardView(String id) {
        UserViewDetail view = new UserViewDetail();
        view.setId(id);
        TaskPredicateType filter = new TaskPredicateType();
        filter.setAssignmentFilter("My+Group");
        Calendar day = Calendar.getInstance();
        if ("dueSoon".equals(id)) {
            view.setName("Due Soon");
            view.setDescription("Tasks that expire within two days");
            day.add(Calendar.DATE, 2);
            filter.getClause().add(clause("expirationDate", "<=", String.valueOf(day.getTimeInMillis())));
            view.setSortColumn("expirationDate");
        } else if ("highPriority".equals(id)) {
            view.setName("High Priority");
            view.setDescription("Tasks of the highest priority");
            filter.getClause().add(clause("priority", "==", "1"));
        } else {
            view.setName("Past Week");
            view.setDescription("Tasks created in the past seven days");
            day.add(Calendar.DATE, -7);
            filter.getClause().add(clause("createdDate", ">=", String.valueOf(day.getTimeInMillis())));
            view.setSortColumn("createdDate");
            view.setSortOrder("DESC");
        }
        view.setViewFilter(filter);
        ViewColumnsType columns = new ViewColumnsType();
        for (String name : STANDARD_COLUMNS) {
            ColumnType column = new ColumnType();
            column.setColumnName(name);
            columns.getColumn().add(column);
        }
        view.setViewColumns(columns);
        view.setViewOptionalInfo(new ViewOptionalInfoType());
        return view;
    }

    private static PredicateClauseType clause(String column, String operator, String value) {
        PredicateClauseType clause = new PredicateClauseType();
        clause.setLogicalOperator("AND");
        clause.setColumn(column);
        clause.setOperator(operator);
        clause.setValue(value);
        return clause;
    }

    /** A standard or own view by id; null for an unknown id. */
    public synchronized UserViewDetail getUserTaskViewDetails(IWorkflowContext ctx, String viewId) {
        if ("dueSoon".equals(viewId) || "highPriority".equals(viewId) || "pastWeek".equals(viewId)) {
            return standardView(viewId);
        }
        return views.get(viewId);
    }

    public UserViewDetail createUserTaskView(IWorkflowContext ctx, UserViewDetail view) throws WorkflowException {
        throw new WorkflowException(0, "Custom views are not available yet");
    }

    public UserViewDetail updateUserTaskView(IWorkflowContext ctx, UserViewDetail view) throws WorkflowException {
        throw new WorkflowException(0, "Custom views are not available yet");
    }

    public void deleteUserTaskView(IWorkflowContext ctx, String viewId) throws WorkflowException {
        throw new WorkflowException(0, "Custom views are not available yet");
    }

    public void updateGrantedTaskView(IWorkflowContext ctx, ViewGrant grant) throws WorkflowException {
        throw new WorkflowException(0, "Shared views are not available yet");
    }

    public RuleList getRuleList(IWorkflowContext ctx, Participant participant) throws WorkflowException {
        throw new WorkflowException(0, "Routing rules are not available yet");
    }

    public RuleDetail getRuleDetail(IWorkflowContext ctx, String ruleId) throws WorkflowException {
        throw new WorkflowException(0, "Routing rules are not available yet");
    }

    public RuleDetail createRule(IWorkflowContext ctx, RuleDetail rule) throws WorkflowException {
        throw new WorkflowException(0, "Routing rules are not available yet");
    }

    public RuleDetail updateRule(IWorkflowContext ctx, RuleDetail rule) throws WorkflowException {
        throw new WorkflowException(0, "Routing rules are not available yet");
    }

    public void deleteRule(IWorkflowContext ctx, String ruleId) throws WorkflowException {
        throw new WorkflowException(0, "Routing rules are not available yet");
    }

    public void increaseRulePriority(IWorkflowContext ctx, String ruleId) throws WorkflowException {
        throw new WorkflowException(0, "Routing rules are not available yet");
    }

    public void decreaseRulePriority(IWorkflowContext ctx, String ruleId) throws WorkflowException {
        throw new WorkflowException(0, "Routing rules are not available yet");
    }

    public VacationInfo getVacationInfo(IWorkflowContext ctx, Participant user) throws WorkflowException {
        throw new WorkflowException(0, "Vacation periods are not available yet");
    }

    public VacationInfo setVacationInfo(IWorkflowContext ctx, VacationInfo vacationInfo) throws WorkflowException {
        throw new WorkflowException(0, "Vacation periods are not available yet");
    }
}
