/* Stand-in for the process engine's diagnostic log (not available): writes to java.util.logging. */
package oracle.bpel.services.common.exception;

import java.util.logging.Level;
import java.util.logging.Logger;

public class DiagnosticService {
    private static final Logger sLogger = Logger.getLogger(DiagnosticService.class.getName());

    public static void log(int level, int code, String message) {
        sLogger.log(level <= 3 ? Level.WARNING : Level.INFO, "[" + code + "] " + message);
    }
}
