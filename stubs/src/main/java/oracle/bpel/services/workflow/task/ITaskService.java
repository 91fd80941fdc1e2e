/* Stand-in for the process engine's workflow services (not available): the actions on a task. */
package oracle.bpel.services.workflow.task;

import java.util.List;

import oracle.bpel.services.workflow.StaleObjectException;
import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.metadata.routingslip.model.Participants;
import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.verification.IWorkflowContext;

import org.exolab.castor.types.Duration;

public interface ITaskService {
    Task escalateTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException;

    Task errorTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException;

    Task pushBackTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException;

    Task renewTask(IWorkflowContext ctx, String taskId, Duration duration) throws StaleObjectException, WorkflowException;

    Task acquireTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException;

    Task releaseTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException;

    Task withdrawTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException;

    Task suspendTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException;

    Task resumeTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException;

    Task updateTaskOutcome(IWorkflowContext ctx, String taskId, String outcome) throws StaleObjectException, WorkflowException;

    Task addComment(IWorkflowContext ctx, String taskId, String comment) throws StaleObjectException, WorkflowException;

    Task reassignTask(IWorkflowContext ctx, String taskId, List assignees) throws StaleObjectException, WorkflowException;

    Task delegateTask(IWorkflowContext ctx, String taskId, List assignees) throws StaleObjectException, WorkflowException;

    Task requestInfoForTask(IWorkflowContext ctx, String taskId, ITaskAssignee assignee) throws StaleObjectException, WorkflowException;

    Task requestInfoForTaskWithReapproval(IWorkflowContext ctx, String taskId, ITaskAssignee assignee) throws StaleObjectException, WorkflowException;

    Task submitInfoForTask(IWorkflowContext ctx, Task task) throws StaleObjectException, WorkflowException;

    Task routeTask(IWorkflowContext ctx, String taskId, Participants participants) throws StaleObjectException, WorkflowException;

    Task updateTaskOutcomeAndRoute(IWorkflowContext ctx, String taskId, String outcome, Participants participants) throws StaleObjectException, WorkflowException;

    List getUsersToRequestInfoForTask(IWorkflowContext ctx, String taskId) throws WorkflowException;
}
