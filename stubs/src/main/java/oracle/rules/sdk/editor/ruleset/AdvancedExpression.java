/* Stand-in for the rules SDK (not available): the text of an expression, kept as written. */
package oracle.rules.sdk.editor.ruleset;

import java.io.Serializable;

public class AdvancedExpression implements Serializable {
    private static final long serialVersionUID = 1L;

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
