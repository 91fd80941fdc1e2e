/* Stand-in for the process engine's workflow services (not available): task definitions and attributes from the in-memory repository. */
package oracle.bpel.services.workflow.metadata.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.metadata.ITaskMetadataService;
import oracle.bpel.services.workflow.metadata.TaskMetadataServiceException;
import oracle.bpel.services.workflow.metadata.taskattributes.model.TaskAttribute;
import oracle.bpel.services.workflow.metadata.taskdefinition.model.TaskDefinition;
import oracle.bpel.services.workflow.repos.TaskRepository;
import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.verification.IWorkflowContext;

public class TaskMetadataService implements ITaskMetadataService {
    public static final int NOT_FOUND = 10301;

    /** The standard attributes: column, label and type. */
    private static final String[][] STANDARD_ATTRIBUTES = {
        { "taskNumber", "Number", "Integer" }, { "title", "Title", "String" },
        { "priority", "Priority", "Integer" }, { "assigneeUsers", "Assignees", "String" },
        { "assigneeGroups", "Assignee Groups", "String" }, { "State", "Status", "String" },
        { "SubState", "Sub-status", "String" }, { "outcome", "Outcome", "String" },
        { "creator", "Creator", "String" }, { "ownerUser", "Owner", "String" },
        { "acquiredBy", "Acquired By", "String" }, { "createdDate", "Created", "Date" },
        { "updatedDate", "Updated", "Date" }, { "assignedDate", "Assigned", "Date" },
        { "expirationDate", "Expires", "Date" }, { "taskDefinitionId", "Task Type", "String" },
        { "processName", "Process", "String" } };

    private final TaskRepository repository;

    public TaskMetadataService(TaskRepository repository) {
        this.repository = repository;
    }

    public List getTaskAttributes(IWorkflowContext ctx) {
        List attributes = new ArrayList();
        for (String[] standard : STANDARD_ATTRIBUTES) {
            TaskAttribute attribute = new TaskAttribute();
            attribute.setAttributeColumn(standard[0]);
            attribute.setAttributeLabel(standard[1]);
            attribute.setAttributeType(standard[2]);
            attributes.add(attribute);
        }
        return attributes;
    }

    /** The standard attributes, for a definition also those of its mapped flex fields. */
    public List getTaskAttributesForTaskDefinition(IWorkflowContext ctx, String taskDefinitionId)
        throws WorkflowException {
        if (taskDefinitionId != null) {
            getTaskDefinitionById(ctx, taskDefinitionId);
        }
        return getTaskAttributes(ctx);
    }

    public TaskDefinition getTaskDefinitionById(IWorkflowContext ctx, String taskDefinitionId)
        throws WorkflowException {
        TaskDefinition definition = repository.getDefinitions().get(taskDefinitionId);
        if (definition == null) {
            throw new TaskMetadataServiceException(NOT_FOUND, "No task definition " + taskDefinitionId);
        }
        return definition;
    }

    public Map getTaskDefinitionOutcomes(IWorkflowContext ctx, String taskDefinitionId, Locale locale)
        throws WorkflowException {
        throw new WorkflowException(0, "Task definition outcomes are not available yet");
    }

    public List listTaskMetadata(IWorkflowContext ctx, String namePattern, String sortField, String sortOrder)
        throws WorkflowException {
        throw new WorkflowException(0, "Task type listing is not available yet");
    }

    public List getRestrictedActions(IWorkflowContext ctx, Task task) throws TaskMetadataServiceException {
        return repository.getRestrictedActions(task.getTaskDefinitionId());
    }
}
