/* Stand-in for the process engine's workflow services (not available): a user or group a task goes to. */
package oracle.bpel.services.workflow.task;

public interface ITaskAssignee {
    String getName();

    boolean getIsGroup();
}
