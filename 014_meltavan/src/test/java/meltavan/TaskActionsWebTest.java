/*
 * Performs task actions through the application's pages as one user and checks the result as
 * another user sees it: approval, reassignment, parallel and sequential routing, information
 * requests and refused actions. Browser.act sends a step that must redirect to the task list, then
 * loads that list and checks it shows no failure notice. inbox lists task numbers from the task
 * list, and task flattens a details page into plain text for contains checks. The tests rely on
 * the seeded tasks and users and on later steps seeing what earlier ones stored.
 */
package meltavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** Task actions, reassignment, routing and information requests, done by one user and seen by another. */
public class TaskActionsWebTest extends WebTestBase {

    /** A logged-in user's browser. */
    static class Browser extends WebTestBase.Browser {
        Browser(String user) throws Exception {
            super(user);
        }

        /** Performs a step that ends on the inbox and checks the inbox reports no failure. */
        void act(String path) throws Exception {
            get(path);
            // Every successful action redirects to the task list. The path serves as the failure
            // message, so the failing step is named.
            assertEquals(302, last.statusCode(), path);
            assertTrue(location().endsWith("/TaskList"), path);
            // This get replaces last, so the message shows the task list page, where a failed
            // action is reported.
            assertFalse(get("TaskList").contains("Your last action failed"), last.body());
        }

        List<String> inbox() throws Exception {
            List<String> numbers = new ArrayList<>();
            // The backreference \1 keeps only links whose text equals the id's number. So
            // 'TaskDetails?taskId=T1001">1001<' gives "1001", and other links to the same task are
            // skipped.
            Matcher m = Pattern.compile("TaskDetails\\?taskId=T(\\d+)\">\\1<").matcher(get("TaskList"));
            while (m.find()) {
                numbers.add(m.group(1));
            }
            return numbers;
        }

        /** Status, substate, outcome and assignees as the task details page shows them, tags removed. */
        String task(String taskId) throws Exception {
            // Tags become spaces and runs of whitespace collapse to one, so
            // "Status</TD><TD>Completed" reads "Status Completed" and a label can be matched
            // together with its value.
            return get("TaskDetails?taskId=" + taskId).replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ");
        }
    }

    /**
     * An approval removes the task from the approver's inbox, and a second user sees it completed
     * at version 2.
     */
    @Test
    void approvalCompletesTheTask() throws Exception {
        Browser jcooper = new Browser("jcooper");
        assertTrue(jcooper.get("TaskDetails?taskId=T1001").contains("<OPTION VALUE=\"APPROVE\">"));
        jcooper.act("TaskAction?taskId=T1001&taskAction=APPROVE");
        assertFalse(jcooper.inbox().contains("1001"));

        String seen = new Browser("cdickens").task("T1001");
        assertTrue(seen.contains("Status Completed") && seen.contains("Outcome APPROVE"), seen);
        assertTrue(seen.contains("Version 2 (Outcome set)"), seen);
    }

    @Test
    void reassignToAReportee() throws Exception {
        Browser jcooper = new Browser("jcooper");
        // The reassign form must open for the task before the search and the submit.
        assertTrue(jcooper.get("TaskAssignee?taskId=T1012&taskAction=REASSIGN").contains("Reassign task 1012"));
        // jcooper may not reassign across the realm: only his reportee is found
        String found = jcooper.get("TaskAssignee?taskId=T1012&IdBrowserSearch=Search&participantType=USER&userLookup=*");
        assertTrue(found.contains("value=\"cdickens_user\"") && found.contains("555-0103"), found);
        assertFalse(found.contains("wfaulk_user"));
        // Principals are sent with the "_user" suffix the search results carry. The comment text
        // uses "+" for its spaces.
        jcooper.act("TaskAssignee?taskId=T1012&formSubmit=x&taskAction=REASSIGN&selectedPrincipals=cdickens_user"
            + "&taskComments=Please+take+over");
        assertFalse(jcooper.inbox().contains("1012"));

        Browser cdickens = new Browser("cdickens");
        assertTrue(cdickens.inbox().contains("1012"));
        String seen = cdickens.task("T1012");
        assertTrue(seen.contains("Assigned Reassigned") && seen.contains("Please take over"), seen);
    }

