/*
 * Collects what the history page needs: the task itself, its history list and, when the task
 * belongs to a task group, the history of that group id. Each is stored in the session under its
 * own key before forwarding to the history JSP. A missing taskId redirects to the session's home
 * URL, a null worklist context ends the request, and any exception goes through
 * getStackTraceString to the error page.
 */
package SolriRo;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.tip.pc.api.worklist.IWorklistContext;
import oracle.tip.pc.api.worklist.IWorklistTask;
import oracle.tip.pc.services.hw.worklist.servlet.SessionWrapper;

/**
 * This class handles viewing of Task history.
 */

  public class TaskHistory extends BaseServlet {


  public void handleRequest(HttpServletRequest request, 
                            HttpServletResponse response) throws ServletException, 
                                                                 IOException  {

    SessionWrapper sessWrapper = SessionWrapper.getInstance(request.getSession(false));
    String taskId=request.getParameter("taskId");
    if (taskId == null) {
      response.sendRedirect((String)sessWrapper.get("homeurl"));
      return;
    }
    IWorklistContext ctx = getWorklistContextFromSession(response,sessWrapper);
    if (ctx == null) {
      return;
    }
    try {
      IWorklistTask currentTask = worklistService.getWorklistTaskDetails(ctx, taskId);
      sessWrapper.set("currentTask", currentTask);

      List currentTaskHistory = worklistService.getWorklistTaskHistory(ctx, taskId);
      sessWrapper.set("currentTaskHistory", currentTaskHistory);

      // If this task has a parent, retrieve the parent history
      if (currentTask.getTaskGroupId() != null && !currentTask.getTaskGroupId().equals("")) {
        List currentParentHistory = worklistService.getWorklistTaskHistory(ctx, currentTask.getTaskGroupId());
        sessWrapper.set("currentParentHistory", currentParentHistory);
      }

      pageRedirect(request, response, "/TaskHistory.jsp");    
    }
    catch (Exception e) {
      getStackTraceString(sessWrapper,e);
      pageRedirect(request,response,"/Error.jsp");
    }
  }



}
