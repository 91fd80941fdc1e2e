/* Stand-in for the process engine's workflow services (not available): report model, a plain data holder. */
package oracle.bpel.services.workflow.report.model;

import java.io.Serializable;

public class ReportResultType implements Serializable {
    private ResultColumnsType resultColumns;
    private ResultRowsType resultRows;

    public ResultColumnsType getResultColumns() {
        return resultColumns;
    }

    public void setResultColumns(ResultColumnsType resultColumns) {
        this.resultColumns = resultColumns;
    }

    public ResultRowsType getResultRows() {
        return resultRows;
    }

    public void setResultRows(ResultRowsType resultRows) {
        this.resultRows = resultRows;
    }
}
