/* Stand-in for the process engine's workflow services (not available): user preferences and views, held in memory. */
package oracle.bpel.services.workflow.user.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.client.WorkflowServiceClientFactory;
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
import oracle.tip.pc.services.identity.BPMAuthorizationService;
import oracle.tip.pc.services.identity.BPMGroup;
import oracle.tip.pc.services.identity.BPMIdentityException;

/**
 * All preferences, views, grants, rules and vacation periods live only in this object's maps and
 * are gone when it is discarded, whereas the real service keeps them in the workflow database and
 * shares them among every client of the server.
 */
public class UserMetadataService implements IUserMetadataService {
    private static final String[] STANDARD_COLUMNS = { "taskNumber", "title", "priority", "assigneeUsers", "State",
        "createdDate", "expirationDate" };

    /** Preferences by "name/realm" of their user. */
    private final Map<String, List<String[]>> preferences = new LinkedHashMap<>();
    /** The users' own views by id. */
    private final Map<String, UserViewDetail> views = new LinkedHashMap<>();
    /** What each grantee made of a view shared with them (name, hidden), by "user/viewId". */
    private final Map<String, ViewGrant> grants = new LinkedHashMap<>();
    /** Routing rules by id. */
    private final Map<String, RuleDetail> rules = new LinkedHashMap<>();
    /** The rule ids of each owner ("type:name/realm"), highest priority first. */
    private final Map<String, List<String>> ruleOrder = new LinkedHashMap<>();
    /** Vacation periods by "name/realm" of their user. */
    private final Map<String, VacationInfo> vacations = new LinkedHashMap<>();
    private int lastId;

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

