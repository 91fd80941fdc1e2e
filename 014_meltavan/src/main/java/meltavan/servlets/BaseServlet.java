/*
 * Common base for the application's servlets: it creates one workflow service client per servlet
 * instance at init, then runs every GET and POST through the same chain of context-token sign-in,
 * session check and the subclass's handleRequest hook. Each stage stops the chain by returning
 * false after it has already forwarded or redirected the response. Session state lives in a
 * SessionStore over the HTTP session, under keys such as workflowContext, homeurl, userPrefs and
 * exceptionStackTrace, which the subclasses read. Helpers escape HTML in request parameters, turn
 * exceptions into stored trace text, and load and save application and user preferences through
 * the workflow service.
 */
package meltavan.servlets;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.client.IWorkflowServiceClient;
import oracle.bpel.services.workflow.client.WorkflowServiceClientFactory;
import oracle.bpel.services.workflow.common.impl.CommonUtil;
import oracle.bpel.services.workflow.common.model.ObjectFactory;
import oracle.bpel.services.workflow.common.model.Participant;
import oracle.bpel.services.workflow.user.impl.UserMetadataUtil;
import oracle.bpel.services.workflow.user.model.UserPreference;
import oracle.bpel.services.workflow.user.model.UserPreferences;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;

import meltavan.MeltavanConstants;
import meltavan.util.ApplicationPrefsUtil;
import meltavan.util.HTMLFormatter;
import meltavan.util.UserPrefsUtil;

//This servlet class performs the application context check and does other common functions
public class BaseServlet extends HttpServlet {
  /**
   * Set on every response in performContextAuthentication, before the subclass writes anything.
   */
  private static final String CONTENT_TYPE = "text/html; charset=UTF-8";

  /**
   * Holds the stack trace text when the client could not be created in init; it stays null
   * otherwise.
   */
  protected String wlSvcError = null;
  /**
   * Shared by every request this servlet instance serves; created once in init and used by all
   * service calls below.
   */
  protected IWorkflowServiceClient wfSvcClient;

  // To create dummy Participant for loading application preferences
  private static final ObjectFactory sCommonFactory = new ObjectFactory();

  // Initialize global variables
  public void init(ServletConfig config) throws ServletException {
    // The superclass call keeps the config, so getServletContext, which pageRedirect uses, works.
    super.init(config);

    // A failure here does not stop the servlet from starting: the trace is kept in wlSvcError and
    // wfSvcClient stays null.
    try {
      wfSvcClient =
          WorkflowServiceClientFactory.getWorkflowServiceClient("JAVA");
    } catch (Exception e) {
      wlSvcError = getStackTraceString(e);
    }

  }

  // Process the HTTP Get request
  public void doGet(HttpServletRequest request,
                    HttpServletResponse response) throws ServletException,
                                                         IOException {
    // Validate the token sent from calling application.
    // Redirect to Error page on failure
    boolean status = performContextAuthentication(request, response);

    // Each check returns false only after it has sent a redirect or forward, so the next step must
    // not run and write to the response again.
    if (status) {
      // Get session info
      status = validateSession(request, response);

      // handleRequest runs when both checks passed, which includes an unauthenticated request to
      // Login that validateSession lets through.
      if (status) {

        // Handle request
        handleRequest(request, response);
      }
    }
  }

  // Process the HTTP Post request
  public void doPost(HttpServletRequest request,
                     HttpServletResponse response) throws ServletException,
                                                          IOException {
    // Validate the token sent from calling application.
    boolean status = performContextAuthentication(request, response);
    // Same chain as doGet, so GET and POST requests pass the same checks.
    if (status) {
      // Get session info
      status = validateSession(request, response);

      if (status) {

        // Handle request
        handleRequest(request, response);
      }
    }
  }


