/* Stand-in for the process engine's task repository (not available): date conversion for report parameters. */
package oracle.bpel.services.workflow.repos;

import java.util.Calendar;
import java.util.Date;

public class Util {
    public static Date getDate(Calendar calendar) {
        return calendar == null ? null : calendar.getTime();
    }
}
