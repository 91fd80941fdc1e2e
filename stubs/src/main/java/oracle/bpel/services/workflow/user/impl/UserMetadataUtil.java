/* Stand-in for the process engine's workflow services (not available): the user metadata model's factory. */
package oracle.bpel.services.workflow.user.impl;

import java.util.ArrayList;
import java.util.List;

import oracle.bpel.services.workflow.query.model.PredicateClauseType;
import oracle.bpel.services.workflow.user.model.ObjectFactory;
import oracle.bpel.services.workflow.user.model.UserViewDetailType;

public class UserMetadataUtil {
    private static final ObjectFactory sFactory = new ObjectFactory();

    public static ObjectFactory getFactory() {
        return sFactory;
    }

    /** The task definitions a view is restricted to: its "taskDefinitionId ==" clauses. */
    public static List<String> getTaskDefnIdsForView(UserViewDetailType view) {
        List<String> ids = new ArrayList<>();
        if (view.getViewFilter() != null) {
            for (PredicateClauseType clause : view.getViewFilter().getClause()) {
                if ("taskDefinitionId".equals(clause.getColumn()) && "==".equals(clause.getOperator())) {
                    ids.add(clause.getValue());
                }
            }
        }
        return ids;
    }
}
