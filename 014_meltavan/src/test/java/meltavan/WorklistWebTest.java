/*
 * Drives the worklist web application through a Browser from WebTestBase and checks the HTML and
 * redirects that come back for logging in and out, token login, inbox filtering, sorting and
 * paging, advanced search, task details, and user and group pages. Most tests log in as jcooper
 * and compare the inbox rows that rows() pulls from each page with a fixed list of task numbers.
 * Several tests send requests in sequence and rely on the session keeping filters, searches or
 * errors from one request to the next, so reordering their calls changes the expected lists. The
 * last test calls HTMLFormatter directly, without HTTP.
 */
package meltavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import oracle.bpel.services.workflow.client.WorkflowServiceClientFactory;

import meltavan.util.HTMLFormatter;

/** Log in and out, token login, inbox, search, task details and user information over HTTP. */
public class WorklistWebTest extends WebTestBase {

    /** The task numbers of the inbox rows, in order. */
    static List<String> rows(String page) {
        List<String> numbers = new ArrayList<>();
        // The backreference \1 counts a link only when its text repeats the id's digits, so other
        // TaskDetails links are not counted as rows; for example TaskDetails?taskId=T1001">1001<
        // yields "1001".
        Matcher m = Pattern.compile("TaskDetails\\?taskId=T(\\d+)\">\\1<").matcher(page);
        while (m.find()) {
            numbers.add(m.group(1));
        }
        return numbers;
    }

    @Test
    void logInWithRedirectAndLogOut() throws Exception {
        Browser b = new Browser();
        assertTrue(b.get("Login?user=jcooper&password=wrong").contains("Invalid user name or password"));

        // redirectURL is percent-encoded, so the target's own '?' and '=' travel as %3F and %3D
        // and come back decoded in the redirect location.
        b.get("Login?user=jcooper&password=welcome1&redirectURL=TaskDetails%3FtaskId%3DT1001");
        assertTrue(b.location().endsWith("/TaskDetails?taskId=T1001"));
        // An absolute URL to another host is not followed; the redirect falls back to the inbox.
        b.get("Login?user=jcooper&password=welcome1&redirectURL=http://elsewhere.example/");
        assertTrue(b.location().endsWith("/TaskList"));

        assertTrue(b.get("TaskList").contains("Vacation for Charles Dickens"));
        b.get("Logout");
        assertTrue(b.location().endsWith("/Login"));
        b.get("TaskList");
        // After logout, a protected page sends the browser to Login and passes along the page that
        // was asked for.
        assertTrue(b.location().endsWith("/Login?redirectURL=TaskList"), b.location());
        b.get("TaskAssignee?taskId=T1012&taskAction=REASSIGN");
        // The whole query of the requested page is encoded into redirectURL, with '?', '=' and '&'
        // as %3F, %3D and %26.
        assertTrue(b.location().endsWith("/Login?redirectURL=TaskAssignee%3FtaskId%3DT1012%26taskAction%3DREASSIGN"));
    }

    @Test
    void tokenLogin() throws Exception {
        // Gets a context token from the workflow client of type "JAVA" by authenticating the same
        // user, so that it can be given to the web application as ctxToken.
        String token = WorkflowServiceClientFactory.getWorkflowServiceClient("JAVA").getTaskQueryService()
            .authenticate("jcooper", "welcome1", null, null).getToken();
        Browser b = new Browser();
        String page = b.get("TaskList?ctxToken=" + token + "&homeurl=TaskList");
        // A 200 here, rather than a redirect to Login, shows that the token alone logged the
        // session in.
        assertEquals(200, b.last.statusCode());
        assertTrue(rows(page).contains("1001"), page);

        // a bad token in a session that has no context yet
        Browser other = new Browser();
        // Loads Login first so that the bogus token is sent in a session that already exists.
        other.get("Login");
        assertTrue(other.get("TaskList?ctxToken=bogus").contains("Login failed"));
    }

