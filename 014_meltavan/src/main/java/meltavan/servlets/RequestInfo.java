package meltavan.servlets;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;

/**
 * Prepare for the Request Information page
 */
public class RequestInfo extends BaseServlet {
  /**
   * handles a user session request,
   *
   * @param request The HttpServletRequest
   * @param response The HttpServletResponse
   * @exception ServletException exception
   * @exception IOException exception
   */
  public void handleRequest(HttpServletRequest request,
                            HttpServletResponse response) throws ServletException,
                                                                 IOException {
    SessionStore sessStore =
      SessionStore.getInstance(request.getSession(false));
    // Records Home as the header navigation entry for this page.
    sessStore.set("headerNavURL", "Home");
    IWorkflowContext wfCtx =
      getWorkflowContextFromSession(response, sessStore);
    // taskId is passed to both lookups as received; any failure lands on the error page.
    String taskId = getParameter(request, "taskId");
    // Both lookups finish before anything is stored, so a failure in either leaves earlier
    // currentTask and lookedupUsers values in the session.
    try {
      /* retrieve the actual task */
      Task currentTask =
        wfSvcClient.getTaskQueryService().getTaskDetailsById(wfCtx,
                                                                     taskId);

      /* find the list of users to request information about this task */
      List users =
        wfSvcClient.getTaskService().getUsersToRequestInfoForTask(wfCtx,
                                                                         taskId);

      /* set the list of users into the  session */
      sessStore.set("lookedupUsers", users);

      /* also the current task */
      sessStore.set("currentTask", currentTask);

      /* redirect to the JSP page that will display the looked up users */
      pageRedirect(request, response, "/RequestInfo.jsp");
    } catch (Exception e) {
      // Printed to standard error as well as stored for the error page.
      e.printStackTrace();
      getStackTraceString(sessStore, e);
      pageRedirect(request, response, "/Error.jsp");
    }
  }
}
