/* Stand-in for the process engine's workflow services (not available): task definitions and task attributes. */
package oracle.bpel.services.workflow.metadata;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.metadata.taskdefinition.model.TaskDefinition;
import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.verification.IWorkflowContext;

public interface ITaskMetadataService {
    List getTaskAttributes(IWorkflowContext ctx) throws WorkflowException;

    List getTaskAttributesForTaskDefinition(IWorkflowContext ctx, String taskDefinitionId) throws WorkflowException;

    TaskDefinition getTaskDefinitionById(IWorkflowContext ctx, String taskDefinitionId) throws WorkflowException;

    Map getTaskDefinitionOutcomes(IWorkflowContext ctx, String taskDefinitionId, Locale locale) throws WorkflowException;

    List listTaskMetadata(IWorkflowContext ctx, String namePattern, String sortField, String sortOrder) throws WorkflowException;

    List getRestrictedActions(IWorkflowContext ctx, Task task) throws TaskMetadataServiceException;
}
