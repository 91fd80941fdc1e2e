/*
 * Shared base for the worklist servlets. Each GET or POST runs three steps in order: optional
 * context-key authentication, a check that a session exists, and the subclass's handleRequest.
 * Every step that returns false has already redirected or forwarded. Subclasses use the shared
 * worklist service obtained in init, the session helpers that fetch the worklist context or
 * redirect to Login, and the stack-trace helpers that put error details in the session for the
 * error page. Request status and the home URL live in the session and depend on the authentication
 * mode that Login or a context-key entry stored there.
 */
package SolriRo;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.tip.pc.api.worklist.IWorklistContext;
import oracle.tip.pc.api.worklist.IWorklistService;
import oracle.tip.pc.infra.exception.PCException;
import oracle.tip.pc.services.hw.worklist.WorklistService;
import oracle.tip.pc.services.hw.worklist.servlet.SessionWrapper;

public class BaseServlet extends HttpServlet {

    private static final String CONTENT_TYPE =
        "text/html; charset=UTF-8";

    /**
     * Looked up once in init and shared by every request this servlet instance serves. It stays
     * null if the lookup failed.
     */
    protected IWorklistService worklistService;
    /**
     * Holds the stack trace text of a failed service lookup and is otherwise null.
     */
    protected String worklistServiceError = null;


    public void init(ServletConfig config) throws ServletException {
        super.init(config);

        try {
            // A failed lookup does not stop init, so the servlet still deploys and the failure is
            // only kept as text.
            worklistService = WorklistService.getWorklistService();
        }
        catch (Exception e) {
            worklistServiceError = getStackTraceString(e);
        }
    }

    /**
     * Each step only passes control on when the one before returned true, because a false result
     * means the response has already been sent.
     */
    public void doGet(HttpServletRequest request,
                      HttpServletResponse response) throws ServletException,
                                                                IOException  {
        boolean status = performContextAuthentication(request, response);
        if (status) {
            status = validateSession(request, response);
            if (status) {
                handleRequest(request, response);
            }
        }
    }

    /**
     * Runs the same pipeline as doGet, so both methods treat requests alike.
     */
    public void doPost(HttpServletRequest request,
                       HttpServletResponse response) throws ServletException,
                                                                 IOException {
        boolean status = performContextAuthentication(request, response);
        if (status) {
            status = validateSession(request, response);
            if (status) {
                handleRequest(request, response);
            }
        }
    }

