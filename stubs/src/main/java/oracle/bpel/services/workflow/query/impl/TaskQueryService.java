/* Stand-in for the process engine's workflow services (not available): contexts and task queries over the in-memory repository. */
package oracle.bpel.services.workflow.query.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.query.ITaskQueryService;
import oracle.bpel.services.workflow.repos.Column;
import oracle.bpel.services.workflow.repos.Ordering;
import oracle.bpel.services.workflow.repos.Predicate;
import oracle.bpel.services.workflow.repos.TaskRepository;
import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.user.IUserMetadataService;
import oracle.bpel.services.workflow.user.model.UserViewDetail;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.verification.WorkflowContext;
import oracle.tip.pc.services.identity.BPMUser;
import oracle.tip.pc.services.identity.RealmDirectory;

public class TaskQueryService implements ITaskQueryService {
    /** Error code of a failed authentication or an unknown context token. */
    public static final int AUTHENTICATION_FAILED = 10528;
    public static final int TASK_NOT_FOUND = 10201;
    public static final String ADMIN_ROLE = "BPMWorkflowAdmin";

    private final TaskRepository repository;
    private final IUserMetadataService userMetadataService;
    private final Map<String, IWorkflowContext> contexts = new ConcurrentHashMap<>();

    public TaskQueryService(TaskRepository repository, IUserMetadataService userMetadataService) {
        this.repository = repository;
        this.userMetadataService = userMetadataService;
    }

    private RealmDirectory directory() {
        return repository.getDirectory();
    }

    public IWorkflowContext authenticate(String user, String password, String realm, Object onBehalfOf)
        throws WorkflowException {
        if ((realm != null && realm.length() > 0 && !realm.equals(directory().getRealm()))
            || directory().authenticate(user, password) == null) {
            throw new WorkflowException(AUTHENTICATION_FAILED, "Invalid user name or password for " + user);
        }
        return newContext(user);
    }

    public IWorkflowContext createContext(HttpServletRequest request) throws WorkflowException {
        String user = request.getRemoteUser();
        try {
            directory().lookupUser(user);
        } catch (Exception e) {
            throw new WorkflowException(AUTHENTICATION_FAILED, "Unknown user " + user);
        }
        return newContext(user);
    }

    private IWorkflowContext newContext(String user) {
        boolean admin = false;
        try {
            admin = directory().lookupUser(user).isInRole(ADMIN_ROLE);
        } catch (Exception e) {
            // unknown users are no administrators
        }
        IWorkflowContext ctx = new WorkflowContext(user, directory().getRealm(), UUID.randomUUID().toString(), admin);
        contexts.put(ctx.getToken(), ctx);
        return ctx;
    }

    public IWorkflowContext getWorkflowContext(String token) throws WorkflowException {
        IWorkflowContext ctx = token == null ? null : contexts.get(token);
        if (ctx == null) {
            throw new WorkflowException(AUTHENTICATION_FAILED, "Invalid or expired context token");
        }
        return ctx;
    }

    public void destroyWorkflowContext(IWorkflowContext ctx) {
        contexts.remove(ctx.getToken());
    }

    /** The context itself must still be valid: a destroyed one is refused. */
    private void check(IWorkflowContext ctx) throws WorkflowException {
        if (ctx == null || !contexts.containsKey(ctx.getToken())) {
            throw new WorkflowException(AUTHENTICATION_FAILED, "Invalid or expired workflow context");
        }
    }

    private Task visibleTask(IWorkflowContext ctx, String taskId) throws WorkflowException {
        check(ctx);
        Task task = taskId == null ? null : repository.getTask(taskId);
        if (task == null || !repository.canSee(task, ctx.getUser(), ctx.getIsAdmin())) {
            throw new WorkflowException(TASK_NOT_FOUND, "No task " + taskId + " for user " + ctx.getUser());
        }
        return task;
    }

    public Task getTaskDetailsById(IWorkflowContext ctx, String taskId) throws WorkflowException {
        return repository.viewFor(visibleTask(ctx, taskId), ctx.getUser(), ctx.getIsAdmin());
    }

    public Task getTaskVersionDetails(IWorkflowContext ctx, String taskId, int version) throws WorkflowException {
        visibleTask(ctx, taskId);
        for (Task task : repository.getVersions(taskId)) {
            if (task.getSystemAttributes().getVersion() == version) {
                return TaskRepository.copy(task);
            }
        }
        throw new WorkflowException(TASK_NOT_FOUND, "No version " + version + " of task " + taskId);
    }

    public List getTaskHistory(IWorkflowContext ctx, String taskId) throws WorkflowException {
        visibleTask(ctx, taskId);
        List history = new ArrayList();
        for (Task task : repository.getVersions(taskId)) {
            history.add(TaskRepository.copy(task));
        }
        return history;
    }

