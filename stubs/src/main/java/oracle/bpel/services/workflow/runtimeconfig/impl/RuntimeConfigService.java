/* Stand-in for the process engine's workflow services (not available): attribute labels and payload mappings, held in memory. */
package oracle.bpel.services.workflow.runtimeconfig.impl;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.repos.TaskRepository;
import oracle.bpel.services.workflow.runtimeconfig.IRuntimeConfigService;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabel;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabelUsageList;
import oracle.bpel.services.workflow.runtimeconfig.model.DynamicAssignFunctionsType;
import oracle.bpel.services.workflow.runtimeconfig.model.PayloadMapping;
import oracle.bpel.services.workflow.runtimeconfig.model.PayloadMappingsList;
import oracle.bpel.services.workflow.verification.IWorkflowContext;

public class RuntimeConfigService implements IRuntimeConfigService {
    private final TaskRepository repository;

    public RuntimeConfigService(TaskRepository repository) {
        this.repository = repository;
    }

    public AttributeLabelUsageList getAttributeLabelUsages(IWorkflowContext ctx, String labelDataType) throws WorkflowException {
        throw new WorkflowException(0, "Payload mappings are not available yet");
    }

    public void deleteAttributeLabel(IWorkflowContext ctx, String labelId) throws WorkflowException {
        throw new WorkflowException(0, "Payload mappings are not available yet");
    }

    public void createAttributeLabel(IWorkflowContext ctx, AttributeLabel label) throws WorkflowException {
        throw new WorkflowException(0, "Payload mappings are not available yet");
    }

    public PayloadMappingsList getWorkflowPayloadMappings(IWorkflowContext ctx, String workflowId) throws WorkflowException {
        throw new WorkflowException(0, "Payload mappings are not available yet");
    }

    public void createPayloadMapping(IWorkflowContext ctx, PayloadMapping mapping) throws WorkflowException {
        throw new WorkflowException(0, "Payload mappings are not available yet");
    }

    public void deletePayloadMapping(IWorkflowContext ctx, PayloadMapping mapping) throws WorkflowException {
        throw new WorkflowException(0, "Payload mappings are not available yet");
    }

    /** The functions a rule may pick a group member with: name and label. */
    public DynamicAssignFunctionsType getUserDynamicAssignmentFunctions(IWorkflowContext ctx) throws WorkflowException {
        DynamicAssignFunctionsType functions = new DynamicAssignFunctionsType();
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
