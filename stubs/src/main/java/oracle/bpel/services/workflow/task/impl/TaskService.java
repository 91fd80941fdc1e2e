/* Stand-in for the process engine's workflow services (not available): the actions on the tasks of the in-memory repository. */
package oracle.bpel.services.workflow.task.impl;

import java.util.List;

import oracle.bpel.services.workflow.StaleObjectException;
import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.metadata.routingslip.model.Participants;
import oracle.bpel.services.workflow.repos.TaskRepository;
import oracle.bpel.services.workflow.task.ITaskAssignee;
import oracle.bpel.services.workflow.task.ITaskService;
import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.verification.IWorkflowContext;

import org.exolab.types.Duration;

public class TaskService implements ITaskService {
    private final TaskRepository repository;

    public TaskService(TaskRepository repository) {
        this.repository = repository;
    }

    public Task escalateTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task errorTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task pushBackTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task renewTask(IWorkflowContext ctx, String taskId, Duration duration) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task acquireTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task releaseTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task withdrawTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task suspendTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task resumeTask(IWorkflowContext ctx, String taskId) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task updateTaskOutcome(IWorkflowContext ctx, String taskId, String outcome) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task addComment(IWorkflowContext ctx, String taskId, String comment) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task reassignTask(IWorkflowContext ctx, String taskId, List assignees) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task delegateTask(IWorkflowContext ctx, String taskId, List assignees) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task requestInfoForTask(IWorkflowContext ctx, String taskId, ITaskAssignee assignee) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task requestInfoForTaskWithReapproval(IWorkflowContext ctx, String taskId, ITaskAssignee assignee) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task submitInfoForTask(IWorkflowContext ctx, Task task) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task routeTask(IWorkflowContext ctx, String taskId, Participants participants) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public Task updateTaskOutcomeAndRoute(IWorkflowContext ctx, String taskId, String outcome, Participants participants) throws StaleObjectException, WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }

    public List getUsersToRequestInfoForTask(IWorkflowContext ctx, String taskId) throws WorkflowException {
        throw new WorkflowException(0, "Task actions are not available yet");
    }
}
