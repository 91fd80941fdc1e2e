/* Stand-in for the rules SDK (not available): a test "left operator right" of a pattern. */
package oracle.rules.sdk.editor.ruleset;

import java.io.Serializable;

public class SimpleTest implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Expression left = new Expression();
    private String operator;
    private final Expression right = new Expression();

    public Expression getLeft() {
        return left;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Expression getRight() {
        return right;
    }
}
