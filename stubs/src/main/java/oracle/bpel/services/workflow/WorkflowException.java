/* Stand-in for the process engine's workflow services (not available): their checked error. */
package oracle.bpel.services.workflow;

import java.util.Locale;

public class WorkflowException extends Exception {
    private static Locale sLocale = Locale.getDefault();

    private final int errorCode;

    public WorkflowException(int errorCode, String message) {
        this(errorCode, message, null);
    }

    public WorkflowException(int errorCode, String message, Throwable rootCause) {
        super(message, rootCause);
        this.errorCode = errorCode;
    }

    public static void setLocale(Locale locale) {
        sLocale = locale;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getName() {
        return getMessage();
    }

    public String getDescription() {
        return "[" + errorCode + "] " + getMessage();
    }

    public Throwable getRootCause() {
        return getCause();
    }
}
