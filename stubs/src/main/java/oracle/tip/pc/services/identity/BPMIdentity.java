/* Stand-in for the process engine's identity service (not available): a user, group or role of a realm. */
package oracle.tip.pc.services.identity;

import java.io.Serializable;

public class BPMIdentity implements Serializable {
    protected final RealmDirectory directory;
    private final String name;
    private String displayName;
    private String email;

    BPMIdentity(RealmDirectory directory, String name) {
        this.directory = directory;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName == null ? name : displayName;
    }

    void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    void setEmail(String email) {
        this.email = email;
    }

    public String getRealm() {
        return directory.getRealm();
    }
}
