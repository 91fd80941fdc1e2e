/*
 * Drives the preference pages over HTTP as logged-in users and checks what later pages show: rules
 * being created, edited, reordered and deleted, rule date validation, vacation dates, custom views
 * and their grants, display and appearance settings, and admin-wide application preferences. Each
 * Browser keeps its own session cookies. Where a test checks a change through a newly made
 * Browser, this shows the change was stored and not just held in the first session. The helper all
 * pulls first regex groups out of pages, and rules applies it to the rule list table.
 */
package meltavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import meltavan.util.i18NUtil;

/** Preferences, routing rules, views and application preferences, over HTTP against the application in Jetty. */
public class PreferencesWebTest extends WebTestBase {

    /** A browser logged in as one user. */
    static class Browser extends WebTestBase.Browser {
        Browser(String user) throws Exception {
            super(user);
        }

        /** Follows the link to the form's page and sends the form; the redirect's target. */
        String send(String path) throws Exception {
            get(path);
            // The form counts as accepted only if the server answers with a redirect. The 302
            // check uses the body as its message, so a rejected form shows its error page. The
            // Location header is returned for the caller to compare.
            assertEquals(302, last.statusCode(), last.body());
            return location();
        }
    }

    /**
     * Collects group 1 of every match, in page order. A page with no match gives an empty list, so
     * a caller that takes get(0) fails there when the expected item is missing.
     */
    static List<String> all(String regex, String page) {
        List<String> found = new ArrayList<>();
        Matcher m = Pattern.compile(regex).matcher(page);
        while (m.find()) {
            found.add(m.group(1));
        }
        return found;
    }

    static List<String> rules(String page) {
        // A rule row is a numeric cell followed by the name cell, so "<TD>1</TD><TD>Big
        // loans</TD>" yields "Big loans". The list keeps the rules' order on the page.
        return all("<TD>\\d+</TD><TD>([^<]*)</TD>", page);
    }

    static void createRule(Browser b, String name, String rest) throws Exception {
        // Opening the form with ruleAction=create must show the rule's heading. The update that
        // follows carries the tests and action in rest and must redirect back to the list.
        b.get("Preferences?section=myRules&mode=edit&ruleAction=create&ruleName=" + name);
        assertTrue(b.last.body().contains("Rule " + name), b.last.body());
        assertTrue(b.send("Preferences?section=myRules&mode=edit&ruleAction=update&ruleName=" + name + rest)
            .endsWith("Preferences?section=myRules&mode=list"));
    }

    /**
     * Builds two rules, edits the first, moves it down twice and deletes both, checking the list
     * order after each step.
     */
    @Test
    void ruleCreatedMovedAndDeleted() throws Exception {
        Browser b = new Browser("jstein");
        // The operator is the URL-encoded "<=". The date's spaces are turned into "+" by
        // Browser.get.
        String tests = "&filterFieldName1=priority&filterFieldOperator1=%3C%3D&filterFieldValue1=2"
            + "&filterFieldName2=expirationDate&filterFieldOperator2=BEFORE&filterFieldValue2=Feb 1, 2027";
        createRule(b, "Big loans", tests + "&performAction=REASSIGN&assigneeName=LoanAgentGroup&assigneeType=GROUP");
        createRule(b, "Approve small", "&performAction=SETOUTCOME&setOutcome=APPROVE");
        // saving redirects and leaves no error behind
        assertEquals("", all("CLASS=\"error\">([^<]*)<", b.get("Error")).get(0));
        // The rules are listed in the order they were created.
        assertEquals(List.of("Big loans", "Approve small"), rules(b.get("Preferences?section=myRules&mode=list")));

        // The first Edit link belongs to the first listed rule, which at this point is "Big
        // loans".
        String id = all("ruleId=(R\\d+)\">Edit", b.last.body()).get(0);
        // edited to another action, the form shows that action's assignee
        b.send("Preferences?section=myRules&mode=edit&ruleAction=update&ruleName=Big loans&ruleId=" + id + tests
            + "&performAction=DELEGATE&assigneeName=wfaulk&assigneeType=USER");
        String edit = b.get("Preferences?section=myRules&mode=edit&ruleId=" + id);
        assertTrue(edit.contains("VALUE=\"expirationDate\" SELECTED") && edit.contains("VALUE=\"Feb 1, 2027\"")
            && edit.contains("VALUE=\"DELEGATE\" CHECKED") && edit.contains("VALUE=\"wfaulk\""), edit);

        // Moving the first rule down swaps it with the second.
        String list = b.get("Preferences?section=myRules&mode=list&ruleAction=movedn&ruleId=" + id);
        assertEquals(List.of("Approve small", "Big loans"), rules(list));
        // A second move down on the rule that is now last leaves the order as it is.
        assertEquals(List.of("Approve small", "Big loans"),
                     rules(b.get("Preferences?section=myRules&mode=list&ruleAction=movedn&ruleId=" + id)));
        assertEquals(List.of("Approve small"),
                     rules(b.get("Preferences?section=myRules&mode=list&ruleAction=delete&ruleId=" + id)));
        // The remaining rule's id is read from the list page just returned, so this delete empties
        // the list.
        b.get("Preferences?section=myRules&mode=list&ruleAction=delete&ruleId=" + all("ruleId=(R\\d+)\">Edit", b.last.body()).get(0));
        assertEquals(List.of(), rules(b.last.body()));
    }

