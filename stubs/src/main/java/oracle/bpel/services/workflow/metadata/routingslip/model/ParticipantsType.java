/* Stand-in for the process engine's workflow services (not available): routing slip model, the steps of a routing slip. */
package oracle.bpel.services.workflow.metadata.routingslip.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ParticipantsType {
    /** One step whose resources share the task. */
    public static class Participant implements Serializable {
        private String name;
        private final List<ResourceType> resource = new ArrayList<>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ResourceType> getResource() {
            return resource;
        }
    }

    /** One step whose resources each get a subtask and vote. */
    public static class Parallel implements Serializable {
        private String name;
        private ParallelCompletionCriteriaType vote;
        private final List resourceOrRoutingSlip = new ArrayList();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ParallelCompletionCriteriaType getVote() {
            return vote;
        }

        public void setVote(ParallelCompletionCriteriaType vote) {
            this.vote = vote;
        }

        public List getResourceOrRoutingSlip() {
            return resourceOrRoutingSlip;
        }
    }
}
