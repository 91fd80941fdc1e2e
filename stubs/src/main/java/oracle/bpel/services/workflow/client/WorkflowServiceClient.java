/* Stand-in for the process engine's workflow services (not available): the in-memory services over one data set. */
package oracle.bpel.services.workflow.client;

import java.util.Properties;

import oracle.bpel.services.workflow.metadata.ITaskMetadataService;
import oracle.bpel.services.workflow.metadata.impl.TaskMetadataService;
import oracle.bpel.services.workflow.query.ITaskQueryService;
import oracle.bpel.services.workflow.query.impl.TaskQueryService;
import oracle.bpel.services.workflow.report.ITaskReportService;
import oracle.bpel.services.workflow.report.impl.TaskReportService;
import oracle.bpel.services.workflow.repos.TaskRepository;
import oracle.bpel.services.workflow.runtimeconfig.IRuntimeConfigService;
import oracle.bpel.services.workflow.runtimeconfig.impl.RuntimeConfigService;
import oracle.bpel.services.workflow.task.ITaskService;
import oracle.bpel.services.workflow.task.impl.TaskService;
import oracle.bpel.services.workflow.user.IUserMetadataService;
import oracle.bpel.services.workflow.user.impl.UserMetadataService;
import oracle.tip.pc.services.identity.BPMAuthorizationService;
import oracle.tip.pc.services.identity.RealmDirectory;

public class WorkflowServiceClient implements IWorkflowServiceClient {
    private final RealmDirectory directory;
    private final TaskRepository repository;
    private final UserMetadataService userMetadataService;
    private final TaskQueryService taskQueryService;
    private final TaskService taskService;
    private final TaskMetadataService taskMetadataService;
    private final RuntimeConfigService runtimeConfigService;
    private final TaskReportService taskReportService;

    /**
     * Every service here is built in memory over one TaskRepository made from the given
     * properties. The real client's services instead call the workflow services of the running
     * process engine.
     */
    public WorkflowServiceClient(Properties data) {
        directory = new RealmDirectory(data.getProperty("realm"), data);
        repository = new TaskRepository(directory, data);
        userMetadataService = new UserMetadataService();
        taskQueryService = new TaskQueryService(repository, userMetadataService);
        taskService = new TaskService(repository);
        runtimeConfigService = new RuntimeConfigService(repository);
        taskMetadataService = new TaskMetadataService(repository, runtimeConfigService);
        taskReportService = new TaskReportService(repository);
    }

    public ITaskQueryService getTaskQueryService() {
        return taskQueryService;
    }

    public ITaskService getTaskService() {
        return taskService;
    }

    public ITaskMetadataService getTaskMetadataService() {
        return taskMetadataService;
    }

    public IUserMetadataService getUserMetadataService() {
        return userMetadataService;
    }

    public IRuntimeConfigService getRuntimeConfigService() {
        return runtimeConfigService;
    }

    public ITaskReportService getTaskReportService() {
        return taskReportService;
    }

    /** The one realm's directory, whatever identity context is asked for. */
    public BPMAuthorizationService getAuthorizationService(String identityContext) {
        return directory;
    }
}
