/* Stand-in for the process engine's task repository (not available): task definitions, tasks and their versions, held in memory. */
package oracle.bpel.services.workflow.repos;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import oracle.bpel.services.workflow.metadata.config.model.MessageAttributeType;
import oracle.bpel.services.workflow.metadata.config.model.PayloadType;
import oracle.bpel.services.workflow.metadata.taskdefinition.model.OutcomesType;
import oracle.bpel.services.workflow.metadata.taskdefinition.model.ProcessType;
import oracle.bpel.services.workflow.metadata.taskdefinition.model.TaskDefinition;
import oracle.bpel.services.workflow.metadata.taskdefinition.model.WorkflowConfigurationType;
import oracle.bpel.services.workflow.task.model.ActionType;
import oracle.bpel.services.workflow.task.model.IdentityType;
import oracle.bpel.services.workflow.task.model.SystemAttributesType;
import oracle.bpel.services.workflow.task.model.Task;
import oracle.tip.pc.services.identity.BPMGroup;
import oracle.tip.pc.services.identity.BPMUser;
import oracle.tip.pc.services.identity.RealmDirectory;

/**
 * Definitions, tasks and version history live only in these maps, filled once from a Properties
 * object and lost with the instance, whereas the engine keeps tasks and their history in its
 * database.
 */
public class TaskRepository {
    private final RealmDirectory directory;
    private final Map<String, TaskDefinition> definitions = new LinkedHashMap<>();
    private final Map<String, List<String>> restrictedActions = new LinkedHashMap<>();
    private final Map<String, Task> tasks = new LinkedHashMap<>();
    private final Map<String, List<Task>> versions = new LinkedHashMap<>();

    /**
     * Reads "taskdef.ID" entries (name, description, domain, process, version, outcomes,
     * payload as name:xsdType pairs, restricted actions) and "task.NUMBER" entries (def, title,
     * priority, creator, owner, users, groups, state, created and expires as day offsets from
     * today, payload as name:value pairs, previous: the first assignee before a reassignment,
     * parent: the task number this one is a subtask of).
     */
    public TaskRepository(RealmDirectory directory, Properties data) {
        this.directory = directory;
        for (String key : new java.util.TreeSet<>(data.stringPropertyNames())) {
            if (key.startsWith("taskdef.")) {
                addDefinition(key.substring(8), RealmDirectory.fields(data.getProperty(key)));
            }
        }
        Map<Integer, String> numbered = new TreeMap<>();
        for (String key : data.stringPropertyNames()) {
            if (key.startsWith("task.")) {
                numbered.put(Integer.valueOf(key.substring(5)), data.getProperty(key));
            }
        }
        for (Map.Entry<Integer, String> entry : numbered.entrySet()) {
            addTask(entry.getKey(), RealmDirectory.fields(entry.getValue()));
        }
    }

    private void addDefinition(String id, Map<String, String> fields) {
        TaskDefinition definition = new TaskDefinition();
        definition.setId(id);
        definition.setName(fields.get("name"));
        definition.setDescription(fields.get("description"));
        ProcessType process = new ProcessType();
        process.setDomainId(fields.get("domain"));
        process.setProcessName(fields.get("process"));
        process.setProcessVersion(fields.get("version"));
        definition.setProcess(process);
        WorkflowConfigurationType config = new WorkflowConfigurationType();
        OutcomesType outcomes = new OutcomesType();
        outcomes.getOutcome().addAll(RealmDirectory.list(fields.get("outcomes")));
        config.setOutcomes(outcomes);
        PayloadType payload = new PayloadType();
        for (String attribute : RealmDirectory.list(fields.get("payload"))) {
            String[] parts = attribute.split(":", 2);
            MessageAttributeType messageAttribute = new MessageAttributeType();
            messageAttribute.setName(parts[0]);
            messageAttribute.setType(parts[1]);
            messageAttribute.setAttributeType("SIMPLE_TYPE");
            payload.getMessageAttribute().add(messageAttribute);
        }
        config.setPayload(payload);
        definition.setWorkflowConfiguration(config);
        definitions.put(id, definition);
        restrictedActions.put(id, RealmDirectory.list(fields.get("restricted")));
    }

