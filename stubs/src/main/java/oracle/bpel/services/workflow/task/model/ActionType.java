/* Stand-in for the process engine's workflow services (not available): task model, a plain data holder. */
package oracle.bpel.services.workflow.task.model;

import java.io.Serializable;

public class ActionType implements Serializable {
    private String action;
    private String displayName;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
