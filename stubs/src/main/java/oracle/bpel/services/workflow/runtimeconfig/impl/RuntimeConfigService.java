/* Stand-in for the process engine's workflow services (not available): attribute labels and payload mappings, held in memory. */
package oracle.bpel.services.workflow.runtimeconfig.impl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.metadata.taskdefinition.model.TaskDefinition;
import oracle.bpel.services.workflow.repos.TaskRepository;
import oracle.bpel.services.workflow.runtimeconfig.IRuntimeConfigService;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabel;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabelType;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabelUsageList;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabelUsages;
import oracle.bpel.services.workflow.runtimeconfig.model.DynamicAssignFunctionsType;
import oracle.bpel.services.workflow.runtimeconfig.model.LabelUsageType;
import oracle.bpel.services.workflow.runtimeconfig.model.PayloadMapping;
import oracle.bpel.services.workflow.runtimeconfig.model.PayloadMappingsList;
import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.verification.IWorkflowContext;

public class RuntimeConfigService implements IRuntimeConfigService {
    public static final int NOT_FOUND = 10301;
    public static final int DUPLICATE = 10302;

    private final TaskRepository repository;
    private final Map<String, AttributeLabelType> labels = new LinkedHashMap<>();
    private final List<PayloadMapping> mappings = new ArrayList<>();
    private int lastId;

    public RuntimeConfigService(TaskRepository repository) {
        this.repository = repository;
    }

    /** One entry a label (of the given data type, or of all when null), with the task types that map it. */
    public synchronized AttributeLabelUsageList getAttributeLabelUsages(IWorkflowContext ctx, String labelDataType)
        throws WorkflowException {
        AttributeLabelUsageList list = new AttributeLabelUsageList();
        for (AttributeLabelType label : labels.values()) {
            if (labelDataType != null && !labelDataType.equals(label.getDataType())) {
                continue;
            }
            AttributeLabelUsages usages = RuntimeConfigUtil.getFactory().createAttributeLabelUsages();
            usages.setLabel(copy(label));
            for (PayloadMapping mapping : mappings) {
                if (mapping.getLabel().getId().equals(label.getId())) {
                    LabelUsageType usage = RuntimeConfigUtil.getFactory().createLabelUsageType();
                    usage.setWorkflowId(mapping.getWorkflowId());
                    TaskDefinition definition = repository.getDefinitions().get(mapping.getWorkflowId());
                    usage.setWorkflowName(definition == null ? mapping.getWorkflowId() : definition.getName());
                    usage.setPayloadAttribute(mapping.getPayloadAttribute());
                    usages.getUsage().add(usage);
                }
            }
            list.getAttributeLabelUsages().add(usages);
        }
        return list;
    }

    /** Drops the label and every mapping to it. */
    public synchronized void deleteAttributeLabel(IWorkflowContext ctx, String labelId) throws WorkflowException {
        if (labels.remove(labelId) == null) {
            throw new WorkflowException(NOT_FOUND, "No attribute label " + labelId);
        }
        for (PayloadMapping mapping : new ArrayList<>(mappings)) {
            if (mapping.getLabel().getId().equals(labelId)) {
                deletePayloadMapping(ctx, mapping);
            }
        }
    }

    /** Stores a new label under a new id, active from now; its name must be new. */
    public synchronized void createAttributeLabel(IWorkflowContext ctx, AttributeLabel label) throws WorkflowException {
        if (findLabel(label.getLabelName()) != null) {
            throw new WorkflowException(DUPLICATE, "An attribute label named " + label.getLabelName() + " exists");
        }
        // Label ids come from a counter that starts at one for each instance and never carries
        // over, unlike the engine, which stores labels and their ids in its database.
        label.setId(String.valueOf(++lastId));
        label.setActive(true);
        label.setCreatedDate(Calendar.getInstance());
        labels.put(label.getId(), copy(label));
    }

    public synchronized PayloadMappingsList getWorkflowPayloadMappings(IWorkflowContext ctx, String workflowId)
        throws WorkflowException {
        PayloadMappingsList list = new PayloadMappingsList();
        for (PayloadMapping mapping : mappings) {
            if (mapping.getWorkflowId().equals(workflowId)) {
                PayloadMapping copy = RuntimeConfigUtil.getFactory().createPayloadMapping();
                copy.setWorkflowId(workflowId);
                copy.setLabel(copy(mapping.getLabel()));
                copy.setPayloadAttribute(mapping.getPayloadAttribute());
                list.getPayloadMapping().add(copy);
            }
        }
        return list;
    }

