/* Stand-in for the rules SDK (not available): a pattern clause binding a variable to a fact type, with its tests. */
package oracle.rules.sdk.editor.ruleset;

import java.io.Serializable;

public class Pattern implements Serializable {
    private static final long serialVersionUID = 1L;

    private String factType;
    private String variable;
    private final Table<SimpleTest> simpleTestTable = new Table<>(SimpleTest.class);

    public String getFactType() {
        return factType;
    }

    public void setFactType(String factType) {
        this.factType = factType;
    }

    public void setVariable(String variable) {
        this.variable = variable;
    }

    public Table<SimpleTest> getSimpleTestTable() {
        return simpleTestTable;
    }
}
