/* Stand-in for the rules SDK (not available): the rules of a rule set being edited. */
package oracle.rules.sdk.editor.ruleset;

import java.util.List;

import oracle.rules.sdk.dictionary.RuleDictionary;

public class RuleTable {
    private final RuleDictionary dictionary;
    final List<Rule> rules;

    RuleTable(RuleDictionary dictionary, List<Rule> rules) {
        this.dictionary = dictionary;
        this.rules = rules;
    }

    /** Appends a new empty rule with an id of its own. */
    public Rule add() {
        Rule rule = new Rule(dictionary.newRuleId());
        rules.add(rule);
        return rule;
    }

    public Rule[] getRules() {
        return rules.toArray(new Rule[0]);
    }

    public void remove(String id) {
        rules.removeIf(rule -> rule.getID().equals(id));
    }
}
