/* Stand-in for the process engine's workflow services (not available): report model, a plain data holder. */
package oracle.bpel.services.workflow.report.model;

import java.io.Serializable;

public class ReportInputParameterType implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