    private void addTask(int number, Map<String, String> fields) {
        Task task = new Task();
        SystemAttributesType sys = task.getSystemAttributes();
        sys.setTaskId("T" + number);
        sys.setTaskNumber(number);
        task.setTaskDefinitionId(fields.get("def"));
        TaskDefinition definition = definitions.get(fields.get("def"));
        task.setTaskDefinitionName(definition == null ? null : definition.getName());
        task.setProcessName(definition == null ? null : definition.getProcess().getProcessName());
        task.setTitle(fields.get("title"));
        task.setPriority(Integer.parseInt(fields.getOrDefault("priority", "3")));
        task.setCreator(fields.get("creator"));
        task.setOwnerUser(fields.get("owner"));
        for (String pair : RealmDirectory.list(fields.get("payload"))) {
            String[] parts = pair.split(":", 2);
            task.getPayload().put(parts[0], parts[1]);
        }
        Calendar created = day(fields.getOrDefault("created", "0"));
        sys.setCreatedDate(created);
        sys.setAssignedDate(created);
        sys.setUpdatedDate(created);
        if (fields.get("expires") != null) {
            sys.setExpirationDate(day(fields.get("expires")));
        }
        if (fields.get("parent") != null) {
            sys.setParentTaskId("T" + fields.get("parent"));
        }
        String previous = fields.get("previous");
        sys.setState("ASSIGNED");
        sys.setSubState("ASSIGNED");
        if (previous != null) {
            sys.getAssigneeUsers().add(identity(previous, "user"));
            saveVersion(task, "Task Created", task.getCreator());
            sys.getAssigneeUsers().clear();
            sys.setSubState("REASSIGNED");
        }
        for (String user : RealmDirectory.list(fields.get("users"))) {
            sys.getAssigneeUsers().add(identity(user, "user"));
        }
        for (String group : RealmDirectory.list(fields.get("groups"))) {
            sys.getAssigneeGroups().add(identity(group, "group"));
        }
        sys.setState(fields.getOrDefault("state", "ASSIGNED"));
        if ("COMPLETED".equals(sys.getState())) {
            sys.setOutcome(fields.get("outcome"));
        }
        saveVersion(task, previous == null ? "Task Created" : "Task Reassigned",
                    previous == null ? task.getCreator() : previous);
    }

