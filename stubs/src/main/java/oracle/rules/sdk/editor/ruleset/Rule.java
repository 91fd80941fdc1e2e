/* Stand-in for the rules SDK (not available): a rule with its name, priority, patterns and actions. */
package oracle.rules.sdk.editor.ruleset;

import java.io.Serializable;

public class Rule implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String id;
    private String name;
    private String priority;
    private final Table<Pattern> patternTable = new Table<>(Pattern.class);
    private final Table<Action> actionTable = new Table<>(Action.class);

    Rule(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public Table<Pattern> getPatternTable() {
        return patternTable;
    }

    public Table<Action> getActionTable() {
        return actionTable;
    }
}
