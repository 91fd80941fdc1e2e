/* Stand-in for the process engine's workflow services (not available): query model, a plain data holder. */
package oracle.bpel.services.workflow.query.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskPredicateType implements Serializable {
    private String assignmentFilter;
    private final List<PredicateClauseType> clause = new ArrayList<>();

    public String getAssignmentFilter() {
        return assignmentFilter;
    }

    public void setAssignmentFilter(String assignmentFilter) {
        this.assignmentFilter = assignmentFilter;
    }

    public List<PredicateClauseType> getClause() {
        return clause;
    }
}
