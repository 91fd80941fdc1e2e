/* Stand-in for the process engine's workflow services (not available): factory of the report model. */
package oracle.bpel.services.workflow.report.model;

public class ObjectFactory {
    public ReportInputType createReportInputType() {
        return new ReportInputType();
    }

    public ReportInputParametersType createReportInputParametersType() {
        return new ReportInputParametersType();
    }

    public ReportInputParameterType createReportInputParameterType() {
        return new ReportInputParameterType();
    }
}
