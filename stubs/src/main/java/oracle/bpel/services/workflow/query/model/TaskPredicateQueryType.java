/* Stand-in for the process engine's workflow services (not available): query model, a plain data holder. */
package oracle.bpel.services.workflow.query.model;

import java.io.Serializable;

public class TaskPredicateQueryType implements Serializable {
    private TaskPredicateType predicate;

    public TaskPredicateType getPredicate() {
        return predicate;
    }

    public void setPredicate(TaskPredicateType predicate) {
        this.predicate = predicate;
    }
}
