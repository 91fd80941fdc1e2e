/* Stand-in for the process engine's workflow services (not available): report model, a plain data holder. */
package oracle.bpel.services.workflow.report.model;

import java.io.Serializable;

public class ReportOutputType implements Serializable {
    private ChartType chart;
    private ReportColumnsType reportColumns;

    public ChartType getChart() {
        return chart;
    }

    public void setChart(ChartType chart) {
        this.chart = chart;
    }

    public ReportColumnsType getReportColumns() {
        return reportColumns;
    }

    public void setReportColumns(ReportColumnsType reportColumns) {
        this.reportColumns = reportColumns;
    }
}
