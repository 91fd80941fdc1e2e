/* Stand-in for the rules SDK (not available): an ordered list of a rule's patterns, tests or actions. */
package oracle.rules.sdk.editor.ruleset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Table<T> implements Serializable, Iterable<T> {
    private static final long serialVersionUID = 1L;

    private final Class<T> type;
    private final List<T> entries = new ArrayList<>();

    Table(Class<T> type) {
        this.type = type;
    }

    /** Appends a new empty entry and returns it. */
    public T add() {
        try {
            T entry = type.getDeclaredConstructor().newInstance();
            entries.add(entry);
            return entry;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Iterator<T> iterator() {
        return entries.iterator();
    }
}
