/* Stand-in for the rules SDK (not available): named rule sets and the counter for rule ids. */
package oracle.rules.sdk.dictionary;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.rules.sdk.editor.ruleset.Rule;

public class RuleDictionary implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;
    private final Map<String, List<Rule>> ruleSets = new LinkedHashMap<>();
    private long lastRuleId;

    public RuleDictionary(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** A copy of the rules of the named rule set; an absent set is created empty. */
    public synchronized List<Rule> getRules(String ruleSetName) {
        return new ArrayList<>(ruleSets.computeIfAbsent(ruleSetName, n -> new ArrayList<>()));
    }

    public synchronized void setRules(String ruleSetName, List<Rule> rules) {
        ruleSets.put(ruleSetName, new ArrayList<>(rules));
    }

    public synchronized String newRuleId() {
        return "rule" + (++lastRuleId);
    }
}
