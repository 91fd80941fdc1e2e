/* Stand-in for the rules SDK (not available): an action of a rule, e.g. Assign target = expression. */
package oracle.rules.sdk.editor.ruleset;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Action implements Serializable {
    private static final long serialVersionUID = 1L;

    private String form;
    private String target;
    private final List<Expression> expressions = new ArrayList<>();

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /** The expression at that place, created empty (with those before it) when not there yet. */
    public Expression getExpression(int index) {
        while (expressions.size() <= index) {
            expressions.add(new Expression());
        }
        return expressions.get(index);
    }
}