    private static Calendar day(String offset) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 9);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DATE, Integer.parseInt(offset.replace("+", "")));
        return day;
    }

    public static IdentityType identity(String id, String type) {
        IdentityType identity = new IdentityType();
        identity.setId(id);
        identity.setType(type);
        identity.setDisplayName(id);
        return identity;
    }

    public RealmDirectory getDirectory() {
        return directory;
    }

    public Map<String, TaskDefinition> getDefinitions() {
        return definitions;
    }

    public List<String> getRestrictedActions(String taskDefinitionId) {
        List<String> restricted = restrictedActions.get(taskDefinitionId);
        return restricted == null ? new ArrayList<>() : new ArrayList<>(restricted);
    }

    /** The current state of every task, the stored objects themselves. */
    public synchronized List<Task> getTasks() {
        return new ArrayList<>(tasks.values());
    }

    public synchronized Task getTask(String taskId) {
        return tasks.get(taskId);
    }

    public synchronized List<Task> getVersions(String taskId) {
        List<Task> list = versions.get(taskId);
        return list == null ? new ArrayList<>() : list;
    }

    /** Stores a task as its next version: bumps the version, stamps it and keeps a copy for the history. */
    public synchronized void saveVersion(Task task, String reason, String user) {
        SystemAttributesType sys = task.getSystemAttributes();
        sys.setVersion(sys.getVersion() + 1);
        sys.setVersionReason(reason);
        sys.setUpdatedBy(identity(user, "user"));
        if (sys.getVersion() > 1) {
            sys.setUpdatedDate(Calendar.getInstance());
        }
        tasks.put(sys.getTaskId(), task);
        versions.computeIfAbsent(sys.getTaskId(), id -> new ArrayList<>()).add(copy(task));
    }

    /** A deep copy, so that what a caller gets cannot change the stored task. */
    public static Task copy(Task task) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(task);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (Task) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isMemberOf(String user, String group) {
        BPMUser bpmUser = findUser(user);
        return bpmUser != null && bpmUser.isInRole(group);
    }

    private BPMUser findUser(String user) {
        try {
            return directory.lookupUser(user);
        } catch (Exception e) {
            return null;
        }
    }

    /** Whether the task is assigned to the user, directly or through a group it has not been acquired from. */
    public boolean isAssignee(Task task, String user) {
        SystemAttributesType sys = task.getSystemAttributes();
        if (sys.getAcquiredBy() != null) {
            return sys.getAcquiredBy().equals(user);
        }
        return contains(sys.getAssigneeUsers(), user) || isGroupAssignee(task, user);
    }

    public boolean isGroupAssignee(Task task, String user) {
        for (IdentityType group : task.getSystemAttributes().getAssigneeGroups()) {
            if (isMemberOf(user, group.getId())) {
                return true;
            }
        }
        return false;
    }

    public static boolean contains(List<IdentityType> identities, String id) {
        for (IdentityType identity : identities) {
            if (identity.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public boolean isOwner(Task task, String user) {
        return user.equals(task.getOwnerUser())
            || (task.getOwnerGroup() != null && isMemberOf(user, task.getOwnerGroup()));
    }

    /** Whether the user worked on an earlier version of the task. */
    public boolean isPreviousParticipant(Task task, String user) {
        List<Task> history = getVersions(task.getSystemAttributes().getTaskId());
        for (int i = 0; i < history.size() - 1; i++) {
            Task version = history.get(i);
            if (contains(version.getSystemAttributes().getAssigneeUsers(), user)
                || user.equals(version.getSystemAttributes().getAcquiredBy())) {
                return true;
            }
        }
        return false;
    }

    /** Whether one of the task's assignees reports to the user, at any level. */
    public boolean isReporteeTask(Task task, String user) {
        try {
            for (Object reportee : directory.getReportees(user, 0)) {
                if (isAssignee(task, ((BPMUser) reportee).getName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            // unknown user: no reportees
        }
        return false;
    }

    public boolean canSee(Task task, String user, boolean admin) {
        return admin || isAssignee(task, user) || isGroupAssignee(task, user) || user.equals(task.getCreator())
            || isOwner(task, user) || isPreviousParticipant(task, user) || isReporteeTask(task, user);
    }

    /**
     * A copy of the task as the user sees it: the outcomes the user can set and the system
     * actions open to the user in the task's state, less those the definition restricts.
     */
    public Task viewFor(Task stored, String user, boolean admin) {
        Task task = copy(stored);
        SystemAttributesType sys = task.getSystemAttributes();
        List<String> system = new ArrayList<>();
        String state = sys.getState();
        boolean assignee = isAssignee(stored, user);
        boolean manages = admin || isOwner(stored, user);
        boolean groupTask = !sys.getAssigneeGroups().isEmpty();
        boolean working = assignee && (!groupTask || sys.getAcquiredBy() != null);
        if ("ASSIGNED".equals(state)) {
            if (groupTask && sys.getAcquiredBy() == null && isGroupAssignee(stored, user)) {
                system.add("ACQUIRE");
            }
            if (working) {
                TaskDefinition definition = definitions.get(task.getTaskDefinitionId());
                if (definition != null) {
                    for (String outcome : definition.getWorkflowConfiguration().getOutcomes().getOutcome()) {
                        ActionType action = new ActionType();
                        action.setAction(outcome);
                        // Display names are made by capitalising the outcome code, so APPROVE
                        // shows as Approve; the engine takes outcome display names from the task
                        // definition instead.
                        action.setDisplayName(outcome.substring(0, 1) + outcome.substring(1).toLowerCase());
                        sys.getCustomActions().add(action);
                    }
                }
                if (sys.getAcquiredBy() != null) {
                    system.add("RELEASE");
                }
                system.add("DELEGATE");
                system.add("INFO_REQUEST");
                system.add("ADHOC_ROUTE");
                BPMUser bpmUser = findUser(user);
                if (bpmUser != null && bpmUser.getManager() != null) {
                    system.add("ESCALATE");
                }
                if (getVersions(sys.getTaskId()).size() > 1) {
                    system.add("PUSH_BACK");
                }
            }
            if (working || manages) {
                system.add("REASSIGN");
                system.add("RENEW");
                system.add("SUSPEND");
                system.add("ERROR");
            }
        } else if ("SUSPENDED".equals(state) && (assignee || manages)) {
            system.add("RESUME");
        } else if ("INFO_REQUESTED".equals(state) && contains(sys.getAssigneeUsers(), user)) {
            system.add("INFO_SUBMIT");
        }
        if ((user.equals(task.getCreator()) || manages)
            && ("ASSIGNED".equals(state) || "SUSPENDED".equals(state) || "INFO_REQUESTED".equals(state))) {
            system.add("WITHDRAW");
        }
        system.removeAll(getRestrictedActions(task.getTaskDefinitionId()));
        system.add("VIEW_TASK_HISTORY");
        for (Task other : getTasks()) {
            if (sys.getTaskId().equals(other.getSystemAttributes().getParentTaskId())) {
                task.getSubTasks().add(copy(other));
            }
        }
        if (!task.getSubTasks().isEmpty()) {
            system.add("VIEW_SUB_TASKS");
        }
        for (String name : system) {
            ActionType action = new ActionType();
            action.setAction(name);
            action.setDisplayName(name);
            sys.getSystemActions().add(action);
        }
        return task;
    }
}
