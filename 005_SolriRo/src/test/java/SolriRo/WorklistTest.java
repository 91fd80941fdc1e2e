/*
 * Drives the worklist web application over HTTP through WebAppServer's in-process server and its
 * Browser client, which keeps cookies between requests the way a browser does. Each test uses its
 * own Browser, logs in through the form or with a context key (or deliberately doesn't), then
 * checks page bodies, status codes and Location headers. The rows helper reduces a task list page
 * to its task numbers, so filtering, sorting and paging can be compared as plain lists.
 */
package SolriRo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.CookieManager;
import java.net.http.HttpResponse;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import oracle.tip.pc.services.hw.worklist.WorklistService;

/** Log in, the task list, search, task details, the error page and log out, over HTTP. */
class WorklistTest {

  /**
   * Runs once before any test, because every Browser created below sends its requests to this
   * server.
   */
  @BeforeAll
  static void startServer() throws Exception {
    WebAppServer.start();
  }

  /** The task numbers of the list's rows, in order. */
  private static List<String> rows(String page) {
    List<String> numbers = new ArrayList<>();
    // A task row is a centered number cell followed directly by a left cell linking to
    // TaskDetails, so other numeric cells are not counted; "<TD ALIGN=CENTER>7</TD>\n<TD
    // ALIGN=LEFT><A CLASS="blue" HREF="TaskDetails?..." gives "7".
    Matcher m = Pattern.compile("<TD ALIGN=CENTER>(\\d+)</TD>\\s*<TD ALIGN=LEFT><A CLASS=\"blue\" HREF=\"TaskDetails").matcher(page);
    while (m.find()) {
      numbers.add(m.group(1));
    }
    return numbers;
  }

  private static WebAppServer.Browser loggedIn(String user) throws Exception {
    WebAppServer.Browser browser = new WebAppServer.Browser();
    // A successful login ends at the task list; asserting it here stops a test before it checks
    // pages as an anonymous user.
    assertTrue(browser.login(user, "welcome1").endsWith("/TaskList"));
    return browser;
  }

  @Test
  void logsInAndShowsTheUsersTasks() throws Exception {
    WebAppServer.Browser browser = loggedIn("jcooper");
    String page = browser.get("TaskList").body();
    assertTrue(page.contains("User: jcooper"));
    assertTrue(rows(page).contains("1"));
    assertFalse(rows(page).contains("4"), "task 4 is assigned to cdickens only");
  }

  @Test
  void wrongPasswordShowsTheReasonOnTheLoginPage() throws Exception {
    WebAppServer.Browser browser = new WebAppServer.Browser();
    // Opening the form first gives the browser a session before the failed post, as a real user
    // would have.
    browser.get("Login");
    HttpResponse<String> answer = browser.post("Login", "user", "jcooper", "password", "wrong");
    // A refused login answers 200 with the form and the reason, not a redirect.
    assertEquals(200, answer.statusCode());
    assertTrue(answer.body().contains("Login failed. reason: Invalid user name or password"));
    // Without a session, even the attachment page redirects to Login.
    assertEquals(302, browser.get("TaskList").statusCode());
    assertTrue(browser.get("TaskAttachment?attachmentAction=View&taskId=1").headers().firstValue("Location").get().endsWith("/Login"));
    // If a page kept running after its redirect, it would leave this message for the Error page.
    assertFalse(browser.get("Error").body().contains("No valid worklist context"), "pages stop after sending the user to Login");
  }

  @Test
  void loggingInGivesTheSessionANewId() throws Exception {
    WebAppServer.Browser browser = new WebAppServer.Browser();
    browser.get("Login");
    // The cookie store's text holds the session id, so comparing the two strings shows whether
    // login replaced it.
    String before = cookies(browser);
    browser.post("Login", "user", "jcooper", "password", "welcome1");
    assertNotEquals(before, cookies(browser));
    assertTrue(browser.get("TaskList").body().contains("User: jcooper"));

    // The session key comes straight from WorklistService, as a portal would obtain it, and is
    // handed to the web app as ctxKey.
    String key = WorklistService.getWorklistService().authenticateUser("cdickens", "welcome1").getSessionKey();
    WebAppServer.Browser portal = new WebAppServer.Browser();
    portal.get("Login");
    before = cookies(portal);
    assertTrue(portal.get("TaskList?ctxKey=" + key + "&homeurl=TaskList").body().contains("User: cdickens"));
    assertNotEquals(before, cookies(portal));
  }

