/* Stand-in for the process engine's workflow services (not available): routing slip model, a plain data holder. */
package oracle.bpel.services.workflow.metadata.routingslip.model;

import java.io.Serializable;

public class ResourceType implements Serializable {
    private String value;
    private boolean isGroup;
    private String type;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