    /**
     * Tasks that pass the assignment filter (My, Group, My+Group, Reportees, Owner, Creator,
     * Previous, Admin; null is My+Group), contain the keywords in their title or number and
     * match the predicate, in the given order, rows startRow to endRow counted from 1 (0, 0: all).
     */
    public List queryTasks(IWorkflowContext ctx, List displayColumns, List optionalInfo, String assignmentFilter,
                           String keywords, Predicate predicate, Ordering ordering, int startRow, int endRow)
        throws WorkflowException {
        // displayColumns and optionalInfo are ignored in this stub, so every task comes back as
        // repository.viewFor makes it. In Oracle's service, these lists choose which attributes
        // and extra information the returned tasks carry.
        check(ctx);
        String user = ctx.getUser();
        String filter = assignmentFilter == null ? "My+Group" : assignmentFilter.replace(' ', '+');
        List<Task> matches = new ArrayList<>();
        for (Task task : repository.getTasks()) {
            if (passes(task, filter, user, ctx.getIsAdmin()) && hasKeywords(task, keywords)
                && (predicate == null || predicate.matches(task))) {
                matches.add(task);
            }
        }
        return page(ctx, matches, ordering, startRow, endRow);
    }

    private List page(IWorkflowContext ctx, List<Task> matches, Ordering ordering, int startRow, int endRow) {
        matches.sort(ordering != null ? ordering : new Ordering(Column.getColumn("taskNumber"), true, false));
        int from = startRow <= 0 ? 0 : startRow - 1;
        int to = endRow <= 0 ? matches.size() : Math.min(endRow, matches.size());
        List result = new ArrayList();
        for (int i = from; i < to; i++) {
            result.add(repository.viewFor(matches.get(i), ctx.getUser(), ctx.getIsAdmin()));
        }
        return result;
    }

    private boolean passes(Task task, String filter, String user, boolean admin) {
        boolean open = task.getSystemAttributes().getParentTaskId() == null;
        switch (filter) {
            case "My": return mine(task, user);
            case "Group": return groups(task, user);
            case "My+Group": return mine(task, user) || groups(task, user);
            case "Reportees": return repository.isReporteeTask(task, user);
            case "Owner": return open && repository.isOwner(task, user);
            case "Creator": return open && user.equals(task.getCreator());
            case "Previous": return repository.isPreviousParticipant(task, user) && !repository.isAssignee(task, user);
            case "Admin": return admin && open;
            default: return false;
        }
    }

    private static boolean mine(Task task, String user) {
        return TaskRepository.contains(task.getSystemAttributes().getAssigneeUsers(), user)
            || user.equals(task.getSystemAttributes().getAcquiredBy());
    }

    private boolean groups(Task task, String user) {
        return task.getSystemAttributes().getAcquiredBy() == null && repository.isGroupAssignee(task, user);
    }

    private static boolean hasKeywords(Task task, String keywords) {
        if (keywords == null || keywords.trim().length() == 0) {
            return true;
        }
        String text = (task.getTitle() + " " + task.getSystemAttributes().getTaskNumber()).toLowerCase();
        for (String word : keywords.trim().toLowerCase().split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** Runs a view's filter and ordering, narrowed by the extra predicate. */
    public List queryViewTasks(IWorkflowContext ctx, String viewId, Predicate extraPredicate, Ordering ordering,
                               int startRow, int endRow) throws WorkflowException {
        UserViewDetail view = userMetadataService.getUserTaskViewDetails(ctx, viewId);
        if (view == null) {
            throw new WorkflowException(TASK_NOT_FOUND, "No view " + viewId);
        }
        String filter = view.getViewFilter() == null ? null : view.getViewFilter().getAssignmentFilter();
        Predicate predicate = view.getViewFilter() == null ? null
            : QueryUtil.getPredicateFromPredicateClause(view.getViewFilter().getClause());
        List<Task> matches = new ArrayList<>();
        for (Object item : queryTasks(ctx, null, null, filter, null, predicate, null, 0, 0)) {
            Task task = repository.getTask(((Task) item).getSystemAttributes().getTaskId());
            if (extraPredicate == null || extraPredicate.matches(task)) {
                matches.add(task);
            }
        }
        if (ordering == null && view.getSortColumn() != null) {
            ordering = new Ordering(Column.getColumn(view.getSortColumn()), !"DESC".equals(view.getSortOrder()), false);
        }
        return page(ctx, matches, ordering, startRow, endRow);
    }

    /** The user of a context, for the other services. */
    public BPMUser getUser(IWorkflowContext ctx) throws WorkflowException {
        check(ctx);
        try {
            return directory().lookupUser(ctx.getUser());
        } catch (Exception e) {
            throw new WorkflowException(AUTHENTICATION_FAILED, e.getMessage());
        }
    }
}
