/* Stand-in for the app server's context handler (not available): holds a call's descriptor and arguments. */
package weblogic.ejb20.internal;

public class EJBContextHandler {
    private final MethodDescriptor md;
    private final Object[] args;

    public EJBContextHandler(MethodDescriptor md, Object[] args) {
        this.md = md;
        this.args = args;
    }
}
