/* Stand-in for the process engine's workflow services (not available): task model, a plain data holder. */
package oracle.bpel.services.workflow.task.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SystemAttributesType implements Serializable {
    private String taskId;
    private int taskNumber;
    private int version;
    private String versionReason;
    private String state;
    private String subState;
    private String outcome;
    private String acquiredBy;
    private IdentityType updatedBy;
    private String parentTaskId;
    private Calendar createdDate;
    private Calendar updatedDate;
    private Calendar assignedDate;
    private Calendar expirationDate;
    private final List<IdentityType> assigneeUsers = new ArrayList<>();
    private final List<IdentityType> assigneeGroups = new ArrayList<>();
    private final List<ActionType> systemActions = new ArrayList<>();
    private final List<ActionType> customActions = new ArrayList<>();

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    public void setTaskNumber(int taskNumber) {
        this.taskNumber = taskNumber;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersionReason() {
        return versionReason;
    }

    public void setVersionReason(String versionReason) {
        this.versionReason = versionReason;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSubState() {
        return subState;
    }

    public void setSubState(String subState) {
        this.subState = subState;
    }

    public String getOutcome() {
        return outcome;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    public String getAcquiredBy() {
        return acquiredBy;
    }

    public void setAcquiredBy(String acquiredBy) {
        this.acquiredBy = acquiredBy;
    }

    public IdentityType getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(IdentityType updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getParentTaskId() {
        return parentTaskId;
    }

    public void setParentTaskId(String parentTaskId) {
        this.parentTaskId = parentTaskId;
    }

    public Calendar getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Calendar createdDate) {
        this.createdDate = createdDate;
    }

    public Calendar getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Calendar updatedDate) {
        this.updatedDate = updatedDate;
    }

    public Calendar getAssignedDate() {
        return assignedDate;
    }

    public void setAssignedDate(Calendar assignedDate) {
        this.assignedDate = assignedDate;
    }

    public Calendar getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Calendar expirationDate) {
        this.expirationDate = expirationDate;
    }

    public List<IdentityType> getAssigneeUsers() {
        return assigneeUsers;
    }

    public List<IdentityType> getAssigneeGroups() {
        return assigneeGroups;
    }

    public List<ActionType> getSystemActions() {
        return systemActions;
    }

    public List<ActionType> getCustomActions() {
        return customActions;
    }
}
