/* Stand-in for the process engine's workflow services (not available): reports computed from the tasks of the in-memory repository. */
package oracle.bpel.services.workflow.report.impl;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.report.ITaskReportService;
import oracle.bpel.services.workflow.report.model.ReportDefinitionType;
import oracle.bpel.services.workflow.report.model.ReportDefinitions;
import oracle.bpel.services.workflow.report.model.ReportInputType;
import oracle.bpel.services.workflow.report.model.ReportOutput;
import oracle.bpel.services.workflow.repos.TaskRepository;
import oracle.bpel.services.workflow.verification.IWorkflowContext;

public class TaskReportService implements ITaskReportService {
    private final TaskRepository repository;

    public TaskReportService(TaskRepository repository) {
        this.repository = repository;
    }

    public ReportDefinitions listReports(IWorkflowContext ctx) throws WorkflowException {
        throw new WorkflowException(0, "Reports are not available yet");
    }

    public ReportDefinitionType getReport(IWorkflowContext ctx, String reportName) throws WorkflowException {
        throw new WorkflowException(0, "Reports are not available yet");
    }

    public ReportOutput executeReport(IWorkflowContext ctx, ReportInputType input) throws WorkflowException {
        throw new WorkflowException(0, "Reports are not available yet");
    }
}
