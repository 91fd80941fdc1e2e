/* Stand-in for the process engine's exception (not available): a code, a short name and a description. */
package oracle.tip.pc.infra.exception;

import java.util.Locale;

public class PCException extends Exception {
    private static Locale locale = Locale.getDefault();
    private final int errorCode;
    private final String name;

    public PCException(int errorCode, String name, String description) {
        this(errorCode, name, description, null);
    }

    public PCException(int errorCode, String name, String description, Throwable cause) {
        super(description, cause);
        this.errorCode = errorCode;
        this.name = name;
    }

    /** The descriptions have one language here; the locale is only kept. */
    public static void setLocale(Locale newLocale) {
        locale = newLocale;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return getMessage();
    }

    public Throwable getRootCause() {
        return getCause();
    }
}
