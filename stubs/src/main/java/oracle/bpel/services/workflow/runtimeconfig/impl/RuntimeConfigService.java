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

    public DynamicAssignFunctionsType getUserDynamicAssignmentFunctions(IWorkflowContext ctx) throws WorkflowException {
        throw new WorkflowException(0, "Payload mappings are not available yet");
    }
}
