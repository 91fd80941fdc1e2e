/*
 * Prepares the Advanced Search page. It chooses a task type from the request, or else from the one
 * remembered in the session. It loads either that type's task attributes or all task attributes,
 * and stores them in the session store with the operator label map and the operator-list-by-type
 * map before forwarding to AdvancedSearch.jsp. Any exception sends the user to Error.jsp instead.
 */
package meltavan.servlets;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;
import oracle.bpel.services.workflow.worklist.util.FilterUtil;

/**
 * Displays the Advanced Search page.
 *
 */
public class AdvancedSearch extends BaseServlet {
    
    /** Creates a new instance of AdvancedSearch */
    public AdvancedSearch() {
    }
    
    public void handleRequest(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {   
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
        sessStore.set("headerNavURL", "Home");
        IWorkflowContext wfCtx = getWorkflowContextFromSession(response,sessStore);
        try {
            String taskTypeId = getParameter(request, "taskType");
            // A task type in the request takes precedence and is remembered for later requests.
            // Without one, the last remembered value is used.
            if (taskTypeId != null) {
                taskTypeId = getParameter(request, "taskType");
                sessStore.set("advancedSearchTaskType", taskTypeId);
            }
            else {
                if ( sessStore.get("advancedSearchTaskType") != null ) {
                    taskTypeId = (String) sessStore.get("advancedSearchTaskType");
                }
            }
            
            List taskAttrs = null;
            // An empty task type means no type. It is also remembered, so later requests without
            // the parameter keep getting all attributes.
            if (taskTypeId == null || "".equals(taskTypeId)) {
                taskAttrs = wfSvcClient.getTaskMetadataService().getTaskAttributes(wfCtx);
            }
            else {
                taskAttrs = 
                    wfSvcClient.getTaskMetadataService().getTaskAttributesForTaskDefinition(wfCtx,
                    taskTypeId);
            }
            sessStore.set("taskAttrs", taskAttrs);
            sessStore.set("operatorLabelMap", FilterUtil.getOperatorLabelMap());
            sessStore.set("operatorListsMap", FilterUtil.getOperatorListForTypeMap());
            
            pageRedirect(request, response, "/AdvancedSearch.jsp");
        }
        catch (Exception e) {
            // Errors go to Error.jsp without the stack trace being printed.
            getStackTraceString(sessStore, e);
            pageRedirect(request, response, "/Error.jsp");
        }
    }   
}
