/* Stand-in for the process engine's workflow services (not available): the client that hands out each service. */
package oracle.bpel.services.workflow.client;

import oracle.bpel.services.workflow.metadata.ITaskMetadataService;
import oracle.bpel.services.workflow.query.ITaskQueryService;
import oracle.bpel.services.workflow.report.ITaskReportService;
import oracle.bpel.services.workflow.runtimeconfig.IRuntimeConfigService;
import oracle.bpel.services.workflow.task.ITaskService;
import oracle.bpel.services.workflow.user.IUserMetadataService;
import oracle.tip.pc.services.identity.BPMAuthorizationService;

public interface IWorkflowServiceClient {
    ITaskQueryService getTaskQueryService();

    ITaskService getTaskService();

    ITaskMetadataService getTaskMetadataService();

    IUserMetadataService getUserMetadataService();

    IRuntimeConfigService getRuntimeConfigService();

    ITaskReportService getTaskReportService();

    BPMAuthorizationService getAuthorizationService(String identityContext);
}
