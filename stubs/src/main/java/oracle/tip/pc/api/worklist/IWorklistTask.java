/* Stand-in for the process engine's worklist API (not available): one version of a task. */
package oracle.tip.pc.api.worklist;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public interface IWorklistTask {
    String getTaskId();
    int getTaskNumber();
    String getTitle();
    int getPriority();
    String getState();
    String getSubState();
    List getAssignee();
    String getAcquiredBy();
    String getCreator();
    String getOwner();
    Calendar getCreateDate();
    Calendar getExpirationDate();
    Calendar getModifyDate();
    String getUpdatedBy();
    String getConclusion();
    String getConclusionDisplayName(String outcome);
    List getCustomActions();
    List getSystemActions();
    int getVersionNumber();
    String getVersionReason();
    String getTaskGroupId();
    String getProcessName();
    String getProcessVersion();
    String getInstanceId();
    String getDomainId();
    String getCustomDetailsPage();
    String getPayloadEncoding();
    /** Payload field names mapped to their values. */
    Map getPayload();
    /** Comments as "user: text" lines. */
    List getComments();
    List getAttachments();
    ITaskAttachment getAttachment(String name);
}
