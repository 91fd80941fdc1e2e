/* Stand-in for the process engine's workflow services (not available): report model, a plain data holder. */
package oracle.bpel.services.workflow.report.model;

import java.io.Serializable;

public class ReportInputType implements Serializable {
    private String reportName;
    private ReportInputParametersType reportInputParameters;

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public ReportInputParametersType getReportInputParameters() {
        return reportInputParameters;
    }

    public void setReportInputParameters(ReportInputParametersType reportInputParameters) {
        this.reportInputParameters = reportInputParameters;
    }
}
