/* Stand-in for the process engine's workflow services (not available): report model, a plain data holder. */
package oracle.bpel.services.workflow.report.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResultColumnsType implements Serializable {
    private final List<ResultColumnType> resultColumn = new ArrayList<>();

    public List<ResultColumnType> getResultColumn() {
        return resultColumn;
    }
}
