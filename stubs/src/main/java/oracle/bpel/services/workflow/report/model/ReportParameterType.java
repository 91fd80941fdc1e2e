/* Stand-in for the process engine's workflow services (not available): report model, a plain data holder. */
package oracle.bpel.services.workflow.report.model;

import java.io.Serializable;

public class ReportParameterType implements Serializable {
    private String name;
    private String displayName;
    private boolean displayOnInputPage;
    private String rhs;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isDisplayOnInputPage() {
        return displayOnInputPage;
    }

    public void setDisplayOnInputPage(boolean displayOnInputPage) {
        this.displayOnInputPage = displayOnInputPage;
    }

    public String getRhs() {
        return rhs;
    }

    public void setRhs(String rhs) {
        this.rhs = rhs;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
