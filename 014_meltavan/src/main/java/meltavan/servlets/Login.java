/*
 * Logs a user in with the user name, password and realm from the request, or else as the
 * container's signed-in remote user. It then fills a fresh SessionStore with the workflow context,
 * preferences and default task list filters. It runs after BaseServlet lets requests to Login
 * through without a session. On success the browser is redirected to a relative redirectURL or to
 * TaskList; on failure the error text goes into errorMessage and Login.jsp is shown.
 */
package meltavan.servlets;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;

public class Login extends BaseServlet

{
    public Login() {
    }

    // Handle the HTTP requests
    public void handleRequest(HttpServletRequest request,
                              HttpServletResponse response) throws ServletException,
                                                                   IOException {
        // Get request parameters
        String user = getParameter(request, "user");
        String password = getParameter(request, "password");
        String realm = getParameter(request, "realm");
        String redirectURL = getParameter(request, "redirectURL");
        
        // Create a new session
        HttpSession userSession = request.getSession(true);
        // A session is created here even when only the form will be shown.
        SessionStore sessStore = new SessionStore(userSession);

        String remoteUser = request.getRemoteUser();

        // Send user to login page if no login credentials are specified
        if (user == null && password == null && remoteUser == null) {            
            // With no user, no password and no container user, only the form is shown.
            pageRedirect(request, response, "/Login.jsp");
        } else {            
            // Create a workflow context
            try {
                IWorkflowContext wfCtx = null;

                // A user name selects form login with the given password and realm; otherwise,
                // including a password with no user, the context comes from the request's remote
                // user.
                if (user != null) {
                    wfCtx =
                            wfSvcClient.getTaskQueryService().authenticate(user,
                                                                           password,
                                                                           realm,
                                                                           null);

                } else {
                    wfCtx =
                            wfSvcClient.getTaskQueryService().createContext(request);
                }

                // Authenticated: the session gets a new id, so an id known before login is no use
                request.changeSessionId();

                // Save workflow context in session attribute
                initSessionAttributes(sessStore, wfCtx);

                // initialize request status to 'none'
                initRequestStatus(sessStore);

                // Redirect to default page
                if (redirectURL != null && isRelativeURL(redirectURL)) {
                    // Only a relative redirectURL is followed, such as the return address
                    // validateSession passes; any other value falls back to TaskList.
                    response.sendRedirect(redirectURL);
                } else {
                    response.sendRedirect("TaskList");
                }
            } catch (WorkflowException wfe) {
                // Handle error if invalid user id or password is specified
                sessStore.set("errorMessage",
                              wfe.getName().replaceAll("'",
                                                       "\u00b4"));
                // The stored message has each apostrophe replaced by an acute accent character.
                pageRedirect(request, response, "/Login.jsp");

            } catch (Exception e) {

                // An exception without a message is shown by its class name
                String message = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString();
                sessStore.set("errorMessage",
                              message.replaceAll("'",
                                                 "\u00b4"));
                pageRedirect(request, response, "/Login.jsp");
            }
        }
    }

    // Checks that the URL is relative to this application (no scheme or host)
    private static boolean isRelativeURL(String url) {
        if (url.length() == 0) {
            return false;
        }
        char first = url.charAt(0);
        // A space or control character as the first character is rejected too.
        if (first == '/' || first == '\\' || first <= ' ') {
            return false;
        }
        // Only the part before the first ? or # is checked for a colon, so "TaskDetails?at=10:30"
        // passes.
        int end = url.length();
        int queryIndex = url.indexOf('?');
        if (queryIndex != -1) {
            end = queryIndex;
        }
        int fragmentIndex = url.indexOf('#');
        if (fragmentIndex != -1 && fragmentIndex < end) {
            end = fragmentIndex;
        }
        return url.substring(0, end).indexOf(':') == -1;
    }

    // Initialize session attributes
    private void initSessionAttributes(SessionStore sessStore,
                                       IWorkflowContext wfCtx) throws IOException,
                                                                      WorkflowException {
        // Preferences are loaded first; if that throws, the context is never stored and
        // handleRequest shows the failure on Login.jsp.
        initUserPreferences(sessStore, wfCtx);
    
        sessStore.set("workflowContext", wfCtx);

        // The mode "direct" makes setRequestStatus keep the status in the session instead of on
        // homeurl.
        sessStore.set("authenticationMode", "direct");
        sessStore.set("homeurl", "TaskList");
        // Clears a message left by an earlier failed attempt.
        sessStore.remove("errorMessage");

        sessStore.set("colorMap", new HashMap());
        
        // Starting values of the task list filters.
        sessStore.set("assignmentFilter", "My+Group");
        sessStore.set("PriorityFilter", "Any");
        sessStore.set("StatusFilter", "ASSIGNED");
        sessStore.set("ExpDateFromFilter", "");
        sessStore.set("ExpDateToFilter", "");
        sessStore.set("BusinessProcessFilter", "Any");      
        sessStore.set("keywords", "");

        List stdTaskAttrs = wfSvcClient.getTaskMetadataService().getTaskAttributes(wfCtx);
        sessStore.set("taskStdAttrs", stdTaskAttrs);

    }
}
