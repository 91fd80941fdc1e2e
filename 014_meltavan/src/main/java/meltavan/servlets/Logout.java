package meltavan.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;
import oracle.security.jazn.sso.util.JSSOUtil;

import meltavan.MeltavanConstants;

public class Logout extends BaseServlet
{
  public Logout()
  {
  }

  /**
   * This is probed once at class load so that JSSOUtil is called only when it is present.
   */
  private static boolean oc4jSSOExists = false ;
  static
  {
      try
      {
          Class.forName("oracle.security.jazn.sso.util.JSSOUtil") ;
          oc4jSSOExists = true ;
      }
      catch (ClassNotFoundException e)
      {
          oc4jSSOExists = false ;
      }
  }

  /*
   * Handle logout: destroys the workflow context, logs out of SSO when
   * available, invalidates the session and redirects to the Login page.
   */
  public void handleRequest(HttpServletRequest request,
                            HttpServletResponse response) throws ServletException,
                                                                 IOException {
      // Get session info
      HttpSession userSession = request.getSession(false);
      SessionStore sessStore = SessionStore.getInstance(userSession);

      // Get the workflow context from the current session
      IWorkflowContext wfCtx =
          getWorkflowContextFromSession(response, sessStore);

      // When no context exists, getWorkflowContextFromSession has already redirected to Login, so
      // nothing more is done.
      if (wfCtx != null) {

          try {
              // Destroy workflow context
              wfSvcClient.getTaskQueryService().destroyWorkflowContext(wfCtx);

              // JSSOUtil can only be used within an OC4J environment, so first
              // check to see
              // if it is available
              if (oc4jSSOExists && request.getRemoteUser() != null) {
                  // Invalidate the RemoteUser (invalidate SSO)
                  JSSOUtil.logout(response,
                                  request.getContextPath() + "/" + MeltavanConstants.SERVLET_LOGIN);
              }

              // Log off current user
              if (userSession != null) {
                  userSession.invalidate();
              }

              // JSSOUtil.logout will do the redirect
              if (!oc4jSSOExists || request.getRemoteUser() == null) {
                  // The redirect happens only when JSSOUtil.logout did not already redirect, which
                  // avoids a second redirect on a committed response.
                  response.sendRedirect("Login");
              }
          } catch (Exception e) {
              // Any failure still sends the user to Login. A failure before invalidate leaves the
              // session in place.
              response.sendRedirect("Login");

          }
      }
  }
}
