/* Stand-in for the process engine's worklist session helper (not available): a view of the HTTP session's attributes. */
package oracle.tip.pc.services.hw.worklist.servlet;

import javax.servlet.http.HttpSession;

public class SessionWrapper {
    private final HttpSession session;

    public SessionWrapper(HttpSession session) {
        this.session = session;
    }

    /** Returns null for a null session. */
    public static SessionWrapper getInstance(HttpSession session) {
        return session == null ? null : new SessionWrapper(session);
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
