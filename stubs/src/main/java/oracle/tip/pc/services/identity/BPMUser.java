/* Stand-in for the process engine's identity service (not available): a user of a realm. */
package oracle.tip.pc.services.identity;

import java.util.List;
import java.util.Set;

public class BPMUser extends BPMPrincipal {
    String password;
    private String firstName;
    private String lastName;
    private String workPhone;
    String manager;

    BPMUser(RealmDirectory directory, String name) {
        super(directory, name);
    }

    public String getFirstName() {
        return firstName;
    }

    void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
    }

    public BPMUser getManager() {
        return manager == null ? null : directory.findUser(manager);
    }

    /** Users reporting to this one, down to the given number of levels (0: all levels). */
    public List getReportees(int levels) {
        return directory.reportees(getName(), levels);
    }

    /** The groups this user belongs to; with direct false, also the groups those belong to. */
    public List getGroups(boolean direct) {
        return directory.getGroups(this, direct);
    }

    public boolean isOwner(BPMGroup group) {
        return group.owners.contains(getName());
    }

    /** The roles and groups this user owns; with direct false, also groups owned through a group. */
    public Set getOwnedRoles(boolean direct) {
        return directory.getOwnedRoles(this, direct);
    }
}
