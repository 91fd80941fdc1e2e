/* Stand-in for the process engine's workflow services (not available): factory of the routing slip model. */
package oracle.bpel.services.workflow.metadata.routingslip.model;

public class ObjectFactory {
    public Participants createParticipants() {
        return new Participants();
    }

    public ParticipantsType.Participant createParticipantsTypeParticipant() {
        return new ParticipantsType.Participant();
    }

    public ParticipantsType.Parallel createParticipantsTypeParallel() {
        return new ParticipantsType.Parallel();
    }

    public ResourceType createResourceType(String name) {
        ResourceType resource = new ResourceType();
        resource.setValue(name);
        return resource;
    }

    public ParallelCompletionCriteriaType createParallelCompletionCriteriaType() {
        return new ParallelCompletionCriteriaType();
    }

    public ParameterType createParameterType(String value) {
        ParameterType parameter = new ParameterType();
        parameter.setValue(value);
        return parameter;
    }
}
