/* Stand-in for the process engine's worklist API (not available): a group of the identity store. */
package oracle.tip.pc.api.worklist;

import java.util.List;

public interface IWorklistGroup {
    String getName();
    List getDirectWorklistUsers();
    List getIndirectWorklistUsers();
}
