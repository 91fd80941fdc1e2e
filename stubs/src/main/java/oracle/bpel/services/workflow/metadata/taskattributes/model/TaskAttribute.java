/* Stand-in for the process engine's workflow services (not available): task metadata model, a plain data holder. */
package oracle.bpel.services.workflow.metadata.taskattributes.model;

import java.io.Serializable;

public class TaskAttribute implements Serializable {
    private String attributeColumn;
    private String attributeLabel;
    private String attributeType;

    public String getAttributeColumn() {
        return attributeColumn;
    }

    public void setAttributeColumn(String attributeColumn) {
        this.attributeColumn = attributeColumn;
    }

    public String getAttributeLabel() {
        return attributeLabel;
    }

    public void setAttributeLabel(String attributeLabel) {
        this.attributeLabel = attributeLabel;
    }

    public String getAttributeType() {
        return attributeType;
    }

    public void setAttributeType(String attributeType) {
        this.attributeType = attributeType;
    }
}
