/* Stand-in for the process engine's workflow services (not available): task definitions and attributes from the in-memory repository. */
package oracle.bpel.services.workflow.metadata.impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.metadata.ITaskMetadataService;
import oracle.bpel.services.workflow.metadata.TaskMetadataServiceException;
import oracle.bpel.services.workflow.metadata.taskattributes.model.TaskAttribute;
import oracle.bpel.services.workflow.metadata.taskdefinition.model.TaskDefinition;
import oracle.bpel.services.workflow.metadata.taskmetadata.model.TaskMetadata;
import oracle.bpel.services.workflow.repos.TaskRepository;
import oracle.bpel.services.workflow.runtimeconfig.impl.RuntimeConfigService;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabelType;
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

    /** The attribute type of a label's data type. */
    private static final Map<String, String> LABEL_TYPES = Map.of("Text", "String", "Number", "Integer",
        "Date", "Date", "Form", "String", "Url", "String");

    private final TaskRepository repository;
    private final RuntimeConfigService runtimeConfig;

    public TaskMetadataService(TaskRepository repository, RuntimeConfigService runtimeConfig) {
        this.repository = repository;
        this.runtimeConfig = runtimeConfig;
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
        List attributes = getTaskAttributes(ctx);
        if (taskDefinitionId != null) {
            getTaskDefinitionById(ctx, taskDefinitionId);
            for (AttributeLabelType label : runtimeConfig.getMappedLabels(taskDefinitionId)) {
                TaskAttribute attribute = new TaskAttribute();
                attribute.setAttributeColumn(label.getTaskAttribute());
                attribute.setAttributeLabel(label.getLabelName());
                attribute.setAttributeType(LABEL_TYPES.get(label.getDataType()));
                attributes.add(attribute);
            }
        }
        return attributes;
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
        Map outcomes = new LinkedHashMap();
        for (String outcome : getTaskDefinitionById(ctx, taskDefinitionId).getWorkflowConfiguration().getOutcomes()
                                  .getOutcome()) {
            // The locale argument is ignored in this stub. Each label is built from the outcome
            // itself, with the first letter kept and the rest lower-cased, so APPROVE gives
            // Approve. In Oracle's service, the locale chooses the language of the outcome labels.
            outcomes.put(outcome, outcome.substring(0, 1) + outcome.substring(1).toLowerCase(Locale.ENGLISH));
        }
        return outcomes;
    }

    public List listTaskMetadata(IWorkflowContext ctx, String namePattern, String sortField, String sortOrder)
        throws WorkflowException {
        Pattern like = Pattern.compile(Pattern.quote(namePattern == null ? "%" : namePattern).replace("%", "\\E.*\\Q")
                                           .replace("_", "\\E.\\Q"), Pattern.CASE_INSENSITIVE);
        List<TaskMetadata> list = new ArrayList<>();
        for (TaskDefinition definition : repository.getDefinitions().values()) {
            if (like.matcher(definition.getName()).matches()) {
                TaskMetadata metadata = new TaskMetadata();
                metadata.setId(definition.getId());
                metadata.setName(definition.getName());
                metadata.setDomainId(definition.getProcess().getDomainId());
                metadata.setProcessName(definition.getProcess().getProcessName());
                metadata.setProcessVersion(definition.getProcess().getProcessVersion());
                list.add(metadata);
            }
        }
        Comparator<TaskMetadata> order = "ProcessName".equals(sortField)
            ? Comparator.comparing(TaskMetadata::getProcessName, String.CASE_INSENSITIVE_ORDER)
            : "Id".equals(sortField) ? Comparator.comparing(TaskMetadata::getId)
            : Comparator.comparing(TaskMetadata::getName, String.CASE_INSENSITIVE_ORDER);
        list.sort("DESC".equals(sortOrder) ? order.reversed() : order);
        return list;
    }

    public List getRestrictedActions(IWorkflowContext ctx, Task task) throws TaskMetadataServiceException {
        return repository.getRestrictedActions(task.getTaskDefinitionId());
    }
}
