/*
 * Exercises the worklist application's task pages over HTTP through WebAppServer. Each test logs
 * in with password welcome1 through a new Browser that keeps its own session cookie. Because
 * redirects are not followed, tests check the Location header of each post and then fetch
 * TaskList, TaskDetails, TaskHistory or other pages to see the effect. All tests run against the
 * single server and task data started in startServer, so changes to a task persist between tests.
 */
package SolriRo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Attachments, comments, history, fields, routing, user info and task actions, over HTTP. */
class TaskWorkTest {

  @BeforeAll
  static void startServer() throws Exception {
    // start returns at once if a server is already running, so this class shares the server with
    // any other test class in the JVM.
    WebAppServer.start();
  }

  private static WebAppServer.Browser loggedIn(String user) throws Exception {
    WebAppServer.Browser browser = new WebAppServer.Browser();
    // A successful login redirects to the task list.
    assertTrue(browser.login(user, "welcome1").endsWith("/TaskList"));
    return browser;
  }

  private static String details(WebAppServer.Browser browser, String taskId) throws Exception {
    return browser.get("TaskDetails?taskId=" + taskId).body();
  }

  @Test
  void uploadedFileDownloadsWithTheSameBytesAndUrlsAddAndDelete() throws Exception {
    WebAppServer.Browser browser = loggedIn("jcooper");
    ByteArrayOutputStream file = new ByteArrayOutputStream();
    // write keeps the low 8 bits, so 600 writes cycle through every byte value more than twice.
    for (int i = 0; i < 600; i++) {
      file.write(i);
    }
    // A CRLF followed by a boundary-like line with a different boundary is placed inside the file,
    // so a parser must not cut the file there.
    file.write("\r\n--not-the-boundary\r\n".getBytes(StandardCharsets.ISO_8859_1));
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    // The file name carries a Windows client path. Only "loan.bin" is expected on the view page,
    // because MultipartRequest strips everything up to the last / or \.
    body.write(("--XyZ\r\nContent-Disposition: form-data; name=\"attachmentFile\"; filename=\"C:\\scans\\loan.bin\"\r\n"
        + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
    body.write(file.toByteArray());
    body.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.ISO_8859_1));
    // Sent with the raw client because Browser.post builds only URL-encoded forms.
    HttpResponse<String> upload = browser.client.send(HttpRequest.newBuilder(
        URI.create(WebAppServer.base + "TaskAttachment?attachmentAction=Upload&taskId=1"))
        .header("Content-Type", "multipart/form-data; boundary=XyZ")
        .POST(HttpRequest.BodyPublishers.ofByteArray(body.toByteArray())).build(), HttpResponse.BodyHandlers.ofString());
    // A successful upload redirects to the attachment view of the same task.
    assertTrue(upload.headers().firstValue("Location").get().endsWith("TaskAttachment?attachmentAction=View&taskId=1"));
    assertTrue(browser.get("TaskAttachment?attachmentAction=View&taskId=1").body().contains("attachmentFile=loan.bin"));

    HttpResponse<byte[]> download = browser.client.send(HttpRequest.newBuilder(
        URI.create(WebAppServer.base + "TaskAttachment?attachmentAction=Download&taskId=1&attachmentFile=loan.bin")).build(),
        HttpResponse.BodyHandlers.ofByteArray());
    // Equal bytes show that the file was cut exactly at the CRLF before "--XyZ--" and not at the
    // decoy line.
    assertArrayEquals(file.toByteArray(), download.body());

    browser.post("TaskAttachment", "taskId", "1", "attachmentAction", "Add", "attachmentName", "rates", "attachmentUrl", "http://example.com/rates");
    // Deleting loan.bin removes it from the view and adds an "Attachment Removed" entry to the
    // task history.
    browser.post("TaskAttachment", "taskId", "1", "attachmentAction", "Delete", "attachmentName", "loan.bin");
    String view = browser.get("TaskAttachment?attachmentAction=View&taskId=1").body();
    assertTrue(view.contains("href=\"http://example.com/rates\""));
    assertFalse(view.contains("loan.bin"));
    assertTrue(browser.get("TaskHistory?taskId=1").body().contains("Attachment Removed"));
  }

  @Test
  void deleteWithNothingTickedReportsAFailure() throws Exception {
    WebAppServer.Browser browser = loggedIn("jcooper");
    // No attachmentName is sent, so the delete fails and redirects to TaskList, which shows the
    // failure message.
    HttpResponse<String> answer = browser.post("TaskAttachment", "taskId", "1", "attachmentAction", "Delete");
    assertTrue(answer.headers().firstValue("Location").get().endsWith("/TaskList"));
    assertTrue(browser.get("TaskList").body().contains("Your request failed. No attachment was chosen"));
  }

  @Test
  void withoutATaskIdThePageOnlyLeadsHome() throws Exception {
    WebAppServer.Browser browser = loggedIn("jcooper");
    // Without a taskId both pages only redirect home. They set no failure status and record no
    // exception on the Error page.
    assertTrue(browser.get("TaskAttachment?attachmentAction=Add").headers().firstValue("Location").get().endsWith("/TaskList"));
    assertTrue(browser.get("TaskRouting?routeTask=Rout").headers().firstValue("Location").get().endsWith("/TaskList"));
    assertFalse(browser.get("TaskList").body().contains("Your request failed"));
    assertFalse(browser.get("Error").body().contains("Exception"), "no task was looked up");
  }

