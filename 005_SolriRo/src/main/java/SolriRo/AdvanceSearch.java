/*
 * Backs the advanced search page. Once the base servlet's context and session checks pass, it
 * reads the worklist context from the session and asks the worklist service for the business
 * processes it handles. It stores that list in the session and forwards to the search JSP.
 */
package SolriRo;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.tip.pc.api.worklist.IWorklistContext;
import oracle.tip.pc.services.hw.worklist.servlet.SessionWrapper;

public class AdvanceSearch extends BaseServlet {

    public void handleRequest(HttpServletRequest request,
                              HttpServletResponse response) throws ServletException,
                                                                   IOException {

        SessionWrapper sessWrapper = SessionWrapper.getInstance(request.getSession(false));
        IWorklistContext ctx = getWorklistContextFromSession(response, sessWrapper);
        // A null context means the helper has already redirected to Login, so nothing more may be
        // written to the response.
        if (ctx == null) {
            return;
        }
        try {
            // get business process that worklist is processing
            List processNames = worklistService.getWorklistTaskBusinessProcesses(ctx);
            sessWrapper.set(AppConstants.SESS_ATTR_TASK_BP_LIST, processNames);

            // redirect to jsp
            pageRedirect(request, response, AppConstants.PAGE_ADVANCE_SEARCH_JSP);
        }
        catch (Exception e) {
            // Records the exception message and stack trace in the session before the forward to
            // the error JSP.
            getStackTraceString(sessWrapper, e);
            pageRedirect(request, response, AppConstants.PAGE_ERROR_JSP);
        }
    }
}
