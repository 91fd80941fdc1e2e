/*
 * Forwards every request that passes the base servlet's checks to the error JSP, leaving any
 * exception details already in the session in place.
 */
package SolriRo;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Error extends BaseServlet {

    public void handleRequest(HttpServletRequest request,
                              HttpServletResponse response) throws ServletException,
                                                                   IOException {

        pageRedirect(request, response, AppConstants.PAGE_ERROR_JSP);
    }
}
