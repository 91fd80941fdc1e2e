/*
 * Shows a task's history. It loads the current task and its list of history entries by id, stores
 * them in the session as "currentTask" and "currentTaskHistory", and redirects to
 * /TaskHistory.jsp. Any exception instead stores the stack trace through the inherited helper and
 * redirects to /Error.jsp.
 */
package meltavan.servlets;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;

public class TaskHistory extends BaseServlet {
    
    public TaskHistory () {
	super();
    }

    public void handleRequest(HttpServletRequest request,
			      HttpServletResponse response)
	throws ServletException, IOException 
    {        
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
        sessStore.set("headerNavURL", "Home");
        IWorkflowContext wfCtx = getWorkflowContextFromSession(response, sessStore);    
	String taskId = getParameter(request, "taskId");
    
	try { 
	    // The task is fetched separately from its history so the page has the current state as
	    // well as the list of earlier entries.
	    Task currentTask = wfSvcClient.getTaskQueryService().getTaskDetailsById(wfCtx, taskId);	    
	    sessStore.set("currentTask", currentTask);
	    
	    //get the task history
	    List historyTasks = wfSvcClient.getTaskQueryService().getTaskHistory(wfCtx, taskId);
	    sessStore.set("currentTaskHistory", historyTasks);
	    
	    pageRedirect(request, response, "/TaskHistory.jsp");
	    
	} catch (Exception e) {
	    getStackTraceString(sessStore, e);	    
	    pageRedirect(request, response, "/Error.jsp");
	} 
    }
    
}
