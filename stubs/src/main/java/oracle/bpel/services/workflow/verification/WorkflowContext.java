/* Stand-in for the process engine's workflow services (not available): the context the query service hands out. */
package oracle.bpel.services.workflow.verification;

import java.io.Serializable;
import java.util.Locale;
import java.util.TimeZone;

public class WorkflowContext implements IWorkflowContext, Serializable {
    private final String user;
    private final String identityContext;
    private final String token;
    private final boolean admin;

    public WorkflowContext(String user, String identityContext, String token, boolean admin) {
        this.user = user;
        this.identityContext = identityContext;
        this.token = token;
        this.admin = admin;
    }

    public String getUser() {
        return user;
    }

    public String getIdentityContext() {
        return identityContext;
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }

    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    public String getToken() {
        return token;
    }

    public boolean getIsAdmin() {
        return admin;
    }
}
