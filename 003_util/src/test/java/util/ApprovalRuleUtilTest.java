package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import oracle.rules.sdk.editor.ruleset.RuleSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ApprovalRuleUtilTest {
    @BeforeAll
    static void repositoryHome() throws Exception {
        System.setProperty("orabpel.home", Files.createTempDirectory("orabpel").toString());
    }

    @BeforeEach
    void deleteAllRules() throws Exception {
        for (Object rule : ApprovalRuleUtil.queryRules()) {
            ApprovalRuleUtil.deleteRule(((ApprovalRule) rule).getRuleId());
        }
    }

    @Test
    void createQueryUpdateAndDeleteARule() throws Exception {
        ApprovalRuleUtil.createRule(rule("Rule0", "0", "travel", ">", 1000, 2, "Director"));
        ApprovalRule read = ApprovalRuleUtil.queryRuleById("Rule0");
        assertEquals("travel", read.getExpenseType());
        assertEquals(">", read.getAmountOperator());
        assertEquals(1000.0, read.getExpenseAmount());
        assertEquals("For travel expense requests of more than $1000.0, require 2 levels of approval up to Director level.",
            ApprovalRuleUtil.getRuleText(read));

        ApprovalRuleUtil.updateRule(rule("Rule0", "0", "training", "<", 300, 1, "Manager1"));
        assertEquals(List.of("For training expense requests of less than $300.0, require 1 levels of approval up to Manager1 level."),
            texts(ApprovalRuleUtil.queryRules()));

        ApprovalRuleUtil.deleteRule("Rule0");
        assertEquals(List.of(), ApprovalRuleUtil.queryRules());
    }

    @Test
    void emptyFieldsAreLeftOutOfTheRule() throws Exception {
        ApprovalRuleUtil.createRule(rule("Rule0", "0", "", ">", -1, 3, null));
        ApprovalRule read = ApprovalRuleUtil.queryRuleById("Rule0");
        assertNull(read.getExpenseType());
        assertNull(read.getApprovalTitle());
        assertEquals(-1.0, read.getExpenseAmount());
        assertEquals("For all expense requests, require 3 levels of approval", ApprovalRuleUtil.getRuleText(read));
    }

    @Test
    void prioritiesSwapWithTheNeighbourAndStopAtTheEnds() throws Exception {
        for (int i = 0; i < 3; i++) {
            ApprovalRuleUtil.createRule(rule("Rule" + i, String.valueOf(i), "travel", ">", i, i, "CEO"));
        }
        ApprovalRuleUtil.increaseRulePriority("Rule2");
        ApprovalRuleUtil.decreaseRulePriority("Rule0");
        assertEquals(List.of("Rule2", "Rule1", "Rule0"), ids(ApprovalRuleUtil.queryRules()));
        ApprovalRuleUtil.increaseRulePriority("Rule1");
        assertEquals(List.of("Rule1", "Rule2", "Rule0"), ids(ApprovalRuleUtil.queryRules()));
        ApprovalRuleUtil.decreaseRulePriority("Rule2");
        assertEquals(List.of("Rule1", "Rule0", "Rule2"), ids(ApprovalRuleUtil.queryRules()));
    }

    @Test
    void rulesSurviveAReloadOfTheRepository() throws Exception {
        ApprovalRuleUtil.createRule(rule("Rule0", "0", "travel", ">", 1000, 2, "Director"));
        ApprovalRuleUtil.createRule(rule("Rule1", "1", "", "<", 50, 1, "Manager1"));
        ApprovalRuleUtil.deleteRule("Rule0");
        ApprovalRuleUtil.createRule(rule("Rule2", "2", "training", ">", 10, 4, ""));

        // A second copy of the classes, as after a restart: its static initializer loads the repository afresh.
        URL[] classes = {ApprovalRuleUtil.class.getProtectionDomain().getCodeSource().getLocation(),
                         RuleSet.class.getProtectionDomain().getCodeSource().getLocation()};
        try (URLClassLoader restarted = new URLClassLoader(classes, ClassLoader.getPlatformClassLoader())) {
            Class<?> util = restarted.loadClass("util.ApprovalRuleUtil");
            List<String> texts = new ArrayList<>();
            for (Object rule : (List<?>) util.getMethod("queryRules").invoke(null)) {
                texts.add((String) util.getMethod("getRuleText", restarted.loadClass("util.ApprovalRule")).invoke(null, rule));
            }
            assertEquals(texts(ApprovalRuleUtil.queryRules()), texts);
            assertEquals(2, texts.size());
        }
    }

    private static ApprovalRule rule(String id, String priority, String type, String op, double amount, int levels,
                                     String title) {
        ApprovalRule rule = new ApprovalRule();
        rule.setRuleId(id);
        rule.setPriority(priority);
        rule.setExpenseType(type);
        rule.setAmountOperator(op);
        rule.setExpenseAmount(amount);
        rule.setApprovalLevels(levels);
        rule.setApprovalTitle(title);
        return rule;
    }

    private static List<String> texts(List<?> rules) {
        List<String> texts = new ArrayList<>();
        for (Object rule : rules) {
            texts.add(ApprovalRuleUtil.getRuleText((ApprovalRule) rule));
        }
        return texts;
    }

    private static List<String> ids(List<?> rules) {
        List<String> ids = new ArrayList<>();
        for (Object rule : rules) {
            ids.add(((ApprovalRule) rule).getRuleId());
        }
        return ids;
    }
}