    /**
     * Returns true when a session exists. Without one it redirects to Login, or forwards to the
     * login JSP, and returns false.
     */
    public boolean validateSession(HttpServletRequest request,
                                   HttpServletResponse response) throws ServletException,
                                                                        IOException {

        // false keeps the check from creating a session, so a new visitor or an expired session
        // reaches the Login path.
        HttpSession userSession = request.getSession(false);
        if (userSession == null) {
            boolean redirect = false;
            String redirectURL = null;
            try {
                String requestURI = request.getRequestURI();
                int lastSlashIndex = requestURI.lastIndexOf('/');
                String requestAction = requestURI.substring(lastSlashIndex+1);
                // Example: URI "/app/TaskDetails" with query "taskId=5" gives requestAction
                // "TaskDetails" and a redirect to "Login?redirectURL=TaskDetails%3FtaskId%3D5", and
                // with no query "Login?redirectURL=TaskDetails". JSP requests go to Login with no
                // return page.
                if (requestAction.indexOf("jsp") != -1) {
                    redirect = true;
                } else if (!AppConstants.SERVLET_LOGIN.equals(requestAction)) {
                    redirect = true;
                    String query = request.getQueryString();
                    redirectURL = java.net.URLEncoder.encode(query == null ? requestAction : requestAction+"?"+query, "UTF-8");
                }
            } catch (Exception e) {
                // Falls back to the login page without a page to return to.
            }
            
            // A request for the Login servlet itself with no session is forwarded straight to the
            // login JSP. Login.handleRequest therefore only runs once a session exists.
            if (redirect) {
                if (redirectURL == null) {
                    response.sendRedirect(AppConstants.SERVLET_LOGIN);
                } else {
                    response.sendRedirect(AppConstants.SERVLET_LOGIN+"?"+AppConstants.PARAM_REDIRECT_URL+"="+redirectURL);
                }
                return false;
            }
            else {
                RequestDispatcher rd =
                    getServletContext().getRequestDispatcher(AppConstants.PAGE_LOGIN_JSP);
                if (rd != null) {
                    rd.forward(request, response);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Does nothing here, so a subclass that does not override it answers with an empty body
     * carrying only the content type.
     */
    public void handleRequest(HttpServletRequest request,
                              HttpServletResponse response) throws ServletException,
                                                                   IOException {}

    /**
     * A server-side forward: the browser URL stays the same and request attributes carry over,
     * unlike sendRedirect.
     */
    public void pageRedirect(HttpServletRequest request,
                             HttpServletResponse response,
                             String page) throws ServletException,
                                                 IOException {
        RequestDispatcher rd = getServletContext().getRequestDispatcher(page);
        rd.forward(request, response);
    }

    /**
     * Returns the printed stack trace as text. For a PCException with a root cause, it prints the
     * root cause's trace instead of the wrapper's.
     */
    public String getStackTraceString(Exception e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);

        if (e instanceof PCException) {
            PCException pce = (PCException)e;

            Throwable causedBy = pce.getRootCause();
            if (causedBy != null) {
                causedBy.printStackTrace(printWriter);
            } else {
                e.printStackTrace(printWriter);
            }
        } else {
            e.printStackTrace(printWriter);
        }
        return stringWriter.getBuffer().toString();
    }

    /**
     * Picks the trace the same way as the single-argument version, but stores the text and a
     * message in the session instead of returning it. Callers forward to the error JSP afterwards.
     */
    public void getStackTraceString(SessionWrapper sessWrapper,
                                    Exception e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);

        if (e instanceof PCException) {
           // The context can be absent, for example when context-key authentication failed. The
           // locale call below then throws and is caught.
           IWorklistContext ctx = (IWorklistContext)sessWrapper.get(AppConstants.SESS_ATTR_WORKLIST_CONTEXT);
           PCException pce = (PCException)e;
           try {
               PCException.setLocale(ctx.getLocale());
           } catch (Exception sle) {
               // locale will be default locale.
           }

           // Both branches store the localized description. They differ only in whose stack trace
           // is printed.
           Throwable causedBy = pce.getRootCause();
            if (causedBy != null) {
                causedBy.printStackTrace(printWriter);
                sessWrapper.set(AppConstants.SESS_ATTR_EXCEPTION_MESSAGE,
                                pce.getDescription());
            } else {
                e.printStackTrace(printWriter);
                sessWrapper.set(AppConstants.SESS_ATTR_EXCEPTION_MESSAGE,
                                pce.getDescription());
            }
        } else {
            // Plain exceptions supply getMessage, which can be null.
            e.printStackTrace(printWriter);
            sessWrapper.set(AppConstants.SESS_ATTR_EXCEPTION_MESSAGE,
                            e.getMessage());
        }
        sessWrapper.set(AppConstants.SESS_ATTR_EXCEPTION_STACK_TRACE,
                        stringWriter.getBuffer().toString());
    }

    /**
     * Returns the session's worklist context. Otherwise it sends a redirect to Login and returns
     * null, so a caller must stop at once on null because the response is already committed.
     */
    public IWorklistContext getWorklistContextFromSession(HttpServletResponse response,
                                                          SessionWrapper sessWrapper) throws IOException {
        IWorklistContext ctx = null;
        if (null == sessWrapper) {
            response.sendRedirect(AppConstants.SERVLET_LOGIN);
        } else {
            ctx = (IWorklistContext)sessWrapper.get(AppConstants.SESS_ATTR_WORKLIST_CONTEXT);
            if (null != ctx) {
                return ctx;
            } else {
                response.sendRedirect(AppConstants.SERVLET_LOGIN);
            }
        }
        return null;
    }

    /**
     * Only acts when the request carries a context-key parameter. Without one it returns true and
     * the normal session check applies. With a key, it reuses the session when its stored context
     * has the same session key; otherwise it builds a new context from the key.
     */
    public boolean performContextAuthentication(HttpServletRequest request,
                                                HttpServletResponse response) throws ServletException,
                                                                                         IOException {
        // Must run before any parameter is read, or the container may already have decoded the
        // parameters with another charset.
        request.setCharacterEncoding("UTF-8");
        response.setContentType(CONTENT_TYPE);
        
        String homeurl = request.getParameter(AppConstants.PARAM_HOME_URL);
        String ctxKey = request.getParameter(AppConstants.PARAM_CONTEXT_KEY);
        String portletKey = request.getParameter("wlPortletKey");

        // retrieve session
        HttpSession  userSession = null;
        SessionWrapper sessWrapper = null;

        if (ctxKey != null) {
            userSession = request.getSession(false);
            boolean createSession = false;
            if (userSession != null) {
                sessWrapper = SessionWrapper.getInstance(userSession);
                IWorklistContext ctx = (IWorklistContext)sessWrapper.get(AppConstants.SESS_ATTR_WORKLIST_CONTEXT);
                // Example: a session whose context key is "k1", receiving ctxKey "k2", gets a new
                // context from "k2".
                if (ctx != null && ctxKey.equals(ctx.getSessionKey())) {
                    // Session and context already open
                } else {
                    // Create a session, worklist context doesn't match
                    createSession = true;
                }
            } else {
                // Create a session, no session existing
                createSession = true;
            }
            
            if (createSession) {
                try {
                   // The key is resolved before the session is touched, so a rejected key leaves
                   // the session's stored context as it was.
                   IWorklistContext ctx = worklistService.getContext(ctxKey);
                   userSession = request.getSession(true);
                   // A new session id once the key is accepted, so an id known before this entry
                   // does not carry the user's context.
                   request.changeSessionId();
                   // changeSessionId above needs the session created on the line before it, so
                   // swapping those two calls would throw IllegalStateException.
                   sessWrapper = new SessionWrapper(userSession);
                   sessWrapper.set(AppConstants.SESS_ATTR_WORKLIST_CONTEXT, ctx);
                   sessWrapper.set(AppConstants.SESS_ATTR_AUTHENTICATION_MODE, AppConstants.AUTH_MODE_OTHER);
                   
                   sessWrapper.set(AppConstants.SESS_ATTR_HOME_URL, homeurl);
                   if (portletKey != null) {
                       sessWrapper.set("wlPortletKey", portletKey);
                   }
                   // Sets the request status to none only if no status is stored yet.
                   initRequestStatus(sessWrapper);
                }
                catch (PCException pce) {
                   // The session may already be wrapped when an existing session's context did not
                   // match. It is only created here when none exists.
                   if (sessWrapper == null) {
                       sessWrapper = new SessionWrapper(request.getSession(true));
                   }
                   // An authentication failure goes to the login page with a message code. Any
                   // other service error goes to the error page with the exception text as its
                   // trace.
                   if (pce.getErrorCode() == AppConstants.EXCEPTION_CODE_AUTHENTICATON_FAILURE) {
                       sessWrapper.set(AppConstants.SESS_ATTR_ERROR_MESSAGE, AppConstants.MESSAGE_LOGIN_FAILED);
                       pageRedirect(request, response, AppConstants.PAGE_LOGIN_JSP);
                       return false;
                   } else {
                      sessWrapper.set(AppConstants.SESS_ATTR_EXCEPTION_STACK_TRACE, pce.toString());
                      pageRedirect(request, response, AppConstants.PAGE_ERROR_JSP);
                      return false;
                   }
                }
                catch (Exception e) {
                     // unknown exception
                     if (sessWrapper == null) {
                         sessWrapper = new SessionWrapper(request.getSession(true));
                     }
                     getStackTraceString(sessWrapper, e);
                     pageRedirect(request, response, AppConstants.PAGE_ERROR_JSP);
                     return false;
                }
            } else {
                sessWrapper = SessionWrapper.getInstance(userSession);
            }
            // Runs for both new and reused sessions, so each entry with a key refreshes the home
            // URL and portlet key, even when homeurl is null.
            sessWrapper.set(AppConstants.SESS_ATTR_HOME_URL, homeurl);
            if (portletKey != null) {
                sessWrapper.set("wlPortletKey", portletKey); 
            }
        }
        return true;
    }
    
    /**
     * Never overwrites an existing status, so calling it again keeps a status set earlier in the
     * session.
     */
    public void initRequestStatus (SessionWrapper sessWrapper) {
        String requestStatus = (String) sessWrapper.get(AppConstants.SESS_ATTR_REQUEST_STATUS);
        if (requestStatus == null) {
            sessWrapper.set(AppConstants.SESS_ATTR_REQUEST_STATUS, AppConstants.REQUEST_STATUS_NONE);
        }
    }
    
    /**
     * Expects the authentication mode attribute to be set by Login or by the context-key entry
     * before it is called.
     */
    public void setRequestStatus (SessionWrapper sessWrapper, String status) {
        if (sessWrapper.get(AppConstants.SESS_ATTR_AUTHENTICATION_MODE).equals(AppConstants.AUTH_MODE_DIRECT)) {
            sessWrapper.set(AppConstants.SESS_ATTR_REQUEST_STATUS, status);
        } else {
            String portletKey = (String) sessWrapper.get("wlPortletKey");
            String homeurl = (String) sessWrapper.get(AppConstants.SESS_ATTR_HOME_URL);
            
            String pastParamValue = (String) sessWrapper.get("lastReqStatusParamValue");
            // Removes the marker appended by an earlier failure, so the home URL carries at most
            // one failure marker.
            if (pastParamValue != null) {
                homeurl = homeurl.replace(pastParamValue, "");
            }
            
            if (status.equals(AppConstants.REQUEST_STATUS_FAILURE)) {
                if (portletKey == null) {
                    portletKey = "";
                } else {
                    portletKey += "_";
                }
                
                // Example: portlet key "p1" and a clock reading of 12345 ms give
                // "&wlReqFail=p1_12345". With no portlet key the result is "&wlReqFail=12345".
                String timestamp = "" + (new Date()).getTime();
                String paramValue = 
                    "&wlReqFail=" + portletKey + timestamp;
                sessWrapper.set("lastReqStatusParamValue", paramValue);
                homeurl += paramValue;
                sessWrapper.set(AppConstants.SESS_ATTR_HOME_URL, homeurl);
            }
        }
    }
}