    /**
     * The routing form is driven in three requests: choosing parallel routing, searching for
     * participants, then submitting. Each chosen user gets a subtask, and once both approve, the
     * parent task completes with APPROVE.
     */
    @Test
    void parallelRouteToTwoUsersWhoVote() throws Exception {
        Browser jcooper = new Browser("jcooper");
        assertTrue(jcooper.get("TaskRouting?taskId=T1003").contains("VALUE=\"parallel\""));
        jcooper.get("TaskRouting?taskId=T1003&routingType=parallel&routingAction=");
        jcooper.get("TaskRouting?taskId=T1003&IdBrowserSearch=Search&participantType=All&userLookup=*");
        jcooper.act("TaskRouting?taskId=T1003&formSubmit=Route&taskAction=ADHOC_ROUTE&routingType=parallel"
            + "&routingAction=&numApprovers=&selectedPrincipals=wfaulk_user&selectedPrincipals=cdickens_user");
        String subTasks = jcooper.get("SubTasks?taskId=T1003").replaceAll("<[^>]*>", " ");
        // The subtask page, with its tags replaced by spaces, must list both new subtasks.
        assertTrue(subTasks.contains("Task 1016") && subTasks.contains("Task 1017"), subTasks);

        Browser wfaulk = new Browser("wfaulk");
        Browser cdickens = new Browser("cdickens");
        assertTrue(wfaulk.inbox().contains("1016") && cdickens.inbox().contains("1017"));
        wfaulk.act("TaskAction?taskId=T1016&taskAction=APPROVE");
        cdickens.act("TaskAction?taskId=T1017&taskAction=APPROVE");
        String seen = jcooper.task("T1003");
        assertTrue(seen.contains("Status Completed") && seen.contains("Outcome APPROVE"), seen);
    }

    /**
     * In sequential routing the second participant gets the task only after the first approves,
     * and the last participant's REJECT becomes the task's outcome.
     */
    @Test
    void sequentialRoutePassesTheTaskOnInTurn() throws Exception {
        Browser jstein = new Browser("jstein");
        jstein.get("TaskRouting?taskId=T1005");
        jstein.get("TaskRouting?taskId=T1005&routingType=sequential&routingAction=APPROVE");
        jstein.get("TaskRouting?taskId=T1005&IdBrowserSearch=Search&participantType=USER&userLookup=*");
        jstein.act("TaskRouting?taskId=T1005&formSubmit=Route&taskAction=ADHOC_ROUTE&routingType=sequential"
            + "&routingAction=APPROVE&selectedPrincipals=wfaulk_user&selectedPrincipals=cdickens_user");
        Browser cdickens = new Browser("cdickens");
        // Before the first participant acts, the second must not have the task.
        assertFalse(cdickens.inbox().contains("1005"));
        new Browser("wfaulk").act("TaskAction?taskId=T1005&taskAction=APPROVE");
        assertTrue(cdickens.inbox().contains("1005"));
        cdickens.act("TaskAction?taskId=T1005&taskAction=REJECT");
        String seen = jstein.task("T1005");
        assertTrue(seen.contains("Status Completed") && seen.contains("Outcome REJECT"), seen);
    }

    @Test
    void informationRequestAnsweredByTheOtherUser() throws Exception {
        Browser jcooper = new Browser("jcooper");
        // The request form comes with the user to ask already filled in.
        assertTrue(jcooper.get("RequestInfo?taskId=T1013").contains("NAME=\"reqInfoUser\" VALUE=\"jstein\""));
        // %3F encodes "?", so the stored comment reads "How many days?".
        jcooper.act("TaskAction?taskId=T1013&taskAction=INFO_REQUEST&reqInfoUser=jstein&taskComments=How+many+days%3F");
        assertTrue(jcooper.task("T1013").contains("Information requested"));

        Browser jstein = new Browser("jstein");
        assertTrue(jstein.get("TaskDetails?taskId=T1013").contains("<OPTION VALUE=\"INFO_SUBMIT\">"));
        jstein.act("TaskAction?taskId=T1013&taskAction=INFO_SUBMIT");
        // Once the answer is submitted, the task is back in the requester's inbox.
        assertTrue(jcooper.inbox().contains("1013"));
        String seen = jcooper.task("T1013");
        assertTrue(seen.contains("Assigned Information submitted") && seen.contains("How many days?"), seen);
    }

    /**
     * DELEGATE on this task is refused: the refusal appears on the task list, and the task stays
     * at version 1, unchanged.
     */
    @Test
    void actionsTheTaskDoesNotAllowAreRefused() throws Exception {
        Browser jcooper = new Browser("jcooper");
        // loan approvals may not be delegated
        jcooper.get("TaskAssignee?taskId=T1014&taskAction=DELEGATE");
        jcooper.get("TaskAssignee?taskId=T1014&IdBrowserSearch=Search&participantType=USER&userLookup=wfaulk");
        // This is sent with get rather than act, because act rejects the failure notice this step
        // is expected to leave.
        jcooper.get("TaskAssignee?taskId=T1014&formSubmit=x&taskAction=DELEGATE&selectedPrincipals=wfaulk_user");
        assertTrue(jcooper.get("TaskList").contains("Action DELEGATE is not allowed on task 1014"));
        String seen = jcooper.task("T1014");
        assertTrue(seen.contains("Status Assigned Assigned") && seen.contains("Version 1 "), seen);
    }
}
