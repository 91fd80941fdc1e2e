package meltavan.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;

/**
 * Loads a task by taskId for the subtask details page.
 */
public class SubTasks extends BaseServlet {
  /**
   * handles subtask details
   * @param request
   * @param response
   * @exception ServletException
   * @exception IOException
   */
  public void handleRequest(HttpServletRequest request,
                            HttpServletResponse response) throws ServletException,
                                                                 IOException {
    SessionStore sessStore =
      SessionStore.getInstance(request.getSession(false));
    sessStore.set("headerNavURL", "Home");
    IWorkflowContext wfCtx =
      getWorkflowContextFromSession(response, sessStore);
    String taskId = getParameter(request, "taskId");
    // The lookup runs before the session is updated, so on failure any earlier currentTask stays
    // in the session and the error page is shown.
    try {
      /* retrieve the actual task */
      Task currentTask =
        wfSvcClient.getTaskQueryService().getTaskDetailsById(wfCtx,
                                                                     taskId);
      /* set the task retrieved */
      sessStore.set("currentTask", currentTask);
      /* redirect to the JSP page that will display the subtask info */
      pageRedirect(request, response, "/SubTasks.jsp");
    } catch (Exception e) {
      getStackTraceString(sessStore, e);
      pageRedirect(request, response, "/Error.jsp");
    }
  }
}
