/* Stand-in for the process engine's workflow services (not available): the actions on the tasks of the in-memory repository. */
package oracle.bpel.services.workflow.task.impl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.bpel.services.workflow.StaleObjectException;
import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.metadata.routingslip.model.Participants;
import oracle.bpel.services.workflow.metadata.routingslip.model.ParticipantsType;
import oracle.bpel.services.workflow.metadata.routingslip.model.ResourceType;
import oracle.bpel.services.workflow.query.impl.TaskQueryService;
import oracle.bpel.services.workflow.repos.TaskRepository;
import oracle.bpel.services.workflow.task.ITaskAssignee;
import oracle.bpel.services.workflow.task.ITaskService;
import oracle.bpel.services.workflow.task.model.ActionType;
import oracle.bpel.services.workflow.task.model.CommentType;
import oracle.bpel.services.workflow.task.model.IdentityType;
import oracle.bpel.services.workflow.task.model.SystemAttributesType;
import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.tip.pc.services.identity.BPMIdentityException;
import oracle.tip.pc.services.identity.BPMUser;

import org.exolab.castor.types.Duration;

/**
 * Each action checks that the user is offered it on the task (as the query service shows the
 * task to that user), changes the stored task and records the change as the task's next version.
 * Ad-hoc routing slips and information requests that are still running are kept here.
 */
public class TaskService implements ITaskService {
    /** Error code of an action the task does not offer the user. */
    public static final int ACTION_NOT_ALLOWED = 10202;
    /** Error code of a user or group that the identity service does not know, or an empty selection. */
    public static final int INVALID_ASSIGNEE = 10203;
    public static final int STALE_TASK = 10204;

    /**
     * Routes and information requests are held only in the two maps below, in this object's
     * memory, unlike the engine's workflow service, which keeps task state in its database.
     */
    private final TaskRepository repository;
    /** The steps still to come for tasks that are routed, by task id. */
    private final Map<String, Route> routes = new HashMap<>();
    /** Open information requests, by task id. */
    private final Map<String, InfoRequest> infoRequests = new HashMap<>();

    public TaskService(TaskRepository repository) {
        this.repository = repository;
    }

    /** Who holds a task: its users and groups, and who acquired it from a group. */
    private static class Assignment {
        final List<IdentityType> users = new ArrayList<>();
        final List<IdentityType> groups = new ArrayList<>();
        String acquiredBy;

        Assignment() {
        }

        Assignment(SystemAttributesType sys) {
            users.addAll(sys.getAssigneeUsers());
            groups.addAll(sys.getAssigneeGroups());
            acquiredBy = sys.getAcquiredBy();
        }

        void add(String name, boolean isGroup) {
            (isGroup ? groups : users).add(TaskRepository.identity(name, isGroup ? "group" : "user"));
        }

        void applyTo(SystemAttributesType sys) {
            sys.getAssigneeUsers().clear();
            sys.getAssigneeUsers().addAll(users);
            sys.getAssigneeGroups().clear();
            sys.getAssigneeGroups().addAll(groups);
            sys.setAcquiredBy(acquiredBy);
            sys.setAssignedDate(Calendar.getInstance());
        }

        boolean sameAs(SystemAttributesType sys) {
            return ids(users).equals(ids(sys.getAssigneeUsers())) && ids(groups).equals(ids(sys.getAssigneeGroups()));
        }
    }

    /** The rest of a routing slip: assignments in turn, or parallel votes; and who routed the task. */
    private static class Route {
        final List<Object> steps = new ArrayList<>();
        String router;
        int percentage;
        final List<String> voterTasks = new ArrayList<>();
    }

    private static class InfoRequest {
        Assignment returnTo;
        final List<String> reapprovers = new ArrayList<>();
    }

    private static List<String> ids(List<IdentityType> identities) {
        List<String> ids = new ArrayList<>();
        for (IdentityType identity : identities) {
            ids.add(identity.getId());
        }
        return ids;
    }

    private static boolean offers(List<ActionType> actions, String action) {
        for (ActionType offered : actions) {
            if (offered.getAction().equals(action)) {
                return true;
            }
        }
        return false;
    }