    /**
     * A date the server does not accept is reported back on the form with the value quoted, and
     * the rule is not saved.
     */
    @Test
    void ruleWithAnInvalidDate() throws Exception {
        Browser b = new Browser("jcooper");
        b.get("Preferences?section=myRules&mode=edit&ruleAction=create&ruleName=Late");
        String page = b.get("Preferences?section=myRules&mode=edit&ruleAction=update&ruleName=Late&ruleEndDate=31.12.2027");
        assertTrue(page.contains("&quot;31.12.2027&quot; The date is not valid, for example: "), page);
        // The failed update left no rule in the list.
        assertEquals(List.of(), rules(b.get("Preferences?section=myRules&mode=list")));
        // an unknown user's rules are refused
        assertTrue(new Browser("admin").get("Preferences?section=manageRules&mode=list&rulePartType=USER&rulePartName=nobody")
            .contains("[30723] No user nobody"));
    }

    @Test
    void vacationPeriod() throws Exception {
        // The dates are sent once and then read in a new session, so the form must show them from
        // the stored preferences.
        Browser b = new Browser("cdickens");
        b.get("Preferences?section=vacation&action=update&vacStartDate=Jan 5, 2027&vacEndDate=Jan 9, 2027");
        String page = new Browser("cdickens").get("Preferences");
        assertTrue(page.contains("VALUE=\"Jan 5, 2027\"") && page.contains("VALUE=\"Jan 9, 2027\""), page);
    }

