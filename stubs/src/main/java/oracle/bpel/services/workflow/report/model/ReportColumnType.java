/* Stand-in for the process engine's workflow services (not available): report model, a plain data holder. */
package oracle.bpel.services.workflow.report.model;

import java.io.Serializable;

public class ReportColumnType implements Serializable {
    private String name;
    private String type;
    private String displayName;
    private String format;
    private String linkURI;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getFormat() {
        return format;
    }

    /** A link for the column's cells, %name% standing for a result column, request or parameter value. */
    public String getLinkURI() {
        return linkURI;
    }

    public void setLinkURI(String linkURI) {
        this.linkURI = linkURI;
    }
}
