/* Stand-in for the process engine's identity service (not available): a group, its members and owners. */
package oracle.tip.pc.services.identity;

import java.util.ArrayList;
import java.util.List;

public class BPMGroup extends BPMRole {
    final List<String> owners = new ArrayList<>();

    BPMGroup(RealmDirectory directory, String name) {
        super(directory, name);
    }

    public List getOwners() {
        List result = new ArrayList();
        for (String owner : owners) {
            result.add(directory.findUser(owner));
        }
        return result;
    }
}
