/* Stand-in for the process engine's worklist API (not available): a user of the identity store. */
package oracle.tip.pc.api.worklist;

import java.util.List;

public interface IWorklistUser {
    String getName();
    String getFirstName();
    String getLastName();
    String getTitle();
    String getEmail();
    String getWorkPhone();
    String getCellPhone();
    String getFax();
    String getManager();
    List getReportees();
    List getGroups();
    List getRoles();
}