    /**
     * Maps a payload attribute of a task type to a stored label (found by id, else by name), in
     * place of that type's earlier mapping to the label; the type's tasks get the attribute's
     * value in the label's flex field.
     */
    public synchronized void createPayloadMapping(IWorkflowContext ctx, PayloadMapping mapping) throws WorkflowException {
        AttributeLabelType label = mapping.getLabel() == null ? null
            : mapping.getLabel().getId() != null ? labels.get(mapping.getLabel().getId())
            : findLabel(mapping.getLabel().getLabelName());
        if (label == null) {
            throw new WorkflowException(NOT_FOUND, "No attribute label "
                + (mapping.getLabel() == null ? null : mapping.getLabel().getLabelName()));
        }
        TaskDefinition definition = repository.getDefinitions().get(mapping.getWorkflowId());
        if (definition == null) {
            throw new WorkflowException(NOT_FOUND, "No task definition " + mapping.getWorkflowId());
        }
        PayloadMapping stored = new PayloadMapping();
        stored.setWorkflowId(mapping.getWorkflowId());
        stored.setLabel(label);
        stored.setPayloadAttribute(mapping.getPayloadAttribute());
        deletePayloadMapping(ctx, stored);
        mappings.add(stored);
        // Existing tasks of the type get the flex value straight away here, whereas the engine
        // fills mapped flex fields only on tasks created after the mapping is made.
        for (Task task : repository.getTasks()) {
            if (stored.getWorkflowId().equals(task.getTaskDefinitionId())) {
                String value = task.getPayload().get(stored.getPayloadAttribute());
                if (value != null) {
                    task.getPayload().put(label.getTaskAttribute(), value);
                }
            }
        }
    }

    /** Drops the task type's mapping to the label, and the label's flex field from its tasks. */
    public synchronized void deletePayloadMapping(IWorkflowContext ctx, PayloadMapping mapping) throws WorkflowException {
        for (PayloadMapping stored : new ArrayList<>(mappings)) {
            if (stored.getWorkflowId().equals(mapping.getWorkflowId())
                && stored.getLabel().getId().equals(mapping.getLabel().getId())) {
                mappings.remove(stored);
                for (Task task : repository.getTasks()) {
                    if (stored.getWorkflowId().equals(task.getTaskDefinitionId())) {
                        task.getPayload().remove(stored.getLabel().getTaskAttribute());
                    }
                }
            }
        }
    }

    /** The labels a task type's payload is mapped to, in the order they were mapped. */
    public synchronized List<AttributeLabelType> getMappedLabels(String workflowId) {
        List<AttributeLabelType> mapped = new ArrayList<>();
        for (PayloadMapping mapping : mappings) {
            if (mapping.getWorkflowId().equals(workflowId)) {
                mapped.add(copy(mapping.getLabel()));
            }
        }
        return mapped;
    }

    private AttributeLabelType findLabel(String labelName) {
        for (AttributeLabelType label : labels.values()) {
            if (label.getLabelName().equals(labelName)) {
                return label;
            }
        }
        return null;
    }

    private static AttributeLabelType copy(AttributeLabelType label) {
        AttributeLabelType copy = RuntimeConfigUtil.getFactory().createAttributeLabelType();
        copy.setId(label.getId());
        copy.setLabelName(label.getLabelName());
        copy.setTaskAttribute(label.getTaskAttribute());
        copy.setActive(label.isActive());
        copy.setCreatedDate(label.getCreatedDate());
        copy.setDataType(label.getDataType());
        copy.setWorkflowType(label.getWorkflowType());
        return copy;
    }

    /** The functions a rule may pick a group member with: name and label. */
    public DynamicAssignFunctionsType getUserDynamicAssignmentFunctions(IWorkflowContext ctx) throws WorkflowException {
        DynamicAssignFunctionsType functions = new DynamicAssignFunctionsType();
        // Always the same two functions, whereas the engine lists whichever functions are
        // registered in its configuration, custom ones included.
        String[][] known = { { "LEAST_BUSY", "Least busy member" }, { "ROUND_ROBIN", "Each member in turn" } };
        for (String[] function : known) {
            oracle.bpel.services.workflow.runtimeconfig.model.DynamicAssignFunctionType type =
                new oracle.bpel.services.workflow.runtimeconfig.model.DynamicAssignFunctionType();
            type.setName(function[0]);
            type.setLabel(function[1]);
            functions.getDynamicAssignFunction().add(type);
        }
        return functions;
    }
}
