/*
 * Tests task-type listing, reports, report charts and flex-field label mappings. Most tests go
 * over HTTP through this class's own cookie-keeping client, and two call ChartUtil directly. get
 * and post share that one client, so the session set up by login carries over to later calls in
 * the same test. reportRows turns report tables into strings of cells for comparison, and
 * amountsChart builds a two-column report in memory to chart it. The threaded test checks that
 * date formatting stays correct when called from several threads at once.
 */
package meltavan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import oracle.bpel.services.workflow.report.model.AxisType;
import oracle.bpel.services.workflow.report.model.ChartType;
import oracle.bpel.services.workflow.report.model.ReportColumnType;
import oracle.bpel.services.workflow.report.model.ReportColumnsType;
import oracle.bpel.services.workflow.report.model.ReportDefinitionType;
import oracle.bpel.services.workflow.report.model.ReportOutput;
import oracle.bpel.services.workflow.report.model.ReportOutputType;
import oracle.bpel.services.workflow.report.model.ReportResultType;
import oracle.bpel.services.workflow.report.model.ResultRowCellType;
import oracle.bpel.services.workflow.report.model.ResultRowType;
import oracle.bpel.services.workflow.report.model.ResultRowsType;
import oracle.dss.thin.beans.graph.ThinGraph;

import meltavan.util.ChartUtil;

/** Task types, reports and flex-field mappings, over HTTP against the application in Jetty. */
public class TaskTypesReportsMappingsWebTest extends WebTestBase {

    /**
     * JUnit makes a new test instance for each test method by default, so each test starts with an
     * empty cookie store and logs in itself.
     */
    private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    /**
     * Unlike Browser.get, this does not replace spaces, so callers pass paths already URL-encoded.
     */
    String get(String path) throws Exception {
        return client.send(HttpRequest.newBuilder(URI.create(base + path)).build(), HttpResponse.BodyHandlers.ofString())
            .body();
    }

    /**
     * params alternate name and value. Only values are URL-encoded, and names are used as given.
     * An odd count fails with ArrayIndexOutOfBoundsException on the last name.
     */
    String post(String path, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            // The first pair gets no leading "&", so "a","1","b","x y" becomes "a=1&b=x+y".
            form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                .append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        return client.send(HttpRequest.newBuilder(URI.create(base + path))
                               .header("Content-Type", "application/x-www-form-urlencoded")
                               .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build(),
                           HttpResponse.BodyHandlers.ofString()).body();
    }

    /**
     * client keeps the session cookie from this response, which lets later get and post calls run
     * as this user.
     */
    void login(String user) throws Exception {
        get("Login?user=" + user + "&password=welcome1");
    }

    /** The report table's rows, each as its cells joined by "|". */
    static List<String> reportRows(String page) {
        // Rows and cells come out in page order. A page without such rows gives an empty list.
        List<String> rows = new java.util.ArrayList<>();
        // DOTALL lets a row span several lines. The reluctant .*? stops at the first </TR>, so
        // each row is matched on its own.
        Matcher row = Pattern.compile("<TR CLASS=\"customContentTableRow(?:Odd|Even)\">(.*?)</TR>", Pattern.DOTALL).matcher(page);
        while (row.find()) {
            StringBuilder cells = new StringBuilder();
            // A cell's text is taken after <TD> and an optional opening link tag, up to the next
            // tag. So "<TD><A HREF=...>LoanApproval</A></TD><TD>10</TD>" gives "LoanApproval|10".
            Matcher cell = Pattern.compile("<TD>(?:<A [^>]*>)?([^<]*)").matcher(row.group(1));
            while (cell.find()) {
                cells.append(cells.length() == 0 ? "" : "|").append(cell.group(1));
            }
            rows.add(cells.toString());
        }
        return rows;
    }