  private static String cookies(WebAppServer.Browser browser) {
    // The cast holds only while Browser's HttpClient uses a CookieManager; get() throws if it has
    // no cookie handler at all.
    return ((CookieManager) browser.client.cookieHandler().get()).getCookieStore().getCookies().toString();
  }

  @Test
  void deepLinkKeepsAllItsParametersThroughTheLogin() throws Exception {
    WebAppServer.Browser browser = new WebAppServer.Browser();
    HttpResponse<String> first = browser.get("TaskDetails?taskId=3&taskVersion=1");
    String login = first.headers().firstValue("Location").get();
    // The whole original path and query travel URL-encoded in redirectURL ("?" as %3F, "=" as %3D,
    // "&" as %26), so taskVersion is not lost to the Login page's own query.
    assertTrue(login.endsWith("Login?redirectURL=TaskDetails%3FtaskId%3D3%26taskVersion%3D1"), login);
    // Cutting at "Login" turns the absolute Location into the relative path Browser.get expects.
    String form = browser.get(login.substring(login.indexOf("Login"))).body();
    // In the form's hidden field the link is decoded again, with "&" escaped as &amp; for HTML.
    assertTrue(form.contains("value=\"TaskDetails?taskId=3&amp;taskVersion=1\""));
    String target = browser.post("Login", "user", "jcooper", "password", "welcome1",
        "redirectURL", "TaskDetails?taskId=3&taskVersion=1").headers().firstValue("Location").get();
    assertTrue(target.endsWith("TaskDetails?taskId=3&taskVersion=1"), target);
  }

  @Test
  void contextKeyOpensASessionAndAnUnknownKeyLeadsToLogin() throws Exception {
    String key = WorklistService.getWorklistService().authenticateUser("cdickens", "welcome1").getSessionKey();
    WebAppServer.Browser portal = new WebAppServer.Browser();
    // No login at all: the key alone opens a session as cdickens.
    String page = portal.get("TaskList?ctxKey=" + key + "&homeurl=TaskList").body();
    assertTrue(page.contains("User: cdickens"));
    assertTrue(rows(page).contains("11"), "a task of her group");

    WebAppServer.Browser sawLogin = new WebAppServer.Browser();
    // This browser already holds a session from the Login page, and the key still switches it to
    // cdickens.
    sawLogin.get("Login");
    assertTrue(sawLogin.get("TaskList?ctxKey=" + key + "&homeurl=TaskList").body().contains("User: cdickens"));

    String refused = new WebAppServer.Browser().get("TaskList?ctxKey=no-such-key&homeurl=TaskList").body();
    // An unknown key shows the login form with the LOGIN_FAILED reason instead of a task list.
    assertTrue(refused.contains("Login failed. reason: LOGIN_FAILED"));
    assertTrue(refused.contains("name=\"password\""));
  }

  @Test
  void taskListFiltersSortsPagesAndCharts() throws Exception {
    WebAppServer.Browser browser = loggedIn("jcooper");
    List<String> priorityOne = rows(browser.get("TaskList?TasklistRequestPage=Search&PriorityFilter=1").body());
    // Priority 1 tasks come back in ascending task number order.
    assertEquals(List.of("1", "10", "15", "20", "25", "30"), priorityOne);

    List<String> byTitle = rows(browser.get("TaskList?TasklistRequestPage=Search&PriorityFilter=Any&SortField=Title&SortOrder=DESC").body());
    assertEquals("30", byTitle.get(0), "Check document 30 of Fay Hill comes first");

    // These settings carry no TasklistRequestPage, yet the plain TaskList request that follows
    // still applies them, so they are kept in the session.
    browser.get("TaskList?SortField=TaskNumber&SortOrder=ASC&StatusFilter=ASSIGNED");
    String first = browser.get("TaskList").body();
    assertEquals(20, rows(first).size());
    // Twenty rows per page, and endRow is one past the last row: the first page is rows 1 to 20,
    // the next link asks for 21 to 41.
    assertTrue(first.contains("TaskList?startRow=21&endRow=41"));
    String second = browser.get("TaskList?startRow=21&endRow=41").body();
    assertFalse(rows(second).contains("1"));
    assertTrue(second.contains("TaskList?startRow=1&endRow=21"), "previous page link");
    // The second page has a previous link but no next, so the assigned tasks fit in two pages.
    assertFalse(second.contains("startRow=41"), "no next page");

    String chart = browser.get("TaskList?showListChart=true").body();
    // The chart ignores the ASSIGNED filter set above; otherwise the one suspended task would not
    // be counted.
    assertTrue(chart.matches("(?s).*<td>Suspended</td><td>1</td>.*"), "the chart counts tasks of every status");
  }

