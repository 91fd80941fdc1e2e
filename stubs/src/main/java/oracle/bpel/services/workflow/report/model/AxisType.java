/* Stand-in for the process engine's workflow services (not available): report model, a plain data holder. */
package oracle.bpel.services.workflow.report.model;

import java.io.Serializable;

public class AxisType implements Serializable {
    private String reportColumnName;

    public String getReportColumnName() {
        return reportColumnName;
    }

    public void setReportColumnName(String reportColumnName) {
        this.reportColumnName = reportColumnName;
    }
}