  // Checks to see if user is authenticated based on the session
  public boolean validateSession(HttpServletRequest request,
                                 HttpServletResponse response) throws ServletException,
                                                                      IOException {
    // Get session info
    HttpSession userSession = request.getSession(false);
    // getSession(false) creates no session, so with no login yet the store and context stay null
    // and the request falls to the redirect branch.
    SessionStore sessStore = null;
    if (userSession != null) {
      sessStore = SessionStore.getInstance(userSession);
    }

    IWorkflowContext wfCtx = null;

    if (sessStore != null) {
      // The workflow context is what marks a session as logged in; Login and
      // performContextAuthentication store it under this key.
      wfCtx = (IWorkflowContext)sessStore.get("workflowContext");
    }

    // Initialize application preferences
    initApplicationPreferences(null);


    // The request counts as logged in only when session, store and context all exist; then the
    // full request URL is recorded under requestURL.
    if (!(userSession == null || sessStore == null || wfCtx == null)) {

      if (sessStore != null) {
        sessStore.set("requestURL", request.getRequestURL().toString());
      }

    } else {
      // If this page needs to be redirected to default landing page ,
      // set the following.
      boolean redirect = false;
      // Stays null for requests to JSP pages, so those go to Login with no return address.
      String redirectURL = null;

      // Any exception in this block is ignored; redirect and redirectURL keep the values they had
      // reached before it.
      try {
        // The action is the last path segment. For example, "/app/TaskDetails" with query "id=5"
        // gives redirectURL "TaskDetails%3Fid%3D5", the encoded "TaskDetails?id=5".
        String requestURI = request.getRequestURI();

        // With no slash, lastIndexOf gives -1 and the whole URI becomes the action.
        int lastSlashIndex = requestURI.lastIndexOf('/');
        String requestAction = requestURI.substring(lastSlashIndex + 1);

        // If it has a redirect to it.
        if (requestAction.indexOf("jsp") != -1) {
          // Any segment containing "jsp", such as Login.jsp, is sent to Login without a
          // redirectURL.
          redirect = true;
        } else if (!("Login".equals(requestAction))) {
          // Every other action except Login is sent to the login page with its own address so the
          // user can come back after logging in; a request to Login leaves redirect false and the
          // method returns true.
          redirect = true;
          String query = request.getQueryString();
          // Encoding keeps the query's ? and & inside a single parameter value of the login URL.
          redirectURL = java.net.URLEncoder.encode(query == null ? requestAction : requestAction + "?" + query, "UTF-8");
        }
      } catch (Exception ex) {
      }


      // Send the user to the Login page.
      if (redirect) {
        if (redirectURL == null) {
          // A relative redirect, resolved by the browser against the current request path.
          response.sendRedirect("Login");
        } else {
          response.sendRedirect(MeltavanConstants.SERVLET_LOGIN + "?" + MeltavanConstants.PARAM_REDIRECT_URL + "=" + redirectURL);
        }
        // False tells doGet and doPost not to call handleRequest.
        return false;
      }
    }
    return true;
  }

  // Handle the HTTP requests
  public void handleRequest(HttpServletRequest request,
                            HttpServletResponse response) throws ServletException,
                                                                 IOException {
    // Subclasses override this; the base version writes nothing.
    return;

  }

  // Redirect to the specified page
  public void pageRedirect(HttpServletRequest request,
                           HttpServletResponse response,
                           String page) throws ServletException, IOException {
    // A server-side forward: the browser URL does not change, and page is a path from the context
    // root, as in "/Error.jsp".
    RequestDispatcher rd = getServletContext().getRequestDispatcher(page);
    rd.forward(request, response);
  }
  
  // Access the root cause of a workflow exception and store in the
  // stack trace string
  public String getStackTraceString(Exception e) {
    // For a WorkflowException only the root cause's trace is written when there is one; otherwise
    // the exception's own trace is written.
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);

    if (e instanceof WorkflowException) {
      WorkflowException wfe = (WorkflowException) e;
      Throwable causedBy = wfe.getRootCause();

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

  /** Access the root cause of a workflow exception and store in the
   * stack trace string
   *
   * @param e
   */
  public void getStackTraceString(SessionStore sessStore, Exception e) {
    // Unlike the one-argument version, the result goes into the session store, as exceptionMessage
    // and exceptionStackTrace; sessStore must not be null.
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);

    if (e instanceof WorkflowException) {
      // Sets the WorkflowException locale from the user's context before the description is read;
      // any failure, such as no context in the store, is ignored.
      IWorkflowContext wfCtx = (IWorkflowContext)sessStore.get("workflowContext");
      WorkflowException wfe = (WorkflowException) e;
      try {
        WorkflowException.setLocale(wfCtx.getLocale());
      } catch (Exception sle) {}

      Throwable causedBy = wfe.getRootCause();

      // Both branches store the workflow description as the message; only the source of the trace
      // differs.
      if (causedBy != null) {
        causedBy.printStackTrace(printWriter);
        sessStore.set("exceptionMessage", wfe.getDescription());
      } else {
        e.printStackTrace(printWriter);
        sessStore.set("exceptionMessage", wfe.getDescription());
      }
    } else {
      e.printStackTrace(printWriter);
      // Other exceptions store getMessage, which may be null.
      sessStore.set("exceptionMessage", e.getMessage());
    }

    sessStore.set("exceptionStackTrace",
                  stringWriter.getBuffer().toString());
  }

