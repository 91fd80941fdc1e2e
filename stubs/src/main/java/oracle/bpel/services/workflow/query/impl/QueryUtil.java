/* Stand-in for the process engine's workflow services (not available): query helpers. */
package oracle.bpel.services.workflow.query.impl;

import java.util.Arrays;
import java.util.List;

import oracle.bpel.services.workflow.common.impl.CommonUtil;
import oracle.bpel.services.workflow.common.model.ObjectFactory;
import oracle.bpel.services.workflow.query.model.PredicateClauseType;
import oracle.bpel.services.workflow.repos.Column;
import oracle.bpel.services.workflow.repos.Predicate;

public class QueryUtil {
    /** The operator codes of filter and rule forms, in the order of Predicate's OP_ constants. */
    private static final List<String> OPERATORS = Arrays.asList("==", "!=", ">", ">=", "<", "<=",
        "CONTAINS", "AND", "OR", "NOT CONTAINS", "BEGINS", "NOT BEGINS", "ENDS", "NOT ENDS");

    public static ObjectFactory getCommonObjectFactory() {
        return CommonUtil.getFactory();
    }

    /** Predicate's operation for an operator code; BEFORE and AFTER are date comparisons. */
    public static int getOperation(String operator) {
        if ("BEFORE".equals(operator)) {
            return Predicate.OP_LT;
        }
        if ("AFTER".equals(operator)) {
            return Predicate.OP_GT;
        }
        int operation = OPERATORS.indexOf(operator);
        if (operation < 0 || operation == Predicate.AND || operation == Predicate.OR) {
            throw new IllegalArgumentException("Unknown operator " + operator);
        }
        return operation;
    }

    /** Joins the clauses into one predicate; null when there is none. */
    public static Predicate getPredicateFromPredicateClause(List clauses) {
        Predicate predicate = null;
        for (Object item : clauses) {
            PredicateClauseType clause = (PredicateClauseType) item;
            Column column = Column.getColumn(clause.getColumn());
            int operation = getOperation(clause.getOperator());
            if (predicate == null) {
                predicate = new Predicate(column, operation, clause.getValue());
            } else {
                int join = "OR".equals(clause.getLogicalOperator()) ? Predicate.OR : Predicate.AND;
                predicate.addClause(join, column, operation, clause.getValue());
            }
        }
        return predicate;
    }
}
