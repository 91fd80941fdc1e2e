/* Stand-in for the process engine's workflow services (not available): task reports. */
package oracle.bpel.services.workflow.report;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.report.model.ReportDefinitionType;
import oracle.bpel.services.workflow.report.model.ReportDefinitions;
import oracle.bpel.services.workflow.report.model.ReportInputType;
import oracle.bpel.services.workflow.report.model.ReportOutput;
import oracle.bpel.services.workflow.verification.IWorkflowContext;

public interface ITaskReportService {
    ReportDefinitions listReports(IWorkflowContext ctx) throws WorkflowException;

    ReportDefinitionType getReport(IWorkflowContext ctx, String reportName) throws WorkflowException;

    ReportOutput executeReport(IWorkflowContext ctx, ReportInputType input) throws WorkflowException;
}
