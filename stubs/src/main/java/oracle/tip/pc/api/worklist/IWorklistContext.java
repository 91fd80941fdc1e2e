/* Stand-in for the process engine's worklist API (not available): a logged-in user's context. */
package oracle.tip.pc.api.worklist;

import java.util.Locale;

public interface IWorklistContext {
    String getSessionKey();
    String getUser();
    Locale getLocale();
}
