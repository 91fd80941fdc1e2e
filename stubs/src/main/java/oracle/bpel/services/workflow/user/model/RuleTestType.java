/* Stand-in for the process engine's workflow services (not available): user metadata model, a plain data holder. */
package oracle.bpel.services.workflow.user.model;

import java.io.Serializable;
import java.util.Calendar;

public class RuleTestType implements Serializable {
    private String field;
    private String operation;
    private String value;
    private Calendar dateValue;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Calendar getDateValue() {
        return dateValue;
    }

    public void setDateValue(Calendar dateValue) {
        this.dateValue = dateValue;
    }
}
