/* Stand-in for the rules SDK (not available): an expression, kept as a single term or as advanced expression text. */
package oracle.rules.sdk.editor.ruleset;

import java.io.Serializable;

public class Expression implements Serializable {
    private static final long serialVersionUID = 1L;

    private String singleTermValue;
    private final AdvancedExpression advancedExpression = new AdvancedExpression();

    public String getSingleTermValue() {
        return singleTermValue;
    }

    public void setSingleTermValue(String singleTermValue) {
        this.singleTermValue = singleTermValue;
    }

    public AdvancedExpression getAdvancedExpression() {
        return advancedExpression;
    }
}
