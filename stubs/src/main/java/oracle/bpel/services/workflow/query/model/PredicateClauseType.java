/* Stand-in for the process engine's workflow services (not available): query model, a plain data holder. */
package oracle.bpel.services.workflow.query.model;

import java.io.Serializable;

public class PredicateClauseType implements Serializable {
    private String logicalOperator;
    private String column;
    private String operator;
    private String value;

    public String getLogicalOperator() {
        return logicalOperator;
    }

    public void setLogicalOperator(String logicalOperator) {
        this.logicalOperator = logicalOperator;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
