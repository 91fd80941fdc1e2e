/* Stand-in for the process engine's workflow services (not available): runtime config model, a plain data holder. */
package oracle.bpel.services.workflow.runtimeconfig.model;

public class AttributeLabel extends AttributeLabelType {
}
