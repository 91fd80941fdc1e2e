/* Stand-in for the process engine's workflow services (not available): report model, a plain data holder. */
package oracle.bpel.services.workflow.report.model;

import java.io.Serializable;

public class ReportDefinitionType implements Serializable {
    private String name;
    private String displayName;
    private ReportParametersType reportParameters;
    private ReportOutputType reportOutput;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public ReportParametersType getReportParameters() {
        return reportParameters;
    }

    public void setReportParameters(ReportParametersType reportParameters) {
        this.reportParameters = reportParameters;
    }

    public ReportOutputType getReportOutput() {
        return reportOutput;
    }

    public void setReportOutput(ReportOutputType reportOutput) {
        this.reportOutput = reportOutput;
    }
}
