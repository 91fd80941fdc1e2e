/*
 * Shows the details of one task. It loads the latest task by id and, when a "taskVersion"
 * parameter is given, replaces it with that earlier version. It records both the highest version
 * number and the requested version in the session, stores the task as "currentTask" and redirects
 * to /TaskDetails.jsp. A missing id sends the user home, and any error leads to /Error.jsp.
 */
package meltavan.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;

public class TaskDetails extends BaseServlet  {

    public TaskDetails () {
        super();
    }

    public void handleRequest(HttpServletRequest request, 
                              HttpServletResponse response)
                              throws ServletException, IOException {
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
        sessStore.set("headerNavURL", "Home");
        IWorkflowContext wfCtx = getWorkflowContextFromSession(response, sessStore);

        String taskId = getParameter(request, "taskId");
        String taskVersion = getParameter(request, "taskVersion");

        if (taskId == null) {
            response.sendRedirect((String)sessStore.get("homeurl"));
            return;
        }

        try {   
            Task currentTask = wfSvcClient.getTaskQueryService().getTaskDetailsById(wfCtx, taskId);
            // The latest version number is saved before the older version replaces currentTask, so
            // the page can show both the requested version and the newest one.
            if (taskVersion != null && !taskVersion.equals("")) {
                sessStore.set("taskMaxVersion", Integer.toString(currentTask.getSystemAttributes().getVersion()));
                // Text that is not a number makes this constructor throw NumberFormatException,
                // which the catch below sends to /Error.jsp.
                Integer version = new Integer(taskVersion);
                currentTask = wfSvcClient.getTaskQueryService().getTaskVersionDetails(wfCtx, taskId, version);
                sessStore.set("taskVersion", taskVersion);
            }
            sessStore.set("currentTask", currentTask);   
            
            pageRedirect(request, response, "/TaskDetails.jsp");

        } catch (Exception e) {
            e.printStackTrace();
            getStackTraceString(sessStore, e);
            pageRedirect(request, response, "/Error.jsp");
        } 
    }
}
