/* Stand-in for the process engine's workflow services (not available): user metadata model, a plain data holder. */
package oracle.bpel.services.workflow.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ViewColumnsType implements Serializable {
    private final List<ColumnType> column = new ArrayList<>();

    public List<ColumnType> getColumn() {
        return column;
    }
}