  // Get the workflow context from the current session
  public IWorkflowContext getWorkflowContextFromSession(HttpServletResponse response,
                                                        SessionStore sessStore) throws IOException {
    // Returns null after sending a redirect to Login when the store or context is missing, so
    // callers must check for null and write nothing more.
    IWorkflowContext wfCtx = null;
    if (sessStore == null) {
      response.sendRedirect("Login");

    } else {
      wfCtx = (IWorkflowContext)sessStore.get("workflowContext");
      if (wfCtx != null) {
        return wfCtx;
      } else {
        response.sendRedirect("Login");
      }
    }
    return null;
  }

  /**
   * Signs a user in from a context token (ctxToken) passed by a calling application instead of a
   * login form. Without ctxToken it does nothing and returns true. With one, it keeps the session
   * when the stored context has the same token, and otherwise asks the task query service for a
   * context and builds a fresh session. It returns false after forwarding to Login.jsp or
   * Error.jsp on failure.
   */
  public boolean performContextAuthentication(HttpServletRequest request,
                                              HttpServletResponse response) throws ServletException,
                                                                                   IOException {
    // Must come before the first parameter is read, or the container may already have decoded the
    // parameters with another charset.
    request.setCharacterEncoding("UTF-8");
    response.setContentType(CONTENT_TYPE);

    // All three come HTML-escaped through getParameter, so the token compared below is the escaped
    // form.
    String homeurl = getParameter(request, "homeurl");
    String ctxToken = getParameter(request, "ctxToken");
    String portletKey = getParameter(request, "wlPortletKey");

    HttpSession userSession = null;
    SessionStore sessStore = null;
    if (ctxToken != null) {
      // Is there a request to create new user session
      userSession = request.getSession(false);
      // Set when there is no session, no context in it, or a context bound to a different token.
      boolean createSession = false;
      IWorkflowContext wfCtx;
      if (userSession != null) {
        sessStore = SessionStore.getInstance(userSession);

        wfCtx = (IWorkflowContext)sessStore.get("workflowContext");
        if (wfCtx == null || !ctxToken.equals(wfCtx.getToken())) {
          createSession = true;
        }
      } else {
        createSession = true;
      }
      if (createSession) {
        try {
          // The token is exchanged for a context before the session is changed; if this throws,
          // none of the attributes below are written.
          wfCtx =
              wfSvcClient.getTaskQueryService().getWorkflowContext(ctxToken);
          // getSession(true) returns the existing session if there is one; it gets a new id, as the
          // token has just been checked, so an id known before is no use.
          userSession = request.getSession(true);
          request.changeSessionId();
          sessStore = new SessionStore(userSession);

          sessStore.set("workflowContext", wfCtx);
          // These attributes mirror Login.initSessionAttributes, but the mode "other" makes
          // setRequestStatus record the status on homeurl instead of in the session.
          sessStore.set("authenticationMode", "other");
          sessStore.set("homeurl", homeurl);

          // May throw WorkflowException, which the first catch below handles.
          initUserPreferences(sessStore, wfCtx);
          sessStore.set("colorMap", new HashMap());
          sessStore.set("taskStdAttrs", wfSvcClient.getTaskMetadataService().getTaskAttributes(wfCtx));

          if (portletKey != null) {
            sessStore.set("wlPortletKey", portletKey);
          }

          // Sets requestStatus to "none" only if the session has none yet.
          initRequestStatus(sessStore);
        } catch (WorkflowException wfe) {
          // The failure can come before any session exists, so one is created to hold the message
          // for the JSP.
          if (sessStore == null) {
            sessStore = new SessionStore(request.getSession(true));
          }

          // An authentication failure shows the login page with the LOGIN_FAILED key; any other
          // workflow error shows the error page with the exception's text.
          if (wfe.getErrorCode() == MeltavanConstants.EXCEPTION_CODE_AUTHENTICATON_FAILURE) {
            sessStore.set("errorMessage",
                          "LOGIN_FAILED");
            pageRedirect(request, response, "/Login.jsp");
          } else {
            sessStore.set("exceptionStackTrace",
                          wfe.toString());
            pageRedirect(request, response, "/Error.jsp");
          }
          return false;

        } catch (Exception e) {
          if (sessStore == null) {
            sessStore = new SessionStore(request.getSession(true));
          }
          // Stores the message and trace in the session before the forward.
          getStackTraceString(sessStore, e);
          pageRedirect(request, response, "/Error.jsp");
          return false;
        }
      } else {
        // Same token as the stored context: the existing session is kept.
        sessStore = SessionStore.getInstance(userSession);
      }

      // Runs for every request that carries a token, so homeurl is replaced with the caller's
      // value, dropping any failure flag setRequestStatus appended; it is null when the caller
      // sent none.
      sessStore.set("homeurl", homeurl);
      if (portletKey != null) {
        sessStore.set("wlPortletKey", portletKey);
      }
    }

    return true;

  }

