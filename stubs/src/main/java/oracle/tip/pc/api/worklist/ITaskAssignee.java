/* Stand-in for the process engine's worklist API (not available): a user or group a task is assigned to. */
package oracle.tip.pc.api.worklist;

public interface ITaskAssignee {
    String getName();
    boolean getIsGroup();
}
