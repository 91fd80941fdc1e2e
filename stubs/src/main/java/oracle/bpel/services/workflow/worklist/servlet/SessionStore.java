/* Stand-in for the worklist application's session helper (not available): a view over the HTTP session's attributes. */
package oracle.bpel.services.workflow.worklist.servlet;

import javax.servlet.http.HttpSession;

public class SessionStore {
    private final HttpSession session;

    public SessionStore(HttpSession session) {
        this.session = session;
    }

    public static SessionStore getInstance(HttpSession session) {
        return session == null ? null : new SessionStore(session);
    }

    public Object get(String name) {
        return session.getAttribute(name);
    }

    public void set(String name, Object value) {
        session.setAttribute(name, value);
    }

    public void remove(String name) {
        session.removeAttribute(name);
    }
}
