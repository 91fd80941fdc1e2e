/*
 * Handles user login. A request with neither user nor password shows the login JSP. Otherwise it
 * authenticates, gives the session a new id and seeds it with the context, the direct mode, a home
 * URL and default task-list filters. It then redirects to a relative return page or to the task
 * list. Any failure stores a message and forwards back to the login JSP.
 */
package SolriRo;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.tip.pc.api.worklist.IWorklistContext;
import oracle.tip.pc.infra.exception.PCException;
import oracle.tip.pc.services.hw.worklist.servlet.SessionWrapper;
import oracle.tip.pc.services.identity.BPMIdentityException;

/* Login servlet class is consumed when a user 
 * logs into the worklist application.
 */
public class Login extends BaseServlet {

    public void handleRequest(HttpServletRequest request,
                              HttpServletResponse response) throws ServletException,
                                                                   IOException {

        String user     = request.getParameter(AppConstants.PARAM_LOGIN_USER);
        String password = request.getParameter(AppConstants.PARAM_LOGIN_PASSWORD);
        String redirectURL = request.getParameter(AppConstants.PARAM_REDIRECT_URL);

        // The session is created before authentication so that failure messages have somewhere to
        // go, and so that changeSessionId has a session to act on.
        HttpSession userSession = request.getSession(true);
        SessionWrapper sessWrapper = new SessionWrapper(userSession);
        
        // Only the case where both are null shows the form. A single missing value still goes to
        // authenticateUser.
        if (user == null && password == null) {
            pageRedirect(request, response, AppConstants.PAGE_LOGIN_JSP);
            return;
        }
        try {
            IWorklistContext ctx = worklistService.authenticateUser(user, password);
            // The session opened before the login gets a new id once the user is authenticated.
            request.changeSessionId();
            initSessionAttributes(sessWrapper, ctx);
            
            initRequestStatus(sessWrapper);
            
            // getParameter returns the decoded value, so "TaskDetails%3FtaskId%3D5" from
            // validateSession arrives as "TaskDetails?taskId=5", which passes.
            if (redirectURL != null && isRelativeRedirect(redirectURL)) {
                response.sendRedirect(redirectURL);
            } else {
                response.sendRedirect(AppConstants.SERVLET_TASK_LIST);
            }
        } catch (BPMIdentityException ie) {
            // Each apostrophe becomes an acute accent. The backslash only escapes it inside the
            // replacement string.
            sessWrapper.set(AppConstants.SESS_ATTR_ERROR_MESSAGE, ie.getName().replaceAll( "'", "\\\u00B4" ));
            pageRedirect(request, response, AppConstants.PAGE_LOGIN_JSP);
        } catch (PCException pce) {
            sessWrapper.set(AppConstants.SESS_ATTR_ERROR_MESSAGE, pce.getName().replaceAll( "'", "\\\u00B4" ));
            pageRedirect(request, response, AppConstants.PAGE_LOGIN_JSP);
        } catch (Exception e) {
            sessWrapper.set(AppConstants.SESS_ATTR_ERROR_MESSAGE, Utils.nvl(e.getLocalizedMessage()).replaceAll( "'", "\\\u00B4" ));
            pageRedirect(request, response, AppConstants.PAGE_LOGIN_JSP);
        }
    }

    private boolean isRelativeRedirect(String url) {
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c <= ' ' || c == '\\' || c == 0x7F) {
                if (c == ' ' && i > 0) {
                    continue;
                }
                return false;
            }
        }
        if (url.startsWith("/")) {
            return false;
        }
        int end = url.length();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                end = i;
                break;
            }
        }
        return url.substring(0, end).indexOf(':') == -1;
    }

    /**
     * Overwrites any values left from an earlier login in the same session and clears the stored
     * error message, so the login page message does not reappear.
     */
    private void initSessionAttributes(SessionWrapper sessWrapper,
                                       IWorklistContext ctx) {
        sessWrapper.set(AppConstants.SESS_ATTR_WORKLIST_CONTEXT, ctx);
        sessWrapper.set(AppConstants.SESS_ATTR_AUTHENTICATION_MODE, AppConstants.AUTH_MODE_DIRECT);
        sessWrapper.set(AppConstants.SESS_ATTR_HOME_URL, AppConstants.SERVLET_TASK_LIST);
        sessWrapper.remove(AppConstants.SESS_ATTR_ERROR_MESSAGE);
        // Initialize Task list filters
        sessWrapper.set("TaskFilter", "My & Group");
        sessWrapper.set("PriorityFilter", "Any");
        sessWrapper.set("StatusFilter", "ASSIGNED");
        sessWrapper.set("ExpDateFromFilter", "");
        sessWrapper.set("ExpDateToFilter", "");  
        sessWrapper.set("BusinessProcessFilter", "Any");
        sessWrapper.set("SortField", "TaskNumber");
        sessWrapper.set("SortOrder", "ASC"); 
        sessWrapper.set(AppConstants.SESS_ATTR_TASK_LIST_SHOW_CHART, AppConstants.PARAM_VALUE_FALSE);
        sessWrapper.set(AppConstants.SESS_ATTR_KEYWORDS,"");
    }    
}