  @Test
  void keywordSearchAndEmptyKeywords() throws Exception {
    WebAppServer.Browser browser = loggedIn("jcooper");
    assertEquals(List.of("2", "3"), rows(browser.get("TaskList?TasklistRequestPage=Search&keywords=bob").body()));
    // An empty keywords parameter applies no keyword filter and gives a full first page of 20.
    String all = browser.get("TaskList?TasklistRequestPage=Search&keywords=").body();
    assertEquals(20, rows(all).size());
  }

  @Test
  void advancedSearchKeepsItsFiltersUntilANewSearch() throws Exception {
    WebAppServer.Browser browser = loggedIn("jcooper");
    String form = browser.get("AdvanceSearch").body();
    assertTrue(form.contains("value=\"CreditCheck\""));
    assertTrue(form.contains("name=\"TasklistRequestPage\" value=\"AdvancedSearch\""));

    // Today in MM/dd/yy as the upper creation date, so every task created so far qualifies.
    String to = new SimpleDateFormat("MM/dd/yy").format(Calendar.getInstance().getTime());
    browser.get("TaskList?TasklistRequestPage=AdvancedSearch&StatusFilter=Any&BusinessProcessFilter=LoanFlow&CreateDateToFilter=" + to);
    assertEquals(List.of("1", "2", "6", "7"), rows(browser.get("TaskList").body()));
    // The expiry filter is added on top of the kept process and date filters; task 7, with no
    // expiry date, drops out.
    assertEquals(List.of("1", "2", "6"), rows(browser.get("TaskList?ExpDateFromFilter=01/01/00").body()), "task 7 never expires");
    List<String> newSearch = rows(browser.get("TaskList?TasklistRequestPage=Search").body());
    assertTrue(newSearch.contains("3") && newSearch.contains("10"), "a new search drops the process and date filters");
  }

  @Test
  void taskDetailsAndAnOlderVersion() throws Exception {
    WebAppServer.Browser browser = loggedIn("jcooper");
    String current = browser.get("TaskDetails?taskId=12").body();
    assertTrue(current.contains("Check document 12 of Fay Hill"));
    assertTrue(current.contains("<SELECT NAME=\"taskAction\">"));

    // Adding an attachment makes a new version of task 12, so version 1 then shows as 1 of 2.
    browser.get("TaskAttachment?taskId=12&attachmentAction=Add&attachmentName=scan&attachmentUrl=http://example.com/scan");
    String details = browser.get("TaskDetails?taskId=12").body();
    assertTrue(details.contains("Attachment Added"));
    String older = browser.get("TaskDetails?taskId=12&taskVersion=1").body();
    assertTrue(older.contains("Details of sequence number 1 / 2"));
    assertFalse(older.contains("<SELECT NAME=\"taskAction\">"), "an old version offers no actions");
  }

  @Test
  void errorPageAndLogout() throws Exception {
    WebAppServer.Browser browser = loggedIn("jcooper");
    // A missing version is reported in the page, and the Error page then repeats that message for
    // the session.
    assertTrue(browser.get("TaskDetails?taskId=1&taskVersion=99").body().contains("Task 1 has no version 99"));
    String error = browser.get("Error").body();
    assertTrue(error.contains("An error occurred while processing your request."));
    assertTrue(error.contains("Task 1 has no version 99"));

    // After logout the session is gone, so the task list redirects to Login again.
    assertTrue(browser.get("Logout").headers().firstValue("Location").get().endsWith("/Login"));
    assertTrue(browser.get("TaskList").headers().firstValue("Location").get().contains("Login"));
  }
}
