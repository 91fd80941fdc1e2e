/* Stand-in for the application server's single sign-on (not available): logging out sends the browser on. */
package oracle.security.jazn.sso.util;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public class JSSOUtil {
    public static void logout(HttpServletResponse response, String url) throws IOException {
        response.sendRedirect(url);
    }
}
