/* Stand-in for the process engine's task repository (not available): clauses on task columns, joined by AND or OR from left to right. */
package oracle.bpel.services.workflow.repos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import oracle.bpel.services.workflow.task.model.IdentityType;
import oracle.bpel.services.workflow.task.model.Task;

/**
 * Clauses are tested in memory against each Task through matches, whereas the engine turns a
 * predicate into a condition of the SQL query run against its task database.
 */
public class Predicate implements Serializable {
    public static final int OP_EQ = 0;
    public static final int OP_NEQ = 1;
    public static final int OP_GT = 2;
    public static final int OP_GTE = 3;
    public static final int OP_LT = 4;
    public static final int OP_LTE = 5;
    public static final int OP_CONTAINS = 6;
    public static final int AND = 7;
    public static final int OR = 8;
    public static final int OP_NOT_CONTAINS = 9;
    public static final int OP_BEGINS = 10;
    public static final int OP_NOT_BEGINS = 11;
    public static final int OP_ENDS = 12;
    public static final int OP_NOT_ENDS = 13;

    private final List<Object[]> clauses = new ArrayList<>();

    public Predicate(Column column, int operation, Object value) {
        clauses.add(new Object[] { AND, column, operation, value });
    }

    public Predicate addClause(int logicalOperator, Column column, int operation, Object value) {
        clauses.add(new Object[] { logicalOperator, column, operation, value });
        return this;
    }

    public boolean matches(Task task) {
        boolean result = true;
        for (int i = 0; i < clauses.size(); i++) {
            Object[] clause = clauses.get(i);
            boolean test = test(((Column) clause[1]).getValue(task), (Integer) clause[2], clause[3]);
            result = i == 0 ? test : ((Integer) clause[0] == OR ? result || test : result && test);
        }
        return result;
    }

    private static boolean test(Object actual, int operation, Object expected) {
        if (actual instanceof List) {
            // A list of identities matches when one of them does (all of them, for a negation).
            boolean negated = operation == OP_NEQ || operation == OP_NOT_CONTAINS
                || operation == OP_NOT_BEGINS || operation == OP_NOT_ENDS;
            for (Object item : (List) actual) {
                Object id = item instanceof IdentityType ? ((IdentityType) item).getId() : item;
                if (test(id, operation, expected) != negated) {
                    return !negated;
                }
            }
            return negated;
        }
        if (actual == null || expected == null) {
            return operation == OP_NEQ ? actual != expected : (operation == OP_EQ && actual == expected);
        }
        if (operation >= OP_CONTAINS && operation != AND && operation != OR) {
            String text = actual.toString().toLowerCase();
            String part = expected.toString().toLowerCase();
            switch (operation) {
                case OP_CONTAINS: return text.contains(part);
                case OP_NOT_CONTAINS: return !text.contains(part);
                case OP_BEGINS: return text.startsWith(part);
                case OP_NOT_BEGINS: return !text.startsWith(part);
                case OP_ENDS: return text.endsWith(part);
                default: return !text.endsWith(part);
            }
        }
        int cmp = compare(actual, expected);
        switch (operation) {
            case OP_EQ: return cmp == 0;
            case OP_NEQ: return cmp != 0;
            case OP_GT: return cmp > 0;
            case OP_GTE: return cmp >= 0;
            case OP_LT: return cmp < 0;
            default: return cmp <= 0;
        }
    }

    /** Compares a task value with a filter value, which may be a String, a Date or a Calendar. */
    static int compare(Object actual, Object expected) {
        if (actual instanceof Calendar) {
            long time = ((Calendar) actual).getTimeInMillis();
            long other = expected instanceof Calendar ? ((Calendar) expected).getTimeInMillis()
                : expected instanceof Date ? ((Date) expected).getTime() : Long.parseLong(expected.toString());
            return Long.compare(time, other);
        }
        if (actual instanceof Integer) {
            try {
                return Integer.compare((Integer) actual, Integer.parseInt(expected.toString().trim()));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        if (actual instanceof String && NUMBER.matcher((String) actual).matches()
            && NUMBER.matcher(expected.toString().trim()).matches()) {
            // a Number flex field's value
            return new java.math.BigDecimal((String) actual).compareTo(new java.math.BigDecimal(expected.toString().trim()));
        }
        return actual.toString().compareToIgnoreCase(expected.toString());
    }

    private static final java.util.regex.Pattern NUMBER = java.util.regex.Pattern.compile("-?\\d+(\\.\\d+)?");
}
