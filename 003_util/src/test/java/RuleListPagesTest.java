/*
 * Tests the rule list and edit pages end to end by serving src/main/webapp from an embedded Jetty
 * on a free loopback port and fetching pages over HTTP. Rules are seeded through
 * ApprovalRuleUtilTest.createRule and cleared before each test through ApprovalRuleUtil, while the
 * pages act on the same repository inside the same JVM. Each test drives ruleList.jsp with action,
 * ruleId and priority query parameters, then checks the rendered rule sentences and the
 * top-to-bottom order of rule ids that ruleIds reads. start must run before any get, because base
 * is set only there.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static util.ApprovalRuleUtilTest.createRule;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import util.ApprovalRule;
import util.ApprovalRuleUtil;

/** The two pages as deployed from src/main/webapp, served by Jetty with its JSP runtime. */
class RuleListPagesTest {
    /**
     * These are the sentences getRuleText renders for the seeded rules. The amount is held as a
     * double, so 1000 is shown as 1000.0.
     */
    private static final String TRAVEL = "For travel expense requests of more than $1000.0, require 2 levels of approval up to Director level.";
    private static final String TRAINING = "For training expense requests of less than $300.0, require 1 levels of approval up to Manager1 level.";

    /**
     * Both are started once per class and shared by every test. base is the root URL ending in
     * "/", and get appends page paths to it.
     */
    private static Server server;
    private static String base;

