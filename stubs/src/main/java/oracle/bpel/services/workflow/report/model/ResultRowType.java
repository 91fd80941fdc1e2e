/* Stand-in for the process engine's workflow services (not available): report model, a plain data holder. */
package oracle.bpel.services.workflow.report.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultRowType implements Serializable {
    private final List<ResultRowCellType> resultRowCell = new ArrayList<>();

    public List<ResultRowCellType> getResultRowCell() {
        return resultRowCell;
    }
}
