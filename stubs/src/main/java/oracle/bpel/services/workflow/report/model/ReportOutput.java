/* Stand-in for the process engine's workflow services (not available): report model, a plain data holder. */
package oracle.bpel.services.workflow.report.model;

import java.io.Serializable;

public class ReportOutput implements Serializable {
    private ReportResultType reportResult;

    public ReportResultType getReportResult() {
        return reportResult;
    }

    public void setReportResult(ReportResultType reportResult) {
        this.reportResult = reportResult;
    }
}
