/* Stand-in for the process engine's task repository (not available): a task column and how to read it from a task. */
package oracle.bpel.services.workflow.repos;

import java.io.Serializable;

import oracle.bpel.services.workflow.task.model.SystemAttributesType;
import oracle.bpel.services.workflow.task.model.Task;

public class Column implements Serializable {
    private final String name;

    private Column(String name) {
        this.name = name;
    }

    /** Any name is a column: the system attributes by their names, else a payload or flex field. */
    public static Column getColumn(String name) {
        return new Column(name);
    }

    public String getName() {
        return name;
    }

    /** The task's value: String, Integer, Calendar or a List of IdentityType. */
    public Object getValue(Task task) {
        SystemAttributesType sys = task.getSystemAttributes();
        switch (name) {
            case "taskId": return sys.getTaskId();
            case "taskNumber": return sys.getTaskNumber();
            case "version": return sys.getVersion();
            case "versionReason": return sys.getVersionReason();
            case "State": case "state": return sys.getState();
            case "SubState": case "substate": return sys.getSubState();
            case "outcome": return sys.getOutcome();
            case "acquiredBy": return sys.getAcquiredBy();
            case "updatedBy": return sys.getUpdatedBy();
            case "createdDate": return sys.getCreatedDate();
            case "updatedDate": return sys.getUpdatedDate();
            case "assignedDate": return sys.getAssignedDate();
            case "expirationDate": return sys.getExpirationDate();
            case "assigneeUsers": return sys.getAssigneeUsers();
            case "assigneeGroups": return sys.getAssigneeGroups();
            case "title": return task.getTitle();
            case "priority": return task.getPriority();
            case "creator": return task.getCreator();
            case "ownerUser": case "owner": return task.getOwnerUser();
            case "ownerGroup": return task.getOwnerGroup();
            case "taskDefinitionId": return task.getTaskDefinitionId();
            case "taskDefinitionName": return task.getTaskDefinitionName();
            case "processName": return task.getProcessName();
            default: return task.getPayload().get(name);
        }
    }
}
