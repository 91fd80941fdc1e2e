/* Stand-in for the process engine's workflow services (not available): contexts and task queries. */
package oracle.bpel.services.workflow.query;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.repos.Ordering;
import oracle.bpel.services.workflow.repos.Predicate;
import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.verification.IWorkflowContext;

public interface ITaskQueryService {
    IWorkflowContext authenticate(String user, String password, String realm, Object onBehalfOf) throws WorkflowException;

    IWorkflowContext createContext(HttpServletRequest request) throws WorkflowException;

    IWorkflowContext getWorkflowContext(String token) throws WorkflowException;

    void destroyWorkflowContext(IWorkflowContext ctx) throws WorkflowException;

    Task getTaskDetailsById(IWorkflowContext ctx, String taskId) throws WorkflowException;

    Task getTaskVersionDetails(IWorkflowContext ctx, String taskId, int version) throws WorkflowException;

    List getTaskHistory(IWorkflowContext ctx, String taskId) throws WorkflowException;

    List queryTasks(IWorkflowContext ctx, List displayColumns, List optionalInfo, String assignmentFilter,
                    String keywords, Predicate predicate, Ordering ordering, int startRow, int endRow) throws WorkflowException;

    List queryViewTasks(IWorkflowContext ctx, String viewId, Predicate extraPredicate, Ordering ordering,
                        int startRow, int endRow) throws WorkflowException;
}