  @Test
  void commentsHistoryWithTheParentsAndFields() throws Exception {
    WebAppServer.Browser browser = loggedIn("jcooper");
    // Opens the routing page and runs a lookup first, as a browser would, before posting the
    // route.
    browser.get("TaskRouting?routeTask=viewRout&taskId=24");
    browser.get("TaskRouting?routeTask=lookupRoute&taskId=24&assigneeType=user&userLookup=jcooper");
    // A user assignee is written as "U_" followed by the user name, the same form the lookup
    // renders. The empty routeConclusion routes the task without giving an outcome.
    browser.post("TaskRouting", "taskId", "24", "routeTask", "Rout", "routeConclusion", "", "taskComments", "Pages 3-4 missing",
        "delegatees", "U_jcooper");
    assertTrue(browser.get("TaskComments?taskId=24").body().contains("jcooper: Pages 3-4 missing"));

    // Task 3 is expected to show task 2, version 1, as its parent, while task 1 has no parent
    // section.
    String history = browser.get("TaskHistory?taskId=3").body();
    assertTrue(history.contains("Parent Task History"));
    assertTrue(history.contains("TaskDetails?taskId=2&taskVersion=1"));
    assertFalse(browser.get("TaskHistory?taskId=1").body().contains("Parent Task History"));

    assertTrue(browser.get("TaskFields?taskId=1").body().contains("<td>amount</td><td>25000</td>"));
  }

  @Test
  void routedTaskReachesTheLookedUpUser() throws Exception {
    WebAppServer.Browser manager = loggedIn("jstein");
    // A lookup on "mill" is expected to find the user rmiller.
    String found = manager.get("TaskRouting?routeTask=lookupRoute&taskId=8&assigneeType=user&userLookup=mill").body();
    assertTrue(found.contains("value=\"U_rmiller\""));
    assertTrue(manager.post("TaskRouting", "taskId", "8", "routeTask", "Rout", "routeConclusion", "APPROVE",
        "taskComments", "Please check", "delegatees", "U_rmiller").headers().firstValue("Location").get().endsWith("/TaskList"));
    assertTrue(manager.get("TaskList").body().contains("Your request was processed."));

    // After routing, rmiller's own list links to task 8.
    String clerk = loggedIn("rmiller").get("TaskList").body();
    assertTrue(clerk.contains("TaskDetails?taskId=8\""));
    String task = details(manager, "8");
    assertTrue(task.contains("<td>Routed</td>"));
    assertTrue(task.contains("Task Routed"));
  }

  @Test
  void outcomeWithoutAssigneesCompletesTheTask() throws Exception {
    WebAppServer.Browser browser = loggedIn("cdickens");
    browser.get("TaskRouting?routeTask=viewRout&taskId=4");
    // The ACCEPT outcome with no delegatees completes the task instead of routing it.
    browser.post("TaskRouting", "taskId", "4", "routeTask", "Rout", "routeConclusion", "ACCEPT", "taskComments", "Covered");
    String task = details(browser, "4");
    assertTrue(task.contains("<td>Completed</td>"));
    assertTrue(task.contains("Conclusion Updated"));
    assertFalse(task.contains("NAME=\"taskAction\""), "a completed task offers no actions");
  }

  @Test
  void userAndGroupInformation() throws Exception {
    WebAppServer.Browser browser = loggedIn("jcooper");
    String user = browser.get("UserInfo?userName=jstein").body();
    assertTrue(user.contains("Julia Stein"));
    assertTrue(user.contains("UserInfo?userName=rmiller"), "reportee");
    String group = browser.get("UserInfo?groupName=Staff").body();
    // (?s) lets .* cross line breaks. jcooper is expected among the indirect users of Staff.
    assertTrue(group.matches("(?s).*Indirect Users:.*>jcooper</A>.*"));
    assertFalse(group.contains("Julia Stein"), "only the group asked for is shown");
  }

  @Test
  void taskActionsFromTheDropdown() throws Exception {
    WebAppServer.Browser browser = loggedIn("jcooper");
    assertTrue(details(browser, "22").contains("<OPTION VALUE=\"Suspend\">Suspend"));
    browser.post("TaskAction?sourceForm=Listing&taskId=22", "taskAction", "Suspend");
    assertTrue(details(browser, "22").contains("<td>Suspended</td>"));
    browser.post("TaskAction?sourceForm=Listing&taskId=22", "taskAction", "Resume");
    // DONE is not one of the system actions, so TaskAction sends it as an outcome and the task
    // completes.
    HttpResponse<String> approve = browser.post("TaskAction?sourceForm=Listing&taskId=22", "taskAction", "DONE");
    assertTrue(approve.headers().firstValue("Location").get().endsWith("/TaskList"));
    String task = details(browser, "22");
    assertTrue(task.contains("<td>Completed</td>"));
    // The history is expected to hold these three entries in this order.
    assertTrue(task.matches("(?s).*Task Suspended.*Task Resumed.*Conclusion Updated.*"));

    // Suspending the now completed task fails, and the list shows the failure message naming the
    // task.
    browser.post("TaskAction?sourceForm=Listing&taskId=22", "taskAction", "Suspend");
    assertTrue(browser.get("TaskList").body().contains("Your request failed. Suspend is not possible on task 22 now"));
  }
}