  // Sets the request status to 'none' if it is not set yet
  public void initRequestStatus(SessionStore sessStore) {
    String requestStatus =
      (String)sessStore.get("requestStatus");

    if (requestStatus == null) {
      sessStore.set("requestStatus", "none");
    }
  }

  // set request status for home/prev table taskaction
  public void setRequestStatus(SessionStore sessStore, String status) {
    // use the authentication mode stored in the session during login
    if (sessStore.get("authenticationMode").equals("direct")) {
      // if direct login.. set the session alone
      sessStore.set("requestStatus",
                    status);
    } else {
      // otherwise record the status as a parameter on the homeurl
      String portletKey = (String)sessStore.get("wlPortletKey");
      // In the other mode the status is kept on homeurl: a failure appends &wlReqFail= followed by
      // the portlet key and an underscore, if there is a key, then a millisecond timestamp. For
      // key p1 and time 12345 that gives "&wlReqFail=p1_12345"; with no key it gives
      // "&wlReqFail=12345".
      String homeurl = (String)sessStore.get("homeurl");
      String pastParamValue =
        (String)sessStore.get("lastReqStatusParamValue");

      // The flag from the previous failure is stripped first, so at most one is present.
      // replaceAll reads the stored value as a regular expression, and only the failure branch
      // writes homeurl back to the session.
      if (pastParamValue != null) {
        homeurl = homeurl.replaceAll(pastParamValue, "");
      }

      if (status.equals("failure")) {
        // failed request/page, add req err flag to homeurl
        if (portletKey == null) {
          portletKey = "";
        } else {
          portletKey = portletKey + "_";
        }

        String timestamp = "" + (new Date()).getTime();

        String paramValue = "&wlReqFail=" + portletKey + timestamp;

        sessStore.set("lastReqStatusParamValue",
                      paramValue);
        homeurl = homeurl + paramValue;
        sessStore.set("homeurl", homeurl);
      }
    }
  }

  // Escape HTML tags in the request parameters

  protected String getParameter(HttpServletRequest request, String name) {
    // Every parameter read through this helper is HTML-escaped; callers test the result against
    // null for absent parameters.
    return HTMLFormatter.escapeHTMLTags(request.getParameter(name));
  }

  // Escape HTML tags in the request parameters values

  protected String[] getParameterValues(HttpServletRequest request,
                                        String name) {
    String[] values = request.getParameterValues(name);
    // A missing parameter gives null, which is returned unchanged after no loop passes.
    int numValues = (values != null) ? values.length : 0;

    for (int i = 0; i < numValues; ++i) {
      // Escapes in place in the array the request returned and returns that same array.
      String escapedValue = HTMLFormatter.escapeHTMLTags(values[i]);
      values[i] = escapedValue;
    }

    return values;
  }

  // Escape HTML tags in the request parameters map

  protected Map getParameterMap(HttpServletRequest request) {
    // A copy, as the container's map cannot be changed; each value is an array of escaped values.
    Map paramMap = new HashMap(request.getParameterMap());
    // Each key's values are fetched again through getParameterValues so that they come back
    // escaped. Replacing the value of an existing key is not a structural change, so the key
    // iterator stays valid.
    Iterator paramNames = paramMap.keySet().iterator();
    while (paramNames.hasNext()) {
      String paramName = (String)paramNames.next();
      String[] escapedValues =
        getParameterValues(request, paramName);
      paramMap.put(paramName, escapedValues);
    }
    return paramMap;
  }