    /**
     * A keyword that matches nothing shows the empty message and no details links. Sorting and
     * keyword search are then checked by the order and presence of links, and the details page by
     * its contents.
     */
    @Test
    void taskTypesListedBySearchAndSortWithDetails() throws Exception {
        login("jcooper");
        String nothing = get("TaskType?mode=list&taskTypeKeyword=nosuchtype");
        assertTrue(nothing.contains("No task types"), nothing);
        assertFalse(nothing.contains("mode=details"), nothing);

        String list = get("TaskType?mode=list&taskTypeSortField=ProcessName&taskTypeSortOrder=DESC");
        // With descending order, the vacation type's link must come before the loan type's.
        assertTrue(list.indexOf("taskTypeId=VacationRequest") < list.indexOf("taskTypeId=LoanApproval"), list);
        String loans = get("TaskType?mode=list&taskTypeKeyword=LOAN");
        // The keyword "LOAN" must still find LoanApproval, so the search does not depend on case.
        assertTrue(loans.contains("taskTypeId=LoanApproval") && !loans.contains("taskTypeId=VacationRequest"), loans);

        String details = get("TaskType?mode=details&taskTypeId=LoanApproval");
        assertTrue(details.contains("LoanFlow") && details.contains("DEFER"), details);
    }

    @Test
    void reportShownAndFiltered() throws Exception {
        login("admin");
        assertTrue(get("Reports").contains("Reports?mode=input&report=TasksByStatus"));
        // Empty filters list rows. A creation date far in the future then filters them all out.
        String page = get("Reports?mode=process&report=TasksByStatus&taskDefinitionId=&createdDate=");
        assertTrue(page.contains("<CAPTION>Tasks by Status</CAPTION>") && !reportRows(page).isEmpty(), page);
        page = get("Reports?mode=process&report=TasksByStatus&taskDefinitionId=LoanApproval&createdDate="
                   + URLEncoder.encode("Jan 1, 2100", StandardCharsets.UTF_8));
        assertTrue(reportRows(page).isEmpty(), page);

        // the age report's interval column: a whole number of days and hours
        assertTrue(Pattern.compile("LoanApproval\\|10\\|6 d:\\d+ h:\\d+ m:\\d+ s").matcher(
            String.join("\n", reportRows(get("Reports?mode=process&report=TaskAge")))).find());
    }

    /** The chart of a report of priorities and amounts, a row an amount. */
    static ThinGraph amountsChart(String... amounts) {
        // Two NUMBER columns are declared, priority then amount. The chart groups by the first and
        // plots the second.
        ReportOutputType outputType = new ReportOutputType();
        outputType.setReportColumns(new ReportColumnsType());
        for (String name : new String[] { "priority", "amount" }) {
            ReportColumnType column = new ReportColumnType();
            column.setName(name);
            column.setType("NUMBER");
            outputType.getReportColumns().getReportColumn().add(column);
        }
        outputType.setChart(new ChartType());
        outputType.getChart().setGroup(new AxisType());
        outputType.getChart().getGroup().setReportColumnName("priority");
        outputType.getChart().setValue(new AxisType());
        outputType.getChart().getValue().setReportColumnName("amount");
        ReportDefinitionType report = new ReportDefinitionType();
        report.setDisplayName("Amounts");
        report.setReportOutput(outputType);
        ResultRowsType rows = new ResultRowsType();
        // Row i gets priority i + 1, so the amounts ("3", null, "2.5") become the rows (1, 3), (2,
        // null) and (3, 2.5).
        for (int i = 0; i < amounts.length; i++) {
            ResultRowType row = new ResultRowType();
            for (String value : new String[] { String.valueOf(i + 1), amounts[i] }) {
                ResultRowCellType cell = new ResultRowCellType();
                cell.setValue(value);
                row.getResultRowCell().add(cell);
            }
            rows.getResultRow().add(row);
        }
        ReportOutput output = new ReportOutput();
        output.setReportResult(new ReportResultType());
        output.getReportResult().setResultRows(rows);
        // The StringWriter is newly made and never read afterwards.
        return ChartUtil.getReportChartGraph(new StringWriter(), report, output);
    }

