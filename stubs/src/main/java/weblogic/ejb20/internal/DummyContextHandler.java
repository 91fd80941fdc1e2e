/* Stand-in for the app server's shared context handler (not available): a placeholder with no content. */
package weblogic.ejb20.internal;

public final class DummyContextHandler {
    public static final DummyContextHandler THE_ONE = new DummyContextHandler();

    private DummyContextHandler() {}
}