    /** Stores the preferences under the participant their entries name. */
    public void setPublicPreferences(IWorkflowContext ctx, UserPreferences values) {
        if (!values.getUserPreference().isEmpty()) {
            store(values.getUserPreference().get(0).getUser(), values);
        }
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
                list.getUserViewDetail().add(copy(view));
            }
        }
        return list;
    }

    /** The views of others that name the user, or a group of theirs, among their grantees. */
    public synchronized GrantedViewList getGrantedTaskViewList(IWorkflowContext ctx, Participant user)
        throws WorkflowException {
        GrantedViewList list = new GrantedViewList();
        for (UserViewDetail view : views.values()) {
            if (!view.getOwner().getName().equals(user.getName()) && isGrantee(view, user.getName())) {
                ViewGrant grant = grants.get(user.getName() + "/" + view.getId());
                if (grant == null) {
                    grant = new ViewGrant();
                    grant.setViewId(view.getId());
                    grant.setGrantee(user);
                }
                grant = copy(grant);
                grant.setViewName(view.getName());
                grant.setOwner(view.getOwner());
                list.getViewGrant().add(grant);
            }
        }
        return list;
    }

    private boolean isGrantee(UserViewDetail view, String user) throws WorkflowException {
        List<String> groups = new ArrayList<>();
        for (Participant grantee : view.getGrantee()) {
            if ("GROUP".equals(grantee.getType())) {
                groups.add(grantee.getName());
            } else if (user.equals(grantee.getName())) {
                return true;
            }
        }
        if (groups.isEmpty()) {
            return false;
        }
        try {
            for (Object group : directory().lookupUser(user).getGroups(false)) {
                if (groups.contains(((BPMGroup) group).getName())) {
                    return true;
                }
            }
        } catch (BPMIdentityException e) {
            throw new WorkflowException(0, e.getMessage(), e);
        }
        return false;
    }

    private static BPMAuthorizationService directory() {
        return WorkflowServiceClientFactory.getWorkflowServiceClient("JAVA").getAuthorizationService(null);
    }

    /** A deep copy, so that what a caller gets and changes is not what is stored. */
    private static <T extends Serializable> T copy(T value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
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

    /** A standard view, or a view the user owns or is granted; null for any other id. */
    public synchronized UserViewDetail getUserTaskViewDetails(IWorkflowContext ctx, String viewId)
        throws WorkflowException {
        if ("dueSoon".equals(viewId) || "highPriority".equals(viewId) || "pastWeek".equals(viewId)) {
            return standardView(viewId);
        }
        UserViewDetail view = views.get(viewId);
        if (view == null || !(view.getOwner().getName().equals(ctx.getUser()) || isGrantee(view, ctx.getUser()))) {
            return null;
        }
        return copy(view);
    }

    /** Stores the view under a new id, owned by the context's user. */
    public synchronized UserViewDetail createUserTaskView(IWorkflowContext ctx, UserViewDetail view) {
        view = copy(view);
        view.setId("V" + (++lastId));
        view.setOwner(user(ctx));
        views.put(view.getId(), view);
        return copy(view);
    }

    public synchronized UserViewDetail updateUserTaskView(IWorkflowContext ctx, UserViewDetail view)
        throws WorkflowException {
        UserViewDetail stored = ownView(ctx, view.getId());
        view = copy(view);
        view.setOwner(stored.getOwner());
        views.put(view.getId(), view);
        return copy(view);
    }

    public synchronized void deleteUserTaskView(IWorkflowContext ctx, String viewId) throws WorkflowException {
        ownView(ctx, viewId);
        views.remove(viewId);
        grants.values().removeIf(grant -> grant.getViewId().equals(viewId));
    }

    private UserViewDetail ownView(IWorkflowContext ctx, String viewId) throws WorkflowException {
        UserViewDetail view = views.get(viewId);
        if (view == null || !view.getOwner().getName().equals(ctx.getUser())) {
            throw new WorkflowException(0, "No view " + viewId + " of " + ctx.getUser());
        }
        return view;
    }

    private static Participant user(IWorkflowContext ctx) {
        Participant user = new Participant();
        user.setName(ctx.getUser());
        user.setRealm(ctx.getIdentityContext());
        user.setType("USER");
        return user;
    }

    /** Keeps the name and hidden state the context's user gave a view shared with them. */
    public synchronized void updateGrantedTaskView(IWorkflowContext ctx, ViewGrant grant) throws WorkflowException {
        UserViewDetail view = views.get(grant.getViewId());
        if (view == null || !isGrantee(view, ctx.getUser())) {
            throw new WorkflowException(0, "No view " + grant.getViewId() + " shared with " + ctx.getUser());
        }
        grants.put(ctx.getUser() + "/" + grant.getViewId(), copy(grant));
    }

    /** The rules of a user or group, highest priority first; 30723 (user) or 30724 (group) when it does not exist. */
    public synchronized RuleList getRuleList(IWorkflowContext ctx, Participant participant) throws WorkflowException {
        boolean group = "GROUP".equals(participant.getType());
        try {
            if (group) {
                directory().lookupGroup(participant.getName());
            } else {
                directory().lookupUser(participant.getName());
            }
        } catch (BPMIdentityException e) {
            throw new WorkflowException(group ? 30724 : 30723, e.getMessage(), e);
        }
        RuleList list = new RuleList();
        List<String> ids = ruleOrder.get(ruleOwner(participant));
        if (ids != null) {
            for (String id : ids) {
                list.getRule().add(copy(rules.get(id)));
            }
        }
        return list;
    }

    private static String ruleOwner(Participant owner) {
        return ("GROUP".equals(owner.getType()) ? "GROUP:" : "USER:") + key(owner);
    }

    public synchronized RuleDetail getRuleDetail(IWorkflowContext ctx, String ruleId) throws WorkflowException {
        return copy(rule(ruleId));
    }

    private RuleDetail rule(String ruleId) throws WorkflowException {
        RuleDetail rule = rules.get(ruleId);
        if (rule == null) {
            throw new WorkflowException(0, "No rule " + ruleId);
        }
        return rule;
    }

    /** Stores the rule under a new id, last in its owner's order. */
    public synchronized RuleDetail createRule(IWorkflowContext ctx, RuleDetail rule) {
        rule = copy(rule);
        rule.getGeneralInfo().setRuleId("R" + (++lastId));
        List<String> ids = ruleOrder.computeIfAbsent(ruleOwner(rule.getGeneralInfo().getOwner()), k -> new ArrayList<>());
        ids.add(rule.getGeneralInfo().getRuleId());
        rules.put(rule.getGeneralInfo().getRuleId(), rule);
        renumber(ids);
        return copy(rule);
    }

    public synchronized RuleDetail updateRule(IWorkflowContext ctx, RuleDetail rule) throws WorkflowException {
        RuleDetail stored = rule(rule.getGeneralInfo().getRuleId());
        rule = copy(rule);
        rule.getGeneralInfo().setOwner(stored.getGeneralInfo().getOwner());
        rule.getGeneralInfo().setPriority(stored.getGeneralInfo().getPriority());
        rules.put(rule.getGeneralInfo().getRuleId(), rule);
        return copy(rule);
    }

    public synchronized void deleteRule(IWorkflowContext ctx, String ruleId) throws WorkflowException {
        List<String> ids = ruleOrder.get(ruleOwner(rule(ruleId).getGeneralInfo().getOwner()));
        ids.remove(ruleId);
        rules.remove(ruleId);
        renumber(ids);
    }

    public synchronized void increaseRulePriority(IWorkflowContext ctx, String ruleId) throws WorkflowException {
        move(ruleId, -1);
    }

    public synchronized void decreaseRulePriority(IWorkflowContext ctx, String ruleId) throws WorkflowException {
        move(ruleId, 1);
    }

    /** Swaps the rule with its neighbour before (-1) or after (+1) it; at either end nothing moves. */
    private void move(String ruleId, int step) throws WorkflowException {
        List<String> ids = ruleOrder.get(ruleOwner(rule(ruleId).getGeneralInfo().getOwner()));
        int from = ids.indexOf(ruleId);
        int to = from + step;
        if (to >= 0 && to < ids.size()) {
            ids.set(from, ids.get(to));
            ids.set(to, ruleId);
            renumber(ids);
        }
    }

    /** Priorities 1, 2, ... in the owner's order. */
    private void renumber(List<String> ids) {
        for (int i = 0; i < ids.size(); i++) {
            rules.get(ids.get(i)).getGeneralInfo().setPriority(i + 1);
        }
    }

    /** The user's vacation period; without dates when none is set. */
    public synchronized VacationInfo getVacationInfo(IWorkflowContext ctx, Participant user) {
        VacationInfo vacation = vacations.get(key(user));
        if (vacation == null) {
            vacation = new VacationInfo();
            vacation.setUser(user);
        }
        return copy(vacation);
    }

    public synchronized VacationInfo setVacationInfo(IWorkflowContext ctx, VacationInfo vacationInfo) {
        vacations.put(key(vacationInfo.getUser()), copy(vacationInfo));
        return copy(vacationInfo);
    }
}
