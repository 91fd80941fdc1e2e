/* Stand-in for the vendor JSP runtime's helpers (not available): the host's JspFactory releases the page context. */
package oracle.jsp.runtime;

import javax.servlet.jsp.PageContext;

public class OracleJspRuntime {
    /** Nothing is left to do here: JspFactory.releasePageContext, called next, flushes and releases. */
    public static void extraHandlePCFinally(PageContext pageContext, boolean flag) {
    }
}
