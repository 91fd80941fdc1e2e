/* Stand-in for the rules SDK (not available): an editing view of one rule set of a dictionary. */
package oracle.rules.sdk.editor.ruleset;

import oracle.rules.sdk.dictionary.RuleDictionary;

public class RuleSet {
    private final RuleDictionary dictionary;
    private final String name;
    private final RuleTable ruleTable;

    public RuleSet(RuleDictionary dictionary, String name) throws RuleEditorSDKException {
        if (dictionary == null) {
            throw new RuleEditorSDKException("No dictionary for rule set " + name);
        }
        this.dictionary = dictionary;
        this.name = name;
        this.ruleTable = new RuleTable(dictionary, dictionary.getRules(name));
    }

    public RuleTable getRuleTable() {
        return ruleTable;
    }

    /** The first rule with that name, or null. */
    public Rule getRuleByName(String ruleName) {
        for (Rule rule : ruleTable.getRules()) {
            if (rule.getName() != null && rule.getName().equals(ruleName)) {
                return rule;
            }
        }
        return null;
    }

    /** Commits this view's edits into the dictionary. */
    public void update() {
        dictionary.setRules(name, ruleTable.rules);
    }
}