    @BeforeAll
    static void start() throws Exception {
        // Set before the server starts so that the rule repository, which is loaded when
        // ApprovalRuleUtil is first initialized, lives in a new temporary directory.
        System.setProperty("orabpel.home", Files.createTempDirectory("orabpel").toString());
        // Port 0 lets the system choose a free port, and the start method reads back the real port
        // from the connector.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        // As jetty:run does: the annotation step runs the JSP runtime's initializer, which sets JspFactory's default.
        Configuration.ClassList.setServerDefault(server).addBefore(
            "org.eclipse.jetty.webapp.JettyWebXmlConfiguration", "org.eclipse.jetty.annotations.AnnotationConfiguration");
        // Serves the webapp directory at the root context, so page paths such as "ruleList.jsp"
        // resolve directly against base.
        WebAppContext context = new WebAppContext("src/main/webapp", "/");
        // Parent-first class loading makes the pages use the classes already on the test class
        // path, so they see the rules the test creates and deletes.
        context.setParentLoaderPriority(true);
        server.setHandler(context);
        server.start();
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/";
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    @BeforeEach
    void deleteAllRules() throws Exception {
        // queryRules returns untyped objects, hence the cast. Emptying the repository means each
        // test sees only the rules it creates.
        for (Object rule : ApprovalRuleUtil.queryRules()) {
            ApprovalRuleUtil.deleteRule(((ApprovalRule) rule).getRuleId());
        }
    }

    @Test
    void listShowsEachRuleWithItsSentenceHighestPriorityFirst() throws Exception {
        // Rule1 has priority "1", above Rule0's "0", so it is expected first. With two rules
        // present, the create link is expected to propose Rule2 at priority 2.
        createRule("Rule0", "0", "travel", ">", 1000, 2, "Director");
        createRule("Rule1", "1", "training", "<", 300, 1, "Manager1");
        String page = get("ruleList.jsp");
        assertEquals(List.of("Rule1", "Rule0"), ruleIds(page));
        // indexOf > 0 shows the training sentence is present, and comparing it with the travel
        // sentence's index shows it comes first.
        assertTrue(page.indexOf(TRAINING) > 0 && page.indexOf(TRAINING) < page.indexOf(TRAVEL), page);
        assertTrue(page.contains("editRule.jsp?action=create&ruleId=Rule2&priority=2"), page);
    }

    @Test
    void createFormIsSubmittedToTheList() throws Exception {
        String form = get("editRule.jsp?action=create&ruleId=Rule0&priority=0");
        assertTrue(form.contains("value=\"create\"") && form.contains("value=\"Rule0\"") && form.contains("value=\"0\""), form);
        assertTrue(form.contains("<option value=\"Director\">Director</option>"), form);
        // %3E is ">" URL-encoded. The list page itself performs the create from these parameters
        // and then renders the resulting list.
        String page = get("ruleList.jsp?action=create&ruleId=Rule0&priority=0&expenseType=travel"
            + "&amountOperator=%3E&expenseAmount=1000&approvalLevels=2&approvalTitle=Director");
        assertTrue(page.contains(TRAVEL), page);
        assertEquals(List.of("Rule0"), ruleIds(page));
    }

    @Test
    void editLoadsTheRuleAndSavesTheNewValues() throws Exception {
        createRule("Rule0", "0", "travel", ">", 1000, 2, "Director");
        // In update mode the form is expected to preselect the stored type and title and to show
        // the amount as 1000.0.
        String form = get("editRule.jsp?action=update&ruleId=Rule0");
        assertTrue(form.contains("value=\"update\"") && form.contains("<option value=\"travel\" selected=\"true\">")
            && form.contains("value=\"1000.0\"") && form.contains("<option value=\"Director\" selected=\"true\">"), form);
        // %3C is "<". Reusing the id Rule0 with new values replaces the rule, so the list still
        // holds one rule and the travel sentence is gone.
        String page = get("ruleList.jsp?action=update&ruleId=Rule0&priority=0&expenseType=training"
            + "&amountOperator=%3C&expenseAmount=300&approvalLevels=1&approvalTitle=Manager1");
        assertTrue(page.contains(TRAINING) && !page.contains(TRAVEL), page);
        assertEquals(List.of("Rule0"), ruleIds(page));
    }

    @Test
    void deleteRemovesOnlyThatRule() throws Exception {
        createRule("Rule0", "0", "travel", ">", 1000, 2, "Director");
        createRule("Rule1", "1", "training", "<", 300, 1, "Manager1");
        String page = get("ruleList.jsp?action=delete&ruleId=Rule0");
        assertFalse(page.contains(TRAVEL), page);
        assertEquals(List.of("Rule1"), ruleIds(page));
    }

    @Test
    void afterADeleteTheNewRuleIsListedAndMovesSwapWithTheNeighbour() throws Exception {
        // Creates Rule0 to Rule3 with priorities 0 to 3, so they are listed as Rule3, Rule2,
        // Rule1, Rule0.
        for (int i = 0; i < 4; i++) {
            createRule("Rule" + i, String.valueOf(i), "travel", ">", 100 * i, i, "Director");
        }
        // The create link is taken from the page rendered after the delete rather than written by
        // hand. The next assertion requires that link to add Rule4 above Rule3.
        Matcher create = java.util.regex.Pattern.compile("action=create&ruleId=\\w+&priority=\\d+")
            .matcher(get("ruleList.jsp?action=delete&ruleId=Rule1"));
        assertTrue(create.find());
        assertEquals(List.of("Rule4", "Rule3", "Rule2", "Rule0"), ruleIds(get("ruleList.jsp?" + create.group())));
        // moveUp on Rule2 swaps it with Rule3 above it. moveDown on Rule3 then swaps it with Rule0
        // below it.
        assertEquals(List.of("Rule4", "Rule2", "Rule3", "Rule0"), ruleIds(get("ruleList.jsp?action=moveUp&ruleId=Rule2")));
        assertEquals(List.of("Rule4", "Rule2", "Rule0", "Rule3"), ruleIds(get("ruleList.jsp?action=moveDown&ruleId=Rule3")));
    }

    private static String get(String path) throws Exception {
        // A default HttpClient does not follow redirects, so any status other than 200, a redirect
        // included, fails the test with the body as the message.
        HttpResponse<String> response = HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, response.statusCode(), response.body());
        return response.body();
    }

    /** The rule names of the list's radio buttons, top to bottom. */
    private static List<String> ruleIds(String page) {
        List<String> ids = new ArrayList<>();
        // Matches only inputs whose name="ruleId" is followed directly by the value attribute, and
        // collects them in page order.
        Matcher m = java.util.regex.Pattern.compile("name=\"ruleId\"\\s+value=\"([^\"]*)\"").matcher(page);
        while (m.find()) {
            ids.add(m.group(1));
        }
        return ids;
    }
}