    /** The stored task, once the user may see it and, unless action is null, is offered that system action. */
    private Task task(IWorkflowContext ctx, String taskId, String action) throws WorkflowException {
        Task stored = taskId == null ? null : repository.getTask(taskId);
        if (stored == null || !repository.canSee(stored, ctx.getUser(), ctx.getIsAdmin())) {
            throw new WorkflowException(TaskQueryService.TASK_NOT_FOUND, "No task " + taskId + " for user " + ctx.getUser());
        }
        if (action != null && !offers(view(ctx, stored).getSystemAttributes().getSystemActions(), action)) {
            throw notAllowed(ctx, stored, action);
        }
        return stored;
    }

    private Task view(IWorkflowContext ctx, Task stored) {
        return repository.viewFor(stored, ctx.getUser(), ctx.getIsAdmin());
    }

    private static WorkflowException notAllowed(IWorkflowContext ctx, Task task, String action) {
        return new WorkflowException(ACTION_NOT_ALLOWED, "Action " + action + " is not allowed on task "
            + task.getSystemAttributes().getTaskNumber() + " in state " + task.getSystemAttributes().getState()
            + " for user " + ctx.getUser());
    }

    private void checkOutcome(IWorkflowContext ctx, Task stored, String outcome) throws WorkflowException {
        if (!offers(view(ctx, stored).getSystemAttributes().getCustomActions(), outcome)) {
            throw notAllowed(ctx, stored, outcome);
        }
    }

    private void save(Task task, String reason, IWorkflowContext ctx) {
        repository.saveVersion(task, reason, ctx.getUser());
    }

    /** The assignees as an assignment, each checked against the identity service. */
    private Assignment assignment(List<String> names, List<Boolean> groups) throws WorkflowException {
        if (names.isEmpty()) {
            throw new WorkflowException(INVALID_ASSIGNEE, "No assignee selected");
        }
        Assignment assignment = new Assignment();
        for (int i = 0; i < names.size(); i++) {
            try {
                if (groups.get(i)) {
                    repository.getDirectory().lookupGroup(names.get(i));
                } else {
                    repository.getDirectory().lookupUser(names.get(i));
                }
            } catch (BPMIdentityException e) {
                throw new WorkflowException(INVALID_ASSIGNEE, e.getMessage());
            }
            assignment.add(names.get(i), groups.get(i));
        }
        return assignment;
    }

    private Assignment assignment(List assignees) throws WorkflowException {
        List<String> names = new ArrayList<>();
        List<Boolean> groups = new ArrayList<>();
        for (Object assignee : assignees) {
            names.add(((ITaskAssignee) assignee).getName());
            groups.add(((ITaskAssignee) assignee).getIsGroup());
        }
        return assignment(names, groups);
    }

    private Assignment resources(List resources) throws WorkflowException {
        List<String> names = new ArrayList<>();
        List<Boolean> groups = new ArrayList<>();
        for (Object resource : resources) {
            names.add(((ResourceType) resource).getValue());
            groups.add(((ResourceType) resource).getIsGroup());
        }
        return assignment(names, groups);
    }

    private Task reassign(IWorkflowContext ctx, String taskId, String action, Assignment assignment,
                          String subState, String reason) throws WorkflowException {
        synchronized (repository) {
            Task task = task(ctx, taskId, action);
            assignment.applyTo(task.getSystemAttributes());
            task.getSystemAttributes().setSubState(subState);
            save(task, reason, ctx);
            return task;
        }
    }

    private Task change(IWorkflowContext ctx, String taskId, String action, String state, String subState,
                        String reason) throws WorkflowException {
        synchronized (repository) {
            Task task = task(ctx, taskId, action);
            if (state != null) {
                task.getSystemAttributes().setState(state);
            }
            if (subState != null) {
                task.getSystemAttributes().setSubState(subState);
            }
            save(task, reason, ctx);
            return task;
        }
    }

