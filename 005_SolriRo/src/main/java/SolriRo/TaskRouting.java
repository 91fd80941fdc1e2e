package SolriRo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.tip.pc.api.worklist.ITaskAssignee;
import oracle.tip.pc.api.worklist.IWorklistContext;
import oracle.tip.pc.api.worklist.IWorklistTask;
import oracle.tip.pc.services.hw.worklist.servlet.SessionWrapper;

/**
 * This class handles routing of a task to looked up users or groups.
 */


public class TaskRouting extends BaseServlet {

  /**
   * Handles three routeTask actions. "Rout" completes and routes the task or runs its custom
   * operation. "lookupRoute" adds lookup results to the session map "lookedupUsers", and
   * "viewRout" resets that map. These strings must match what the routing form sends.
   */
  public void handleRequest(HttpServletRequest request, 
                            HttpServletResponse response) throws ServletException, 
                                                                 IOException  {

    SessionWrapper sessWrapper = SessionWrapper.getInstance(request.getSession(false));

    String taskId=request.getParameter("taskId");
    String routingAction=request.getParameter("routeTask");
    String conclusion=request.getParameter("routeConclusion");
    String comments=request.getParameter("taskComments");
    if (taskId == null) {
      response.sendRedirect((String)sessWrapper.get("homeurl"));
      return;
    }
    String userLookupString=request.getParameter("userLookup");
    String[] delegatees=request.getParameterValues("delegatees");
    boolean requestStatusSet = false;

    IWorklistContext ctx = getWorklistContextFromSession(response,sessWrapper);
    if (ctx == null) {
      return;
    }
    try {

      IWorklistTask currentTask = worklistService.getWorklistTaskDetails(ctx, taskId);
      sessWrapper.set("currentTask", currentTask);

      // If Routing, complete the task and route it to the selected assignees,
      // or run the custom operation if none are selected.
      Map newAssignees=null;
      // From here on a failure is reported as a "failure" status on the home page instead of on
      // Error.jsp.
      if (routingAction.equals("Rout")) {
        setRequestStatus(sessWrapper, "success");
        requestStatusSet = true;
        // Convert the selected users to a list of ITaskAssignee objects
        List worklistAssignees = new ArrayList();
        newAssignees = (Map)sessWrapper.get("lookedupUsers");
        // Each delegatee must be a key of "lookedupUsers", that is U_ or G_ plus a name. An
        // unknown key adds null to the list. With no delegatee selected, the task gets the custom
        // operation instead of routing.
        if (delegatees != null) {
          for (int j=0;j<delegatees.length;j++) {
            String delegatee = delegatees[j];
            worklistAssignees.add(newAssignees.get(delegatee));
          }
           worklistService.completeAndRouteTask(ctx, taskId, conclusion, comments, worklistAssignees);
        }
        else {
          worklistService.customTaskOperation(ctx, taskId, conclusion, comments);
        }
        // The looked-up users are cleared only after routing succeeds, so a failed attempt keeps
        // them in the session.
        sessWrapper.remove("lookedupUsers");
        response.sendRedirect((String)sessWrapper.get("homeurl"));
      }
      // If in the middle of looking up new delegatee user list, update the delegateeList
      else if (routingAction.equals("lookupRoute")) {
        // Lookup possible new assignee(s) to Route to
        String assigneeType=request.getParameter("assigneeType");
        newAssignees = (Map)sessWrapper.get("lookedupUsers");
        // Lookups accumulate across requests until viewRout or a successful route resets the map.
        // A repeated key replaces its earlier entry.
        if (newAssignees == null)
          newAssignees = new HashMap();
        List possibleAssignees = worklistService.lookupAssignees(ctx, assigneeType, userLookupString);
        // Add new assignees to a Map of ITaskAssignees objects.  Map key is the prefixed name.
        for (int i=0;i<possibleAssignees.size();i++) {
          ITaskAssignee assignee = (ITaskAssignee)possibleAssignees.get(i);
          // Note: a user and group may have the same name.  For this
          // reason, prepend U_ or G_ to the key in the Map.
          String mapKey = assignee.getName();
          // A user and a group both named sales become the keys U_sales and G_sales.
          if (assignee.getIsGroup())
            mapKey = "G_"+mapKey;
          else
            mapKey = "U_"+mapKey;
          newAssignees.put(mapKey,assignee);
        }
        sessWrapper.set("lookedupUsers",newAssignees);

        // Just re-display routing page
        pageRedirect(request, response, "/TaskRouting.jsp");        
      }
      // Just view the assignees
      else if (routingAction.equals("viewRout")) {
        // Start with an empty set of looked up assignees
        newAssignees = new HashMap();
        sessWrapper.set("lookedupUsers",newAssignees);

        // Just view Routing page
        pageRedirect(request, response, "/TaskRouting.jsp");        
      }
    }
    catch (Exception e) {
      getStackTraceString(sessWrapper,e);
      if (requestStatusSet) {
        setRequestStatus(sessWrapper, "failure");
        response.sendRedirect((String)sessWrapper.get("homeurl"));
      }
      else {
        pageRedirect(request,response,"/Error.jsp");
      }
    }
  }


}
