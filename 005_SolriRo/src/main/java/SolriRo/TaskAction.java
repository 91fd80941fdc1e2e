/*
 * Handles the form post of a task's action dropdown and always ends in a redirect to the session's
 * home URL, unless no worklist context is found. The status is set to success first and switched
 * to failure only if the chosen worklist call throws, in which case getStackTraceString records
 * the exception in the session. Seven names map to system calls, and every other value is sent as
 * a custom operation.
 */
package SolriRo;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.tip.pc.api.worklist.IWorklistContext;
import oracle.tip.pc.services.hw.worklist.servlet.SessionWrapper;

/**
 * Carries out the action chosen in a task's action dropdown: a system action by its name, anything
 * else as one of the task's outcomes. Then returns to the home page with the request status.
 */
public class TaskAction extends BaseServlet {

  public void handleRequest(HttpServletRequest request,
                            HttpServletResponse response) throws ServletException,
                                                                 IOException  {

    // getSession(false) does not create a session, so a request without one is left to
    // getWorklistContextFromSession.
    SessionWrapper sessWrapper = SessionWrapper.getInstance(request.getSession(false));
    IWorklistContext ctx = getWorklistContextFromSession(response, sessWrapper);
    // With no context the method returns without redirecting and leaves the response to
    // getWorklistContextFromSession.
    if (ctx == null) {
      return;
    }
    String taskId = request.getParameter(AppConstants.PARAM_TASK_ID);
    String action = request.getParameter(AppConstants.PARAM_TASK_ACTION);
    String homeurl = (String)sessWrapper.get(AppConstants.SESS_ATTR_HOME_URL);
    // Set before the call, so only an exception from the worklist service turns the status into
    // failure.
    setRequestStatus(sessWrapper, AppConstants.REQUEST_STATUS_SUCCESS);
    try {
      if ("Acquire".equals(action)) {
        worklistService.acquireTask(ctx, taskId);
      } else if ("Release".equals(action)) {
        worklistService.releaseTask(ctx, taskId);
      } else if ("Escalate".equals(action)) {
        worklistService.escalateTask(ctx, taskId);
      } else if ("Renew".equals(action)) {
        // Renew is the only action that takes an extra argument, the fixed
        // AppConstants.TASK_ACTION_RENEW_DURATION.
        worklistService.renewTask(ctx, taskId, AppConstants.TASK_ACTION_RENEW_DURATION);
      } else if ("Suspend".equals(action)) {
        worklistService.suspendTask(ctx, taskId);
      } else if ("Resume".equals(action)) {
        worklistService.resumeTask(ctx, taskId);
      } else if ("Withdraw".equals(action)) {
        worklistService.withdrawTask(ctx, taskId);
      } else {
        // Any other value, for example "DONE" in the tests, is passed as the operation name with a
        // null payload.
        worklistService.customTaskOperation(ctx, taskId, action, null);
      }
    }
    catch (Exception e) {
      getStackTraceString(sessWrapper, e);
      setRequestStatus(sessWrapper, AppConstants.REQUEST_STATUS_FAILURE);
      homeurl = (String)sessWrapper.get(AppConstants.SESS_ATTR_HOME_URL);
    }
    // Both success and failure land on the home page. For example, suspending a completed task
    // makes TaskList show "Your request failed. Suspend is not possible on task 22 now".
    response.sendRedirect(homeurl);
  }
}