  /**
   * Loads application-wide preferences; while ApplicationPrefsUtil.prefsLoaded is false, every
   * call queries the service. Public preferences are fetched for a fixed placeholder participant.
   * Each non-null value overwrites its entry in the map held by
   * MeltavanConstants.APPLICATION_PREF_DEFAULTS itself, and that map is then installed.
   * validateSession passes a null context.
   */
  protected void initApplicationPreferences(IWorkflowContext wfCtx) {
    boolean prefsSet = ApplicationPrefsUtil.prefsLoaded();
    if (!prefsSet) {
      try {
        Participant dummyUser = sCommonFactory.createParticipant();
        dummyUser.setName("WORKLIST_APP_PREFS_DUMMY_USER");
        dummyUser.setType("USER");
        dummyUser.setRealm("WORKLIST_APP_PREFS_DUMMY_REALM");

        UserPreferences prefs =
          wfSvcClient.getUserMetadataService().getPublicPreferences(wfCtx,
                                                                    dummyUser);
        Map appPrefValues =
          MeltavanConstants.APPLICATION_PREF_DEFAULTS;

        Iterator prefsIter = prefs.getUserPreference().iterator();
        while (prefsIter.hasNext()) {
          UserPreference pref = (UserPreference)prefsIter.next();
          String prefName = pref.getName();
          String prefValue = pref.getValue();

          if (prefValue != null) {
            appPrefValues.put(prefName, prefValue);
          }
        }

        ApplicationPrefsUtil.setPreferences(appPrefValues);
      } catch (WorkflowException e) {
        // Only WorkflowException falls back to the defaults; other exceptions reach the caller.
        System.out.println("Failed to load application preferences, using default values");
        ApplicationPrefsUtil.setPreferences(MeltavanConstants.APPLICATION_PREF_DEFAULTS);
      }
    }
  }

  protected Map initUserPreferences(SessionStore sessStore,
                                    IWorkflowContext wfCtx) throws WorkflowException {
    // The participant names the logged-in user and realm taken from the context.
    Participant user = CommonUtil.getFactory().createParticipant();
    user.setName(wfCtx.getUser());
    user.setRealm(wfCtx.getIdentityContext());
    user.setType("USER");
    UserPreferences userPreferences =
      wfSvcClient.getUserMetadataService().getUserPreferences(wfCtx, user);
    Map userPrefMap = new HashMap();
    // An empty stored list means no preferences were saved, so all defaults are copied.
    if (userPreferences.getUserPreference().size() == 0) {
      // No stored preferences, so use the default ones.
      userPrefMap.putAll(MeltavanConstants.USER_PREF_DEFAULTS);
    } else {
      Iterator preferences =
        userPreferences.getUserPreference().iterator();
      while (preferences.hasNext()) {
        UserPreference pref = (UserPreference)preferences.next();
        String prefName = pref.getName();
        String prefValue = pref.getValue();
        // A null or empty stored value takes the default for that name, which is null when the
        // name has no default. Names that are not stored at all get no entry.
        if (prefValue == null || prefValue.length() == 0) {
          userPrefMap.put(prefName,
                          MeltavanConstants.USER_PREF_DEFAULTS.get(prefName));
        } else {
          userPrefMap.put(prefName, prefValue);
        }
      }
    }
    // The whole map is cached as userPrefs; the entries below also copy single settings into their
    // own session keys.
    sessStore.set("userPrefs", userPrefMap);

    // Store the inbox sort and display settings from the preferences.
    sessStore.set("sortColumn",
                  (String)userPrefMap.get("usrPrfinboxSortField"));
    sessStore.set("sortOrder",
                  (String)userPrefMap.get("usrPrfinboxSortOrder"));
    sessStore.set("showListChart",
                  (String)userPrefMap.get("usrPrfdisplayChart"));

    sessStore.set("inboxCols", UserPrefsUtil.getInboxColumns(userPrefMap));
    return userPrefMap;
  }


  /**
   * Sends every map entry to the service as a preference of the current user, then caches the map
   * as userPrefs. If the service call throws, the session copy is left unchanged.
   */
  protected void saveUserPreferences(IWorkflowContext wfCtx,
                                     SessionStore sessStore,
                                     Map preferenceMap) throws WorkflowException {
    Participant user = CommonUtil.getFactory().createParticipant();
    user.setName(wfCtx.getUser());
    user.setRealm(wfCtx.getIdentityContext());
    user.setType("USER");
    UserPreferences userPreferences =
      UserMetadataUtil.getFactory().createUserPreferences();
    Iterator prefNames = preferenceMap.keySet().iterator();
    while (prefNames.hasNext()) {
      String prefName = (String)prefNames.next();
      // Each value is cast to String, so the map must hold only String values.
      String prefValue =
        (String)preferenceMap.get(prefName);
      UserPreference userPreference =
        UserMetadataUtil.getFactory().createUserPreference();
      userPreference.setUser(user);
      userPreference.setName(prefName);
      userPreference.setValue(prefValue);
      userPreferences.getUserPreference().add(userPreference);
    }
    wfSvcClient.getUserMetadataService().setUserPreferences(wfCtx, userPreferences);
    sessStore.set("userPrefs", preferenceMap);
  }

}
