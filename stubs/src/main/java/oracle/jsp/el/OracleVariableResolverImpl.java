/* Stand-in for the vendor JSP runtime's EL variable resolver (not available): looks names up in the page's scopes. */
package oracle.jsp.el;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.VariableResolver;

public class OracleVariableResolverImpl implements VariableResolver {
    private final PageContext pageContext;

    public OracleVariableResolverImpl(PageContext pageContext) {
        this.pageContext = pageContext;
    }

    public Object resolveVariable(String name) {
        return pageContext.findAttribute(name);
    }
}
