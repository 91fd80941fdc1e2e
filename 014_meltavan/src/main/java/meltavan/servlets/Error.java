/*
 * Forwards each request that passes BaseServlet's token and session checks to /Error.jsp.
 */
package meltavan.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Error extends BaseServlet {
    public Error() {
    }
    public void handleRequest(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException
    {
        pageRedirect(request, response, "/Error.jsp");
    }
}