    /**
     * Formats one instant from four threads at once and counts any result that differs from the
     * value each thread worked out beforehand with its own DateFormat.
     */
    @Test
    void datesShownAtOnceInTwoTimeZones() throws Exception {
        Calendar day = Calendar.getInstance();
        AtomicInteger wrong = new AtomicInteger();
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            // Even thread numbers use UTC and odd ones Asia/Tokyo, so threads 0 and 2 share one
            // zone and threads 1 and 3 the other.
            TimeZone zone = TimeZone.getTimeZone(t % 2 == 0 ? "UTC" : "Asia/Tokyo");
            DateFormat own = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.US);
            own.setTimeZone(zone);
            // The expected string is computed on the test thread before the worker starts, with a
            // DateFormat no other thread touches.
            String expected = own.format(day.getTime());
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 20000; i++) {
                    // 20000 calls per thread give the threads time to interleave. A single
                    // mismatch fails the test.
                    if (!expected.equals(i18NUtil.getDateTimeString(day, Locale.US, zone))) {
                        wrong.incrementAndGet();
                    }
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        // All threads share the counter, hence the atomic type. Joining every thread first ensures
        // all increments are counted.
        assertEquals(0, wrong.get());
    }

    /**
     * Creates a view filtered to priority <= 2, with two columns sorted by priority descending,
     * opens it in the task list, then deletes it.
     */
    @Test
    void viewCreatedAndUsedByTheInbox() throws Exception {
        Browser b = new Browser("jstein");
        b.get("Preferences?section=customViews&mode=process&viewName=Urgent&viewDescription=&assignmentFilter=Creator"
            + "&filterFieldName1=priority&filterFieldOperator1=%3C%3D&filterFieldValue1=2&taskTypeId=LoanApproval"
            + "&viewColumn=taskNumber&viewColumn=priority&sortColumn=priority&sortOrder=DESC");
        // The new view's id is read from its link on the page the create request returned.
        String viewId = all("viewId=(V\\d+)\">Urgent<", b.last.body()).get(0);

        String inbox = b.get("TaskList?viewId=" + viewId);
        assertTrue(inbox.contains("<H3>Urgent"), inbox);
        assertEquals(List.of("Number", "Priority"), all("<B>([^<]*)</B></A>", inbox));
        // These are the task numbers in the order the view sorts them.
        assertEquals(List.of("1003", "1012", "1002", "1014"), all("taskId=T\\d+\">(\\d+)<", inbox));

        b.get("Preferences?section=customViews&mode=delete&viewId=" + viewId);
        assertFalse(b.last.body().contains(viewId));
        // A view id that no longer exists falls back to the plain inbox heading.
        assertTrue(b.get("TaskList?viewId=" + viewId).contains("<H3>Inbox"));
    }

    /**
     * A view granted to a group is seen and renamed by a member of that group and lists only tasks
     * matching its priority == 1 filter. It stays hidden from a user the grant is expected not to
     * reach.
     */
    @Test
    void viewGrantedAndSeenByTheOtherUser() throws Exception {
        Browser owner = new Browser("jstein");
        owner.get("Preferences?section=customViews&mode=process&viewName=Top&assignmentFilter=My+Group"
            + "&filterFieldName1=priority&filterFieldOperator1=%3D%3D&filterFieldValue1=1&viewColumn=taskNumber"
            + "&granteeGroups=LoanAgentGroup");
        String viewId = all("viewId=(V\\d+)\">Top<", owner.last.body()).get(0);

        Browser member = new Browser("jcooper");
        assertTrue(member.get("Preferences?section=customViews&mode=list").contains("viewId=" + viewId + "\">Top<"));
        // Naming the grant gives the member their own label for the view, which the task list then
        // shows instead of the owner's name.
        member.get("Preferences?section=customViews&mode=process&viewGrantId=" + viewId + "&grantedName=Urgent loans");
        assertTrue(member.get("TaskList?expand=otherView").contains("viewId=" + viewId + "\">Urgent loans<"));
        assertEquals(List.of("1002", "1014"), all("taskId=T\\d+\">(\\d+)<", member.get("TaskList?viewId=" + viewId)));

        Browser other = new Browser("cdickens");
        assertFalse(other.get("Preferences?section=customViews&mode=list").contains("viewId=" + viewId));
        assertTrue(other.get("TaskList?viewId=" + viewId).contains("<H3>Inbox"));
        // The view is removed at the end so it does not show up in other tests' view lists.
        owner.get("Preferences?section=customViews&mode=delete&viewId=" + viewId);
    }

    /**
     * Changes display preferences, checks that a fresh session's task list follows them, sets a
     * row colour, then puts the display settings back.
     */
    @Test
    void displayPreferenceChangesTheInbox() throws Exception {
        Browser b = new Browser("wfaulk");
        assertTrue(b.send("Preferences?section=displayPrefs&action=update&usrPrfmaxPageRows=5&usrPrfinboxSortField=priority"
            + "&usrPrfinboxSortOrder=DESC&usrPrfshowActions=false&usrPrfinboxCol10=taskNumber&usrPrfinboxCol11=priority")
            .endsWith("/TaskList"));
        // A new Browser must show two columns and at most five rows sorted by priority descending,
        // read from the stored preferences.
        String inbox = new Browser("wfaulk").get("TaskList");
        assertEquals(List.of("Number", "Priority"), all("<B>([^<]*)</B></A>", inbox));
        assertEquals(List.of("1011", "1010", "1015", "1008", "1002"), all("taskId=T\\d+\">(\\d+)<", inbox));

        // Maps priority to yellow; the task list must then use that colour as a background.
        b.send("Preferences?section=appearancePrefs&action=update&colorMap=priority:yellow");
        assertTrue(b.get("TaskList").contains("BGCOLOR=\"yellow\""));
        // back to the defaults
        b.send("Preferences?section=displayPrefs&action=update&usrPrfmaxPageRows=10&usrPrfinboxSortField=taskNumber"
            + "&usrPrfinboxSortOrder=ASC&usrPrfshowActions=true&usrPrfinboxCol0=taskNumber&usrPrfinboxCol1=title"
            + "&usrPrfinboxCol2=priority&usrPrfinboxCol3=assigneeUsers&usrPrfinboxCol4=assigneeGroups"
            + "&usrPrfinboxCol5=State&usrPrfinboxCol6=createdDate&usrPrfinboxCol7=expirationDate");
    }

    /**
     * Application preferences set by the admin must take effect at once on other users' pages and
     * on the login page.
     */
    @Test
    void applicationPreferencesTakeEffectAtOnce() throws Exception {
        Browser admin = new Browser("admin");
        String form = admin.get("Admin?section=appPrefs");
        // The current header image is read from the form first so the finally block can put it
        // back.
        String image = all("NAME=\"hdrImg\" SIZE=\"60\" VALUE=\"([^\"]*)\"", form).get(0);
        try {
            admin.get("Admin?section=appPrefs&action=update&hdrImg=img/blank.gif&realmLabelKey=LABEL_SELECT");
            assertTrue(new Browser("jcooper").get("Preferences").contains("<IMG SRC=\"img/blank.gif\""));
            // The login page is fetched with a plain client that has no cookies, as someone not
            // logged in sees it. LABEL_SELECT makes the realm field's label read "Select".
            assertTrue(HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(base + "Login")).build(),
                HttpResponse.BodyHandlers.ofString()).body().contains("<TD>Select</TD><TD><INPUT TYPE=\"TEXT\" NAME=\"realm\""));
        } finally {
            // Restoring in finally keeps later tests from seeing the changed header and label even
            // when an assertion above fails.
            admin.get("Admin?section=appPrefs&action=update&hdrImg=" + image + "&realmLabelKey=LABEL_LOGIN_REALM");
        }
    }
}
