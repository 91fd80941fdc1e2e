/*
 * Looks up a worklist user, a group or both from the userName and groupName parameters and stores
 * them in the session as currentUser and currentGroup for the user information page. A null
 * worklist context ends the request before any parameter is read, and any exception from a lookup
 * goes through getStackTraceString to the error page.
 */
package SolriRo;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.tip.pc.api.worklist.IWorklistContext;
import oracle.tip.pc.api.worklist.IWorklistGroup;
import oracle.tip.pc.api.worklist.IWorklistUser;
import oracle.tip.pc.services.hw.worklist.servlet.SessionWrapper;

/**
 * This class handles viewing information about a WorklistUser or Group.
 */


public class UserInfo extends BaseServlet  {

  public void handleRequest(HttpServletRequest request, 
                            HttpServletResponse response) throws ServletException, 
                                                                 IOException  {

    SessionWrapper sessWrapper = SessionWrapper.getInstance(request.getSession(false));
    IWorklistContext ctx = getWorklistContextFromSession(response,sessWrapper);
    if (ctx == null) {
      return;
    }
    String userName=request.getParameter("userName");
    String groupName=request.getParameter("groupName");
    try {

      // The two lookups are independent: either parameter, both or neither may be given, and with
      // neither the page is shown without any new lookup.
      if (userName != null) {
        IWorklistUser currentUser=worklistService.getUserInfo(ctx,userName);
        sessWrapper.set("currentUser",currentUser);
      }
      
      if (groupName != null) {
        IWorklistGroup currentGroup=worklistService.getGroupInfo(ctx,groupName);
        sessWrapper.set("currentGroup",currentGroup);
      }

      pageRedirect(request, response, "/UserInfo.jsp");    
    }
    catch (Exception e) {
      getStackTraceString(sessWrapper,e);
      pageRedirect(request,response,"/Error.jsp");
    }
  }

}
