/* Stand-in for the process engine's identity service (not available): a principal that can hold roles. */
package oracle.tip.pc.services.identity;

public class BPMPrincipal extends BPMIdentity {
    BPMPrincipal(RealmDirectory directory, String name) {
        super(directory, name);
    }

    /** Whether this principal belongs to the named role or group, directly or through a group. */
    public boolean isInRole(String roleName) {
        return directory.isInRole(this, roleName);
    }
}
