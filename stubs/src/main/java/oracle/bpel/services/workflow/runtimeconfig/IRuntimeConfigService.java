/* Stand-in for the process engine's workflow services (not available): attribute labels and payload mappings. */
package oracle.bpel.services.workflow.runtimeconfig;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabel;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabelUsageList;
import oracle.bpel.services.workflow.runtimeconfig.model.DynamicAssignFunctionsType;
import oracle.bpel.services.workflow.runtimeconfig.model.PayloadMapping;
import oracle.bpel.services.workflow.runtimeconfig.model.PayloadMappingsList;
import oracle.bpel.services.workflow.verification.IWorkflowContext;

/**
 * Declares only part of the engine's runtime configuration service; the real interface has further
 * operations that this stub leaves out.
 */
public interface IRuntimeConfigService {
    AttributeLabelUsageList getAttributeLabelUsages(IWorkflowContext ctx, String labelDataType) throws WorkflowException;

    void deleteAttributeLabel(IWorkflowContext ctx, String labelId) throws WorkflowException;

    void createAttributeLabel(IWorkflowContext ctx, AttributeLabel label) throws WorkflowException;

    PayloadMappingsList getWorkflowPayloadMappings(IWorkflowContext ctx, String workflowId) throws WorkflowException;

    void createPayloadMapping(IWorkflowContext ctx, PayloadMapping mapping) throws WorkflowException;

    void deletePayloadMapping(IWorkflowContext ctx, PayloadMapping mapping) throws WorkflowException;

    DynamicAssignFunctionsType getUserDynamicAssignmentFunctions(IWorkflowContext ctx) throws WorkflowException;
}
