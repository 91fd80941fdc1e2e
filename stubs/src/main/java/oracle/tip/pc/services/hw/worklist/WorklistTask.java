/* Stand-in for the process engine's worklist task (not available): one stored version of a task. */
package oracle.tip.pc.services.hw.worklist;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.tip.pc.api.worklist.ITaskAssignee;
import oracle.tip.pc.api.worklist.ITaskAttachment;
import oracle.tip.pc.api.worklist.IWorklistTask;

class WorklistTask implements IWorklistTask {
    String taskId;
    int taskNumber;
    String title;
    int priority;
    String state = "ASSIGNED";
    String subState = "ASSIGNED";
    List assignees = new ArrayList();
    String acquiredBy;
    String creator;
    String owner;
    Calendar createDate;
    Calendar expirationDate;
    Calendar modifyDate;
    String updatedBy;
    String conclusion;
    List customActions;
    int versionNumber = 1;
    String versionReason = "Task Created";
    String taskGroupId;
    String processName;
    String processVersion = "1.0";
    String instanceId;
    String domainId = "default";
    Map payload = new LinkedHashMap();
    List comments = new ArrayList();
    Map attachments = new LinkedHashMap();

    WorklistTask() {
    }

    /** A copy to become the next version; lists and maps are copied, their elements shared. */
    WorklistTask(WorklistTask t) {
        taskId = t.taskId; taskNumber = t.taskNumber; title = t.title; priority = t.priority;
        state = t.state; subState = t.subState; assignees = new ArrayList(t.assignees);
        acquiredBy = t.acquiredBy; creator = t.creator; owner = t.owner; createDate = t.createDate;
        expirationDate = t.expirationDate; modifyDate = t.modifyDate; updatedBy = t.updatedBy;
        conclusion = t.conclusion; customActions = t.customActions; versionNumber = t.versionNumber;
        versionReason = t.versionReason; taskGroupId = t.taskGroupId; processName = t.processName;
        processVersion = t.processVersion; instanceId = t.instanceId; domainId = t.domainId;
        payload = new LinkedHashMap(t.payload); comments = new ArrayList(t.comments);
        attachments = new LinkedHashMap(t.attachments);
    }

    public String getTaskId() { return taskId; }
    public int getTaskNumber() { return taskNumber; }
    public String getTitle() { return title; }
    public int getPriority() { return priority; }
    public String getState() { return state; }
    public String getSubState() { return subState; }
    public List getAssignee() { return assignees; }
    public String getAcquiredBy() { return acquiredBy; }
    public String getCreator() { return creator; }
    public String getOwner() { return owner; }
    public Calendar getCreateDate() { return createDate; }
    public Calendar getExpirationDate() { return expirationDate; }
    public Calendar getModifyDate() { return modifyDate; }
    public String getUpdatedBy() { return updatedBy; }
    public String getConclusion() { return conclusion; }
    public List getCustomActions() { return "ASSIGNED".equals(state) ? customActions : null; }

    /** The actions the service carries out on a task in this state; null when there is none. */
    public List getSystemActions() {
        List actions = new ArrayList();
        if ("ASSIGNED".equals(state)) {
            actions.add(acquiredBy != null ? "Release" : "Acquire");
            for (int i = 0; i < assignees.size(); i++) {
                if (!((ITaskAssignee) assignees.get(i)).getIsGroup()) {
                    actions.add("Escalate");
                    break;
                }
            }
            if (expirationDate != null) {
                actions.add("Renew");
            }
            actions.add("Suspend");
            actions.add("Withdraw");
        } else if ("SUSPENDED".equals(state)) {
            actions.add("Resume");
            actions.add("Withdraw");
        }
        return actions.isEmpty() ? null : actions;
    }
    public int getVersionNumber() { return versionNumber; }
    public String getVersionReason() { return versionReason; }
    public String getTaskGroupId() { return taskGroupId; }
    public String getProcessName() { return processName; }
    public String getProcessVersion() { return processVersion; }
    public String getInstanceId() { return instanceId; }
    public String getDomainId() { return domainId; }
    public String getCustomDetailsPage() { return null; }
    public String getPayloadEncoding() { return "UTF-8"; }
    public Map getPayload() { return payload; }
    public List getComments() { return comments; }
    public List getAttachments() { return new ArrayList(attachments.values()); }
    public ITaskAttachment getAttachment(String name) { return (ITaskAttachment) attachments.get(name); }

    /** The outcome's display name ("APPROVE" gives "Approve"); null when it is not one of the task's outcomes. */
    public String getConclusionDisplayName(String outcome) {
        if (customActions == null || !customActions.contains(outcome)) {
            return null;
        }
        return outcome.substring(0, 1).toUpperCase() + outcome.substring(1).toLowerCase();
    }

    static class Assignee implements ITaskAssignee {
        private final String name;
        private final boolean group;

        Assignee(String name, boolean group) {
            this.name = name;
            this.group = group;
        }

        public String getName() { return name; }
        public boolean getIsGroup() { return group; }
    }

    static class Attachment implements ITaskAttachment {
        private final String name;
        private final String url;
        private final byte[] content;

        Attachment(String name, String url, byte[] content) {
            this.name = name;
            this.url = url;
            this.content = content;
        }

        public String getName() { return name; }
        public String getURL() { return url; }

        /** A file's bytes, or a URL attachment's link as text. */
        public InputStream getInputStream() {
            return new ByteArrayInputStream(content != null ? content : url.getBytes(StandardCharsets.UTF_8));
        }
    }
}
