/* Stand-in for the process engine's workflow services (not available): task model, a plain data holder. */
package oracle.bpel.services.workflow.task.model;

import java.io.Serializable;

public class IdentityType implements Serializable {
    private String id;
    private String type;
    private String displayName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
