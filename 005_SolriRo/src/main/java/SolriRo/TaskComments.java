/*
 * Loads one task by the taskId parameter, stores it in the session as currentTask and forwards to
 * the comments page, which reads it from there. A missing taskId redirects to the session's home
 * URL, and a null worklist context ends the request. Any exception while loading is passed to
 * getStackTraceString, and the user is then forwarded to the error page.
 */
package SolriRo;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.tip.pc.api.worklist.IWorklistContext;
import oracle.tip.pc.api.worklist.IWorklistTask;
import oracle.tip.pc.services.hw.worklist.servlet.SessionWrapper;

/**
 * This class handles viewing of Task comments.
 */

  public class TaskComments extends BaseServlet  {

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
      pageRedirect(request, response, "/TaskComments.jsp");    
    }
    catch (Exception e) {
      getStackTraceString(sessWrapper,e);
      pageRedirect(request,response,"/Error.jsp");
    }
  }


}
