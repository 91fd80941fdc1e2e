/* Stand-in for the process engine's workflow services (not available): a reference to a user or group. */
package oracle.bpel.services.workflow.common.model;

import java.io.Serializable;

public class PrincipleRefType implements Serializable {
    private String name;
    private String realm;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealm() {
        return realm;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
