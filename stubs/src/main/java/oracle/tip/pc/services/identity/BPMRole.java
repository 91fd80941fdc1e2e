/* Stand-in for the process engine's identity service (not available): a role and its members. */
package oracle.tip.pc.services.identity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BPMRole extends BPMPrincipal {
    final List<String> members = new ArrayList<>();

    BPMRole(RealmDirectory directory, String name) {
        super(directory, name);
    }

    /** The users and groups in this role; with direct false, the users of member groups too. */
    public Collection getParticipants(boolean direct) {
        return directory.getMembers(this, direct);
    }
}