    /**
     * The decimal 2.5 must keep its value, and the row with no amount is left out of the tabular
     * data, so only priorities 1 and 3 appear.
     */
    @Test
    void chartOfDecimalAndEmptyValues() {
        ThinGraph graph = amountsChart("3", null, "2.5");
        // Each tabular row is an Object array turned into text by Arrays.toString; its first entry
        // prints as empty.
        assertEquals("[[, 1, 3], [, 3, 2.5]]", graph.getTabularData().stream()
            .map(row -> java.util.Arrays.toString((Object[]) row)).toList().toString());
    }

    @Test
    void reportDatesFormattedAtOnce() throws Exception {
        AtomicInteger wrong = new AtomicInteger();
        Thread[] threads = new Thread[4];
        for (int t = 0; t < threads.length; t++) {
            // Each thread formats its own day, 10 to 13. So "Jan 12, 2027 10:30" must come back as
            // "2027-01-12", and a value taken from another thread's input is caught.
            int day = 10 + t;
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 5000; i++) {
                    try {
                        if (!ChartUtil.getFormattedValue("DATE", null, "Jan " + day + ", 2027 10:30").equals("2027-01-" + day)) {
                            wrong.incrementAndGet();
                        }
                    } catch (RuntimeException e) {
                        wrong.incrementAndGet();
                    }
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(0, wrong.get());
    }

    /**
     * An admin creates a Number label on a flex field and maps the loan type's payload attribute
     * to it. The test checks the mapping in the editor and the mapping browser, searches tasks by
     * the label's value and finally deletes the label.
     */
    @Test
    void labelCreatedThenMappedThenBrowsedAndSearched() throws Exception {
        login("admin");
        assertTrue(post("PayloadMappingLabelPopup", "formSubmit", "x", "attributeType", "Number",
                        "flexField", "numberAttribute1", "labelName", "Loan Amount").contains("Label created"));
        String editor = get("Admin?section=payloadMap&mode=edit&taskTypeSearch=x&taskTypeId=LoanApproval");
        // The editor's script lists the type's payload attributes, and amount is given the type
        // decimal.
        assertTrue(editor.contains("new PayloadAttribute( 'amount', 'decimal' )"), editor);
        post("Admin", "section", "payloadMap", "mode", "edit", "formSubmit", "x", "payloadAttribute", "amount",
             "labelName", "Loan Amount", "flexField", "numberAttribute1", "state", "new");
        assertTrue(get("Admin?section=payloadMap&mode=edit&taskTypeSearch=x&taskTypeId=LoanApproval")
                       .contains("new Usage('LoanApproval', 'amount')"));

        String browser = get("PayloadMappingBrowser");
        assertTrue(browser.contains("new Label('Loan Amount', 'Number', 'numberAttribute1'), "
                                    + "new Array(new Usage('LoanApproval', 'amount'))"), browser);
        // Filtering the browser popup to date labels must leave out this Number label.
        assertFalse(get("PayloadMappingBrowserPopup?datatype=date").contains("Loan Amount"));

        // the label is a task attribute of the type, holding each task's amount (1007 and 1008, subtasks, are not listed),
        // sorted as numbers: 75000, 250000, 500000
        String found = get("TaskList?TasklistRequestPage=AdvancedSearch&taskType=LoanApproval&assignmentFilter=Admin"
                           + "&filterFieldName1=numberAttribute1&filterFieldOperator1=%3E&filterFieldValue1=70000"
                           + "&sortColumn=numberAttribute1");
        // A task can link to its details more than once, so distinct keeps the first of each, in
        // page order.
        assertEquals(List.of("T1011", "T1002", "T1014"),
                     Pattern.compile("TaskDetails\\?taskId=(T\\d+)").matcher(found).results()
                         .map(m -> m.group(1)).distinct().toList(), found);

        // Deleting the label must remove it from the mapping browser.
        post("PayloadMappingBrowser", "payloadMappingSubmit", "x", "labelName", "Loan Amount");
        assertFalse(get("PayloadMappingBrowser").contains("Loan Amount"));
    }
}