    /** To the manager of the user who escalates. */
    public Task escalateTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        BPMUser manager;
        try {
            manager = repository.getDirectory().lookupUser(ctx.getUser()).getManager();
        } catch (BPMIdentityException e) {
            throw new WorkflowException(INVALID_ASSIGNEE, e.getMessage());
        }
        if (manager == null) {
            throw new WorkflowException(INVALID_ASSIGNEE, "User " + ctx.getUser() + " has no manager");
        }
        Assignment assignment = new Assignment();
        assignment.add(manager.getName(), false);
        return reassign(ctx, taskId, "ESCALATE", assignment, "ESCALATED", "Task Escalated");
    }

    public Task errorTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        return change(ctx, taskId, "ERROR", "ERRORED", null, "Task Updated");
    }

    /** Back to the users and groups that held the task before its present assignees. */
    public Task pushBackTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        synchronized (repository) {
            Task task = task(ctx, taskId, "PUSH_BACK");
            List<Task> versions = repository.getVersions(taskId);
            for (int i = versions.size() - 1; i >= 0; i--) {
                SystemAttributesType earlier = versions.get(i).getSystemAttributes();
                if (!new Assignment(earlier).sameAs(task.getSystemAttributes())) {
                    Assignment previous = new Assignment(earlier);
                    previous.acquiredBy = null;
                    return reassign(ctx, taskId, "PUSH_BACK", previous, "REASSIGNED", "Task Reassigned");
                }
            }
            throw new WorkflowException(ACTION_NOT_ALLOWED, "Task " + taskId + " had no earlier assignee");
        }
    }

    /** The expiration date, or now when the task has none, moved on by the duration. */
    public Task renewTask(IWorkflowContext ctx, String taskId, Duration duration) throws StaleObjectException, WorkflowException {
        synchronized (repository) {
            Task task = task(ctx, taskId, "RENEW");
            SystemAttributesType sys = task.getSystemAttributes();
            Calendar expires = sys.getExpirationDate() == null ? Calendar.getInstance() : (Calendar) sys.getExpirationDate().clone();
            int sign = duration.isNegative() ? -1 : 1;
            expires.add(Calendar.YEAR, sign * duration.getYear());
            expires.add(Calendar.MONTH, sign * duration.getMonth());
            expires.add(Calendar.DATE, sign * duration.getDay());
            expires.add(Calendar.HOUR_OF_DAY, sign * duration.getHour());
            expires.add(Calendar.MINUTE, sign * duration.getMinute());
            expires.add(Calendar.SECOND, sign * duration.getSeconds());
            sys.setExpirationDate(expires);
            sys.setSubState("RENEWED");
            save(task, "Task Renewed", ctx);
            return task;
        }
    }

    public Task acquireTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        synchronized (repository) {
            Task task = task(ctx, taskId, "ACQUIRE");
            task.getSystemAttributes().setAcquiredBy(ctx.getUser());
            task.getSystemAttributes().setSubState("ACQUIRED");
            save(task, "Task Acquired", ctx);
            return task;
        }
    }

    public Task releaseTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        synchronized (repository) {
            Task task = task(ctx, taskId, "RELEASE");
            task.getSystemAttributes().setAcquiredBy(null);
            task.getSystemAttributes().setSubState("RELEASED");
            save(task, "Task Released", ctx);
            return task;
        }
    }

    public Task withdrawTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        synchronized (repository) {
            Task task = change(ctx, taskId, "WITHDRAW", "WITHDRAWN", null, "Task Withdrawn");
            routes.remove(taskId);
            infoRequests.remove(taskId);
            return task;
        }
    }

    public Task suspendTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        return change(ctx, taskId, "SUSPEND", "SUSPENDED", null, "Task Suspended");
    }

    public Task resumeTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        return change(ctx, taskId, "RESUME", "ASSIGNED", "RESUMED", "Task Resumed");
    }

    /** Sets one of the outcomes the user is offered; then the routing slip goes on, or the task is completed. */
    public Task updateTaskOutcome(IWorkflowContext ctx, String taskId, String outcome) throws StaleObjectException, WorkflowException {
        synchronized (repository) {
            Task task = task(ctx, taskId, null);
            checkOutcome(ctx, task, outcome);
            task.getSystemAttributes().setOutcome(outcome);
            next(ctx, task);
            return task;
        }
    }

    /** The task's outcome is set: on to the next step of its route, or completed. */
    private void next(IWorkflowContext ctx, Task task) throws WorkflowException {
        SystemAttributesType sys = task.getSystemAttributes();
        Route route = routes.get(sys.getTaskId());
        if (route == null || route.steps.isEmpty()) {
            routes.remove(sys.getTaskId());
            sys.setState("COMPLETED");
            save(task, "Conclusion Updated", ctx);
            countVote(ctx, task);
            return;
        }
        save(task, "Conclusion Updated", ctx);
        route(ctx, task, route);
    }

    /** Gives the task to the route's next step: its assignees in turn, or one voting subtask per assignee. */
    private void route(IWorkflowContext ctx, Task task, Route route) throws WorkflowException {
        SystemAttributesType sys = task.getSystemAttributes();
        Object step = route.steps.remove(0);
        sys.setState("ASSIGNED");
        sys.setSubState("ROUTED");
        if (step instanceof Assignment) {
            ((Assignment) step).applyTo(sys);
            save(task, "Task Routed", ctx);
            return;
        }
        ParticipantsType.Parallel parallel = (ParticipantsType.Parallel) step;
        Assignment voters = resources(parallel.getResourceOrRoutingSlip());
        route.percentage = Integer.parseInt(parallel.getVote().getPercentageOfOutcome().getValue().trim());
        route.voterTasks.clear();
        new Assignment().applyTo(sys);
        save(task, "Task Routed", ctx);
        List<IdentityType> all = new ArrayList<>(voters.users);
        all.addAll(voters.groups);
        for (IdentityType voter : all) {
            Assignment one = new Assignment();
            one.add(voter.getId(), "group".equals(voter.getType()));
            route.voterTasks.add(subTask(ctx, task, one).getSystemAttributes().getTaskId());
        }
    }

    private Task subTask(IWorkflowContext ctx, Task parent, Assignment assignee) {
        int number = 0;
        for (Task other : repository.getTasks()) {
            number = Math.max(number, other.getSystemAttributes().getTaskNumber());
        }
        number++;
        Task sub = new Task();
        SystemAttributesType sys = sub.getSystemAttributes();
        SystemAttributesType parentSys = parent.getSystemAttributes();
        // A subtask's id here is "T" followed by one more than the highest task number in the
        // repository, unlike the engine's service, which gives each task a generated unique id.
        sys.setTaskId("T" + number);
        sys.setTaskNumber(number);
        sys.setParentTaskId(parentSys.getTaskId());
        sys.setCreatedDate(Calendar.getInstance());
        sys.setUpdatedDate(sys.getCreatedDate());
        sys.setExpirationDate(parentSys.getExpirationDate());
        sys.setState("ASSIGNED");
        sys.setSubState("ROUTED");
        sub.setTitle(parent.getTitle());
        sub.setPriority(parent.getPriority());
        sub.setCreator(parent.getCreator());
        sub.setOwnerUser(parent.getOwnerUser());
        sub.setOwnerGroup(parent.getOwnerGroup());
        sub.setTaskDefinitionId(parent.getTaskDefinitionId());
        sub.setTaskDefinitionName(parent.getTaskDefinitionName());
        sub.setProcessName(parent.getProcessName());
        sub.getPayload().putAll(parent.getPayload());
        assignee.applyTo(sys);
        save(sub, "Task Created", ctx);
        return sub;
    }

    /**
     * A voter's subtask is completed: once the share of voters that set one outcome reaches the
     * percentage, the parent takes that outcome, the open votes are withdrawn and the parent goes
     * on; when every voter has voted without that, the parent goes back to whoever routed it.
     */
    private void countVote(IWorkflowContext ctx, Task sub) throws WorkflowException {
        String parentId = sub.getSystemAttributes().getParentTaskId();
        Route route = parentId == null ? null : routes.get(parentId);
        if (route == null || !route.voterTasks.contains(sub.getSystemAttributes().getTaskId())) {
            return;
        }
        Map<String, Integer> votes = new LinkedHashMap<>();
        List<Task> open = new ArrayList<>();
        for (String id : route.voterTasks) {
            Task voter = repository.getTask(id);
            if ("COMPLETED".equals(voter.getSystemAttributes().getState())) {
                votes.merge(voter.getSystemAttributes().getOutcome(), 1, Integer::sum);
            } else if ("ASSIGNED".equals(voter.getSystemAttributes().getState())) {
                open.add(voter);
            }
        }
        String decided = null;
        for (Map.Entry<String, Integer> vote : votes.entrySet()) {
            if (vote.getValue() * 100 >= route.percentage * route.voterTasks.size()) {
                decided = vote.getKey();
            }
        }
        if (decided == null && !open.isEmpty()) {
            return;
        }
        Task parent = repository.getTask(parentId);
        route.voterTasks.clear();
        for (Task voter : open) {
            voter.getSystemAttributes().setState("WITHDRAWN");
            save(voter, "Task Withdrawn", ctx);
        }
        if (decided != null) {
            parent.getSystemAttributes().setOutcome(decided);
            next(ctx, parent);
        } else {
            routes.remove(parentId);
            Assignment router = new Assignment();
            router.add(route.router, false);
            router.applyTo(parent.getSystemAttributes());
            parent.getSystemAttributes().setSubState("ASSIGNED");
            save(parent, "Task Updated", ctx);
        }
    }

    /** Anyone who may see the task may comment on it. */
    public Task addComment(IWorkflowContext ctx, String taskId, String comment) throws StaleObjectException, WorkflowException {
        synchronized (repository) {
            Task task = task(ctx, taskId, null);
            CommentType entry = new CommentType();
            entry.setComment(comment);
            entry.setUpdatedBy(TaskRepository.identity(ctx.getUser(), "user"));
            entry.setUpdatedDate(Calendar.getInstance());
            task.getUserComment().add(entry);
            save(task, "Comment Updated", ctx);
            return task;
        }
    }

    public Task reassignTask(IWorkflowContext ctx, String taskId, List assignees) throws StaleObjectException, WorkflowException {
        return reassign(ctx, taskId, "REASSIGN", assignment(assignees), "REASSIGNED", "Task Reassigned");
    }

    public Task delegateTask(IWorkflowContext ctx, String taskId, List assignees) throws StaleObjectException, WorkflowException {
        return reassign(ctx, taskId, "DELEGATE", assignment(assignees), "REASSIGNED", "Task Reassigned");
    }

    public Task requestInfoForTask(IWorkflowContext ctx, String taskId, ITaskAssignee assignee) throws StaleObjectException, WorkflowException {
        return requestInfo(ctx, taskId, assignee, false);
    }

    /**
     * As requestInfoForTask; once the information is submitted, the users who held the task after
     * the one asked approve it again, in turn, before it goes back to the requester.
     */
    public Task requestInfoForTaskWithReapproval(IWorkflowContext ctx, String taskId, ITaskAssignee assignee) throws StaleObjectException, WorkflowException {
        return requestInfo(ctx, taskId, assignee, true);
    }

    private Task requestInfo(IWorkflowContext ctx, String taskId, ITaskAssignee assignee, boolean reapproval)
        throws WorkflowException {
        synchronized (repository) {
            Task task = task(ctx, taskId, "INFO_REQUEST");
            List<Boolean> user = new ArrayList<>();
            user.add(Boolean.FALSE);
            List<String> name = new ArrayList<>();
            name.add(assignee.getName());
            Assignment asked = assignment(name, user);
            InfoRequest request = new InfoRequest();
            request.returnTo = new Assignment(task.getSystemAttributes());
            if (reapproval) {
                int from = 0;
                List<Task> versions = repository.getVersions(taskId);
                for (int i = 0; i < versions.size(); i++) {
                    if (TaskRepository.contains(versions.get(i).getSystemAttributes().getAssigneeUsers(), assignee.getName())) {
                        from = i;
                    }
                }
                for (Task version : versions.subList(from, versions.size())) {
                    for (String id : ids(version.getSystemAttributes().getAssigneeUsers())) {
                        if (!id.equals(assignee.getName()) && !id.equals(ctx.getUser()) && !request.reapprovers.contains(id)) {
                            request.reapprovers.add(id);
                        }
                    }
                }
            }
            infoRequests.put(taskId, request);
            asked.applyTo(task.getSystemAttributes());
            task.getSystemAttributes().setState("INFO_REQUESTED");
            save(task, "Info Requested", ctx);
            return task;
        }
    }

    /** The task goes back to whoever requested the information, through the reapprovers if any. */
    public Task submitInfoForTask(IWorkflowContext ctx, Task task) throws StaleObjectException, WorkflowException {
        synchronized (repository) {
            String taskId = task.getSystemAttributes().getTaskId();
            Task stored = task(ctx, taskId, "INFO_SUBMIT");
            if (stored.getSystemAttributes().getVersion() != task.getSystemAttributes().getVersion()) {
                throw new StaleObjectException(STALE_TASK, "Task " + taskId + " was changed since version "
                    + task.getSystemAttributes().getVersion());
            }
            InfoRequest request = infoRequests.remove(taskId);
            SystemAttributesType sys = stored.getSystemAttributes();
            sys.setState("ASSIGNED");
            sys.setSubState("INFO_SUBMITTED");
            if (request == null) {
                request = new InfoRequest();
                request.returnTo = new Assignment(repository.getVersions(taskId).get(0).getSystemAttributes());
            }
            if (request.reapprovers.isEmpty()) {
                request.returnTo.applyTo(sys);
            } else {
                Route route = routes.computeIfAbsent(taskId, id -> new Route());
                List<Object> steps = new ArrayList<>();
                for (String reapprover : request.reapprovers.subList(1, request.reapprovers.size())) {
                    Assignment step = new Assignment();
                    step.add(reapprover, false);
                    steps.add(step);
                }
                steps.add(request.returnTo);
                route.steps.addAll(0, steps);
                Assignment first = new Assignment();
                first.add(request.reapprovers.get(0), false);
                first.applyTo(sys);
            }
            save(stored, "Info Submitted", ctx);
            return stored;
        }
    }

    public Task routeTask(IWorkflowContext ctx, String taskId, Participants participants) throws StaleObjectException, WorkflowException {
        return route(ctx, taskId, null, participants);
    }

    public Task updateTaskOutcomeAndRoute(IWorkflowContext ctx, String taskId, String outcome, Participants participants) throws StaleObjectException, WorkflowException {
        return route(ctx, taskId, outcome, participants);
    }

    /** The slip's steps go before any still to come; the task goes to the first of them. */
    private Task route(IWorkflowContext ctx, String taskId, String outcome, Participants participants)
        throws WorkflowException {
        synchronized (repository) {
            Task task = task(ctx, taskId, "ADHOC_ROUTE");
            List<Object> steps = new ArrayList<>();
            for (Object step : participants.getParticipantOrSequentialParticipantOrAdhoc()) {
                if (step instanceof ParticipantsType.Participant) {
                    steps.add(resources(((ParticipantsType.Participant) step).getResource()));
                } else if (step instanceof ParticipantsType.Parallel) {
                    resources(((ParticipantsType.Parallel) step).getResourceOrRoutingSlip());
                    steps.add(step);
                } else {
                    throw new WorkflowException(INVALID_ASSIGNEE, "Unsupported routing slip step " + step);
                }
            }
            if (steps.isEmpty()) {
                throw new WorkflowException(INVALID_ASSIGNEE, "The routing slip has no participant");
            }
            if (outcome != null) {
                checkOutcome(ctx, task, outcome);
                task.getSystemAttributes().setOutcome(outcome);
                save(task, "Conclusion Updated", ctx);
            }
            Route route = routes.computeIfAbsent(taskId, id -> new Route());
            route.router = ctx.getUser();
            route.steps.addAll(0, steps);
            route(ctx, task, route);
            return task;
        }
    }

    /** The creator and everyone who held the task before, but not the user asking. */
    public List getUsersToRequestInfoForTask(IWorkflowContext ctx, String taskId) throws WorkflowException {
        synchronized (repository) {
            Task task = task(ctx, taskId, null);
            List<String> names = new ArrayList<>();
            names.add(task.getCreator());
            for (Task version : repository.getVersions(taskId)) {
                names.addAll(ids(version.getSystemAttributes().getAssigneeUsers()));
                if (version.getSystemAttributes().getAcquiredBy() != null) {
                    names.add(version.getSystemAttributes().getAcquiredBy());
                }
            }
            List users = new ArrayList();
            for (String name : names) {
                try {
                    BPMUser user = repository.getDirectory().lookupUser(name);
                    if (!name.equals(ctx.getUser()) && !users.contains(user)) {
                        users.add(user);
                    }
                } catch (BPMIdentityException e) {
                    // no longer in the realm: cannot be asked
                }
            }
            return users;
        }
    }
}
