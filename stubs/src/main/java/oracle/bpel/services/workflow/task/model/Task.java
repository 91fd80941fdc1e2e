/* Stand-in for the process engine's workflow services (not available): a task with its system attributes and payload. */
package oracle.bpel.services.workflow.task.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Task implements Serializable {
    private SystemAttributesType systemAttributes = new SystemAttributesType();
    private String title;
    private int priority;
    private String creator;
    private String ownerUser;
    private String ownerGroup;
    private String taskDefinitionId;
    private String taskDefinitionName;
    private String processName;
    private final Map<String, String> payload = new LinkedHashMap<>();
    private final List<CommentType> userComment = new ArrayList<>();
    private final List<Task> subTasks = new ArrayList<>();

    public SystemAttributesType getSystemAttributes() {
        return systemAttributes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getOwnerUser() {
        return ownerUser;
    }

    public void setOwnerUser(String ownerUser) {
        this.ownerUser = ownerUser;
    }

    public String getOwnerGroup() {
        return ownerGroup;
    }

    public void setOwnerGroup(String ownerGroup) {
        this.ownerGroup = ownerGroup;
    }

    public String getTaskDefinitionId() {
        return taskDefinitionId;
    }

    public void setTaskDefinitionId(String taskDefinitionId) {
        this.taskDefinitionId = taskDefinitionId;
    }

    public String getTaskDefinitionName() {
        return taskDefinitionName;
    }

    public void setTaskDefinitionName(String taskDefinitionName) {
        this.taskDefinitionName = taskDefinitionName;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /** Payload values by attribute name, and flex-field values by column name. */
    public Map<String, String> getPayload() {
        return payload;
    }

    public List<CommentType> getUserComment() {
        return userComment;
    }

    /** Parallel subtasks, filled in by the query service on the task it returns. */
    public List<Task> getSubTasks() {
        return subTasks;
    }
}
