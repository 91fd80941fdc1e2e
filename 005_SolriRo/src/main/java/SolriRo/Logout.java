/*
 * Ends a user's session. It destroys the worklist context through the service, invalidates the
 * HTTP session and redirects to Login.
 */
package SolriRo;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.tip.pc.api.worklist.IWorklistContext;
import oracle.tip.pc.services.hw.worklist.servlet.SessionWrapper;

public class Logout extends BaseServlet {

    public void handleRequest(HttpServletRequest request,
                              HttpServletResponse response) throws ServletException,
                                                                   IOException {
                                                                    
        HttpSession userSession = request.getSession(false);
        SessionWrapper sessWrapper = SessionWrapper.getInstance(userSession);
        
        // When there is no context, the helper has already redirected to Login, so nothing else is
        // done.
        IWorklistContext ctx = getWorklistContextFromSession(response, sessWrapper);
        if (ctx != null) {
            try {
                worklistService.destroyContext(ctx);
                if (userSession != null) {
                    userSession.invalidate();
                }
                response.sendRedirect(AppConstants.SERVLET_LOGIN);
            } catch (Exception e) {
                e.printStackTrace();
                response.sendRedirect(AppConstants.SERVLET_LOGIN);
            }
        }
    }
}
