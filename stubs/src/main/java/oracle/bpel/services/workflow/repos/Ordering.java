/* Stand-in for the process engine's task repository (not available): the sort order of a task query. */
package oracle.bpel.services.workflow.repos;

import java.io.Serializable;
import java.util.Comparator;

import oracle.bpel.services.workflow.task.model.Task;

public class Ordering implements Serializable, Comparator<Task> {
    private final Column column;
    private final boolean ascending;
    private final boolean nullFirst;

    public Ordering(Column column, boolean ascending, boolean nullFirst) {
        this.column = column;
        this.ascending = ascending;
        this.nullFirst = nullFirst;
    }

    public int compare(Task a, Task b) {
        Object va = column.getValue(a);
        Object vb = column.getValue(b);
        if (va == null || vb == null) {
            return va == vb ? 0 : ((va == null) == nullFirst ? -1 : 1);
        }
        // two strings go through the filters' comparison, which takes numbers as numbers
        int cmp = va instanceof String && vb instanceof String ? Predicate.compare(va, vb)
            : va instanceof Comparable && va.getClass() == vb.getClass()
            ? ((Comparable) va).compareTo(vb) : va.toString().compareToIgnoreCase(vb.toString());
        return ascending ? cmp : -cmp;
    }
}
