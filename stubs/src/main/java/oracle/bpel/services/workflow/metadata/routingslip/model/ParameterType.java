/* Stand-in for the process engine's workflow services (not available): routing slip model, a plain data holder. */
package oracle.bpel.services.workflow.metadata.routingslip.model;

import java.io.Serializable;

public class ParameterType implements Serializable {
    private String value;
    private String type;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
