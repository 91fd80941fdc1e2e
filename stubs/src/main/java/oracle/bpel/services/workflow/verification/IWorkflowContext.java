/* Stand-in for the process engine's workflow services (not available): a logged-in user's context. */
package oracle.bpel.services.workflow.verification;

import java.util.Locale;
import java.util.TimeZone;

public interface IWorkflowContext {
    String getUser();

    String getIdentityContext();

    Locale getLocale();

    TimeZone getTimeZone();

    String getToken();

    boolean getIsAdmin();
}
