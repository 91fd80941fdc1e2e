/* Stand-in for the process engine's workflow services (not available): factory of the runtime config model. */
package oracle.bpel.services.workflow.runtimeconfig.model;

public class ObjectFactory {
    public PayloadMapping createPayloadMapping() {
        return new PayloadMapping();
    }

    public AttributeLabelType createAttributeLabelType() {
        return new AttributeLabelType();
    }

    public AttributeLabel createAttributeLabel() {
        return new AttributeLabel();
    }

    public AttributeLabelUsages createAttributeLabelUsages() {
        return new AttributeLabelUsages();
    }

    public LabelUsageType createLabelUsageType() {
        return new LabelUsageType();
    }
}
