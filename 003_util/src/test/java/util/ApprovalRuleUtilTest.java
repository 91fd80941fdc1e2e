/*
 * Tests ApprovalRuleUtil directly against a rule repository in a temporary orabpel.home. It checks
 * how empty fields are stored and rendered, that priority moves stop at the top and bottom, and
 * that a repository read afresh by a second class loader gives the same rule texts. Each test
 * starts from an empty repository through deleteAllRules, and the public createRule builds an
 * ApprovalRule from plain values for both these tests and the page tests.
 */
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

public class ApprovalRuleUtilTest {
    @BeforeAll
    static void repositoryHome() throws Exception {
        // This runs in @BeforeAll so that the property is set before any test here first calls
        // ApprovalRuleUtil.
        System.setProperty("orabpel.home", Files.createTempDirectory("orabpel").toString());
    }

    @BeforeEach
    void deleteAllRules() throws Exception {
        for (Object rule : ApprovalRuleUtil.queryRules()) {
            ApprovalRuleUtil.deleteRule(((ApprovalRule) rule).getRuleId());
        }
    }

    @Test
    void emptyFieldsAreLeftOutOfTheRule() throws Exception {
        // An empty type and a null title are expected back as null, and the amount is expected to
        // stay -1.0. The sentence keeps only the level count.
        createRule("Rule0", "0", "", ">", -1, 3, null);
        ApprovalRule read = ApprovalRuleUtil.queryRuleById("Rule0");
        assertNull(read.getExpenseType());
        assertNull(read.getApprovalTitle());
        assertEquals(-1.0, read.getExpenseAmount());
        assertEquals("For all expense requests, require 3 levels of approval", ApprovalRuleUtil.getRuleText(read));
    }

    @Test
    void prioritiesStopAtTheEnds() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Rule2 holds the highest priority and Rule0 the lowest, so raising Rule2 and lowering
            // Rule0 must leave both priorities unchanged.
            createRule("Rule" + i, String.valueOf(i), "travel", ">", i, i, "CEO");
        }
        ApprovalRuleUtil.increaseRulePriority("Rule2");
        ApprovalRuleUtil.decreaseRulePriority("Rule0");
        assertEquals("2", ApprovalRuleUtil.queryRuleById("Rule2").getPriority());
        assertEquals("0", ApprovalRuleUtil.queryRuleById("Rule0").getPriority());
    }

    @Test
    void rulesSurviveAReloadOfTheRepository() throws Exception {
        // After these steps two rules remain, Rule1 and Rule2, and they include an empty type and
        // an empty title.
        createRule("Rule0", "0", "travel", ">", 1000, 2, "Director");
        createRule("Rule1", "1", "", "<", 50, 1, "Manager1");
        ApprovalRuleUtil.deleteRule("Rule0");
        createRule("Rule2", "2", "training", ">", 10, 4, "");

        // A second copy of the classes, as after a restart: its static initializer loads the repository afresh.
        URL[] classes = {ApprovalRuleUtil.class.getProtectionDomain().getCodeSource().getLocation(),
                         RuleSet.class.getProtectionDomain().getCodeSource().getLocation()};
        // With the platform loader as parent, the application class path is bypassed. The utility
        // classes and the rules SDK therefore load anew from these two locations and share no
        // static state with this test. They are called through reflection because they are
        // distinct classes from the ones compiled against here.
        try (URLClassLoader restarted = new URLClassLoader(classes, ClassLoader.getPlatformClassLoader())) {
            Class<?> util = restarted.loadClass("util.ApprovalRuleUtil");
            List<String> texts = new ArrayList<>();
            for (Object rule : (List<?>) util.getMethod("queryRules").invoke(null)) {
                texts.add((String) util.getMethod("getRuleText", restarted.loadClass("util.ApprovalRule")).invoke(null, rule));
            }
            // Both lists come from queryRules, so equal lists mean the same rules in the same
            // order.
            assertEquals(texts(ApprovalRuleUtil.queryRules()), texts);
            assertEquals(2, texts.size());
        }
    }

    /** Creates a rule of these values; the page tests use it too. */
    public static void createRule(String id, String priority, String type, String op, double amount, int levels,
                                  String title) throws Exception {
        // Empty or null values are passed through unchanged. ApprovalRuleUtil.createRule decides
        // what to leave out, as emptyFieldsAreLeftOutOfTheRule checks.
        ApprovalRule rule = new ApprovalRule();
        rule.setRuleId(id);
        rule.setPriority(priority);
        rule.setExpenseType(type);
        rule.setAmountOperator(op);
        rule.setExpenseAmount(amount);
        rule.setApprovalLevels(levels);
        rule.setApprovalTitle(title);
        ApprovalRuleUtil.createRule(rule);
    }

    private static List<String> texts(List<?> rules) {
        List<String> texts = new ArrayList<>();
        for (Object rule : rules) {
            texts.add(ApprovalRuleUtil.getRuleText((ApprovalRule) rule));
        }
        return texts;
    }
}
