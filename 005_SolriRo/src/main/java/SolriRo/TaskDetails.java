package SolriRo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.tip.pc.api.worklist.IWorklistContext;
import oracle.tip.pc.api.worklist.IWorklistTask;
import oracle.tip.pc.services.hw.worklist.WorklistService;
import oracle.tip.pc.services.hw.worklist.servlet.SessionWrapper;

/**
 * This class handles the TaskDetails requests.
 */


public class TaskDetails extends BaseServlet {
 

  public void handleRequest(HttpServletRequest request, 
                            HttpServletResponse response) throws ServletException, 
                                                                 IOException  {

    SessionWrapper sessWrapper = SessionWrapper.getInstance(request.getSession(false));

    String taskId = request.getParameter("taskId");
    String taskVersion = request.getParameter("taskVersion");
    if (taskId == null) {
      response.sendRedirect((String)sessWrapper.get("homeurl"));
      return;
    }
      
    IWorklistContext ctx = getWorklistContextFromSession(response,sessWrapper);
    if (ctx == null) {
      return;
    }
    try {
      // The latest task is always loaded first, because its version number is needed before a
      // requested older version replaces it.
      IWorklistTask currentTask = worklistService.getWorklistTaskDetails(ctx, taskId);

      // If taskVersion passed retrieve the modified version.
      if (taskVersion != null && !taskVersion.equals("")) {
        // For example, with the latest version at 5 and taskVersion "3", taskMaxVersion becomes
        // "5" and currentTask becomes version 3. A non-numeric taskVersion throws into the catch
        // instead.
        sessWrapper.set("taskMaxVersion",Integer.toString(currentTask.getVersionNumber()));
        Integer version = new Integer(taskVersion);
        currentTask = worklistService.getWorklistTaskVersionDetails(ctx, taskId, version);
        sessWrapper.set("taskVersion",taskVersion);
      }
      sessWrapper.set("currentTask", currentTask);

      // Retrieve the Task History for this Task.
      List currentTaskHistory = worklistService.getWorklistTaskHistory(ctx, taskId);
      // History is fetched by taskId alone, so it is the same whichever version is being shown.
      sessWrapper.set("currentTaskHistory", currentTaskHistory);

      // Redirect to the custom details page if the task defines one.  If the page
      // begins with http://, post to that URL and write its response instead.
        String customJsp = currentTask.getCustomDetailsPage();
        // A null custom page falls through to the standard details page.
        if (customJsp != null) {
            if (!customJsp.startsWith("http://")) {
                pageRedirect(request, response, currentTask.getCustomDetailsPage());
            }
            else {
                HashMap map = new HashMap();
                
                // Pass the Worklist Context in the form field (like a cookie)
                map.put("bpmWorklistTaskId",currentTask.getTaskId());
                // taskVersion is null or empty here when no version was requested.
                map.put("bpmWorklistTaskVersion",taskVersion);
                map.put("bpmWorklistContext",ctx.getSessionKey());
                String encoding = currentTask.getPayloadEncoding();                
                map.put("worklistPayloadJSPEncoding",encoding);

                String serverName = request.getServerName();
                int serverPort = request.getServerPort();
                
                String homeURL = "TaskList";
                map.put("worklistHomePage",homeURL);
            
                // Whatever the post returns is written as the response body in place of a
                // forwarded page.
                response.getOutputStream().println(WorklistService.getWorklistService().doPost(customJsp,serverName,serverPort,map));
            }
        }
      else {
        pageRedirect(request, response, "/TaskDetails.jsp");
      }
    }
    catch (Exception e) {
      getStackTraceString(sessWrapper,e);
      pageRedirect(request,response,"/Error.jsp");
    }
  }


}