    @Test
    void newSessionIdAtLogin() throws Exception {
        String token = WorkflowServiceClientFactory.getWorkflowServiceClient("JAVA").getTaskQueryService()
            .authenticate("jcooper", "welcome1", null, null).getToken();
        for (String login : List.of("Login?user=jcooper&password=welcome1", "TaskList?ctxToken=" + token + "&homeurl=TaskList")) {
            Browser b = new Browser();
            b.get("Login");
            // Keeps only the name=value part of the session cookie given before login.
            String before = b.last.headers().firstValue("Set-Cookie").orElseThrow().split(";")[0];
            b.get(login);
            assertTrue(rows(b.get("TaskList")).contains("1001"), login);
            // the id the browser held before logging in is not logged in
            HttpResponse<String> old = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(base + "TaskList"))
                .header("Cookie", before).build(), HttpResponse.BodyHandlers.ofString());
            assertEquals(302, old.statusCode(), login);
        }
    }

    @Test
    void inboxFiltersSortsAndPages() throws Exception {
        Browser b = new Browser().login("jcooper");
        assertEquals(List.of("1001", "1002", "1003", "1007", "1010", "1011", "1012", "1013", "1014"),
                     rows(b.get("TaskList")));
        // PriorityFilter=1 narrows the nine default rows to two.
        assertEquals(List.of("1002", "1014"), rows(b.get("TaskList?PriorityFilter=1")));
        // Only sort parameters are sent, yet just the two tasks of the previous filter come back,
        // which shows that the filter is kept in the session.
        assertEquals(List.of("1014", "1002"), rows(b.get("TaskList?sortColumn=taskNumber&sortOrder=DESC")));
        assertEquals(List.of("1010"), rows(b.get("TaskList?PriorityFilter=Any&assignmentFilter=Group&keywords=delta")));
        // StatusFilter=Any brings in tasks 1004 and 1009, which the default status filter leaves
        // out.
        assertEquals(List.of("1001", "1004", "1009", "1013"),
                     rows(b.get("TaskList?assignmentFilter=My&keywords=vacation+for&StatusFilter=Any&sortOrder=ASC")));

        // %2B is an encoded '+', giving the value "My+Group"; an unencoded '+' would arrive as a
        // space. The empty keywords parameter clears the "vacation for" keywords from the previous
        // request.
        assertEquals(List.of("1001", "1013"), rows(b.get("TaskList?assignmentFilter=My%2BGroup&keywords="
            + "&StatusFilter=ASSIGNED&BusinessProcessFilter=VacationProcess")));
        // Two days back is 2 × 86,400,000 ms, formatted like "Jan 05, 2024" in the JVM's default
        // locale; only tasks created on or after that date remain.
        String twoDaysAgo = new SimpleDateFormat("MMM dd, yyyy").format(new Date(System.currentTimeMillis() - 2 * 86400000L));
        assertEquals(List.of("1002", "1007", "1014"), rows(b.get("TaskList?BusinessProcessFilter=Any&CreateDateFromFilter="
            + URLEncoder.encode(twoDaysAgo, StandardCharsets.UTF_8))));

        // eleven tasks in any state: ten on the first page, one on the second
        String first = b.get("TaskList?CreateDateFromFilter=&StatusFilter=Any&showListChart=true");
        assertEquals(10, rows(first).size());
        // The link to the second page starts at row 11, just after the ten rows shown.
        assertTrue(first.contains("TaskList?startRow=11&endRow=21"));
        assertTrue(first.contains("TaskList?StatusFilter=SUSPENDED"), "status chart");
        assertEquals(List.of("1014"), rows(b.get("TaskList?startRow=11&endRow=21")));

        // The highPriority view gives the same two tasks as PriorityFilter=1.
        assertEquals(List.of("1002", "1014"), rows(b.get("TaskList?viewId=highPriority")));
    }

    @Test
    void advancedSearch() throws Exception {
        Browser b = new Browser().login("jcooper");
        // A view is selected first, so the search form is opened with that view already in the
        // session.
        b.get("TaskList?viewId=highPriority");
        String form = b.get("AdvancedSearch");
        assertTrue(form.contains("filterFieldName1"));
        // the form's hidden fields, then the fields filled in
        String search = "TaskList?" + Pattern.compile("TYPE=\"HIDDEN\" NAME=\"(\\w+)\" VALUE=\"([^\"]*)\"").matcher(form)
            .results().map(m -> m.group(1) + "=" + m.group(2)).collect(Collectors.joining("&")) + "&assignmentFilter=My%2BGroup"
            + "&filterFieldName1=title&filterFieldOperator1=CONTAINS&filterFieldValue1=loan"
            + "&filterFieldName2=priority&filterFieldOperator2=%3C%3D&filterFieldValue2=2";
        assertEquals(List.of("1002", "1003", "1012", "1014"), rows(b.get(search)));
        // the chart's status link narrows the saved search
        assertEquals(List.of(), rows(b.get("TaskList?StatusFilter=COMPLETED")));
        // Submitting from the advanced search page with a title that matches nothing gives an
        // empty inbox.
        assertEquals(List.of(), rows(b.get("TaskList?TasklistRequestPage=AdvancedSearch"
            + "&filterFieldName1=title&filterFieldOperator1=CONTAINS&filterFieldValue1=nothing-like-this")));
    }

    @Test
    void taskDetailsVersionHistoryAndSubtasks() throws Exception {
        Browser b = new Browser().login("jcooper");
        String details = b.get("TaskDetails?taskId=T1003");
        assertTrue(details.contains("Loan for Bolt Ltd") && details.contains("Bolt Ltd") && details.contains("APPROVE"));
        String older = b.get("TaskDetails?taskId=T1003&taskVersion=1");
        // The older version is labelled "Version 1 of 2" and links to wfaulk, which shows that the
        // version page is built from the earlier version of the task.
        assertTrue(older.contains("Version 1 of 2") && older.contains("userName=wfaulk"), older);

        String history = b.get("TaskHistory?taskId=T1003");
        assertTrue(history.contains("Task created") && history.contains("Task reassigned"), history);

        String subtasks = b.get("SubTasks?taskId=T1002");
        assertTrue(subtasks.contains("Review Acme Corp collateral") && subtasks.contains("Review Acme Corp credit history"));

        // a task of someone else's team is refused
        assertTrue(new Browser().login("wfaulk").get("TaskDetails?taskId=T1001").contains("No task T1001"));
    }

    @Test
    void userAndGroupInformation() throws Exception {
        Browser b = new Browser().login("jcooper");
        String user = b.get("UserInfo?userName=jstein");
        assertTrue(user.contains("John") && user.contains("jstein@example.com") && user.contains("userName=jcooper"));
        String group = b.get("UserInfo?groupName=LoanAgentGroup&mode=brief");
        // mode=brief returns a fragment without a <BODY> tag.
        assertTrue(group.contains("userName=wfaulk") && !group.contains("<BODY>"));
        assertTrue(b.get("UserInfo?userName=nobody").contains("No user nobody"));
        // The Error page shows the message of the failed lookup just before it, so that error is
        // kept between requests.
        assertTrue(b.get("Error").contains("No user nobody"));
    }

    @Test
    void sortLinksOfTaskTypes() {
        StringWriter out = new StringWriter();
        // Empty task type lists, sorted by "Name" ascending, still produce the sort links.
        HTMLFormatter.displayTaskTypes(out, new ArrayList(), "Name", "ASC", 0, 0, "single", new ArrayList(), Locale.US);
        String html = out.toString();
        assertTrue(html.contains("taskTypeSortField=ProcessName&taskTypeSortOrder=ASC&mode=list&preserveValues=TRUE\""), html);
        // Guards against the preserveValues value and the sort order being run together with no
        // separator between them.
        assertFalse(html.contains("TRUEASC"));
    }
}
