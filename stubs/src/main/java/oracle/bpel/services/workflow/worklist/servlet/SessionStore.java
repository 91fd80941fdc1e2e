/* Stand-in for the worklist application's session helper (not available): a view over the HTTP session's attributes, as the older worklist API's. */
package oracle.bpel.services.workflow.worklist.servlet;

import javax.servlet.http.HttpSession;

import oracle.tip.pc.services.hw.worklist.servlet.SessionWrapper;

public class SessionStore extends SessionWrapper {

    public SessionStore(HttpSession session) {
        super(session);
    }

    public static SessionStore getInstance(HttpSession session) {
        return session == null ? null : new SessionStore(session);
    }
}
