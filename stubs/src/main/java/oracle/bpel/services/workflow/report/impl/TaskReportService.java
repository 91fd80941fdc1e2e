/* Stand-in for the process engine's workflow services (not available): reports computed from the tasks of the in-memory repository. */
package oracle.bpel.services.workflow.report.impl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.report.ITaskReportService;
import oracle.bpel.services.workflow.report.TaskReportConstants;
import oracle.bpel.services.workflow.report.model.AxisType;
import oracle.bpel.services.workflow.report.model.ChartType;
import oracle.bpel.services.workflow.report.model.ReportColumnType;
import oracle.bpel.services.workflow.report.model.ReportColumnsType;
import oracle.bpel.services.workflow.report.model.ReportDefinitionType;
import oracle.bpel.services.workflow.report.model.ReportDefinitions;
import oracle.bpel.services.workflow.report.model.ReportInputParameterType;
import oracle.bpel.services.workflow.report.model.ReportInputType;
import oracle.bpel.services.workflow.report.model.ReportOutput;
import oracle.bpel.services.workflow.report.model.ReportOutputType;
import oracle.bpel.services.workflow.report.model.ReportParameterType;
import oracle.bpel.services.workflow.report.model.ReportParametersType;
import oracle.bpel.services.workflow.report.model.ReportResultType;
import oracle.bpel.services.workflow.report.model.ResultColumnType;
import oracle.bpel.services.workflow.report.model.ResultColumnsType;
import oracle.bpel.services.workflow.report.model.ResultRowCellType;
import oracle.bpel.services.workflow.report.model.ResultRowType;
import oracle.bpel.services.workflow.report.model.ResultRowsType;
import oracle.bpel.services.workflow.repos.Column;
import oracle.bpel.services.workflow.repos.TaskRepository;
import oracle.bpel.services.workflow.task.model.IdentityType;
import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.verification.IWorkflowContext;

public class TaskReportService implements ITaskReportService {
    public static final int NOT_FOUND = 10401;

    /** Value columns: the number of tasks in a row, and their mean age in milliseconds. */
    private static final String COUNT = "count";
    private static final String AGE = "age";

    private final TaskRepository repository;
    private final Map<String, ReportDefinitionType> reports = new LinkedHashMap<>();

    /**
     * The reports. A parameter is named after the task column it filters: a date keeps the tasks
     * on or after it, any other value those equal to it; an empty value filters nothing. A
     * report's rows are its first columns' distinct values among the tasks the user can see.
     */
    public TaskReportService(TaskRepository repository) {
        this.repository = repository;
        define("TasksByStatus", "Tasks by Status", "PIE", "State", null, COUNT,
               new String[][] { { "taskDefinitionId", "Task type", "STRING", null },
                                { "createdDate", "Created on or after", TaskReportConstants.PARAMETER_TYPE_DATE, null } },
               new String[][] { { "State", "Status", "STRING", "TaskList?StatusFilter=%State%" },
                                { COUNT, "Tasks", "NUMBER", null } });
        define("TasksByPriority", "Open Tasks by Priority", "VERTICAL_BAR_STACK", "taskDefinitionId", "priority", COUNT,
               new String[][] { { "State", "Status", "STRING", "ASSIGNED" },
                                { "taskDefinitionId", "Task type", "STRING", null } },
               new String[][] { { "priority", "Priority", "STRING", "TaskList?PriorityFilter=%priority%" },
                                { "taskDefinitionId", "Task type", "STRING", null },
                                { COUNT, "Tasks", "NUMBER", null } });
        define("TaskAge", "Age of Open Tasks", "HORIZONTAL_BAR", null, "taskDefinitionId", AGE,
               new String[][] { { "State", "Status", "STRING", "ASSIGNED" } },
               new String[][] { { "taskDefinitionId", "Task type", "STRING", "TaskType?mode=details&taskTypeId=%taskDefinitionId%" },
                                { COUNT, "Tasks", "NUMBER", null },
                                { AGE, "Average age", TaskReportConstants.OUTPUT_TYPE_INTERVAL, null } });
    }

    /** parameters: name, display name, type and, for one not shown on the input page, its value; columns: name, display name, type, link. */
    private void define(String name, String displayName, String chartType, String series, String group, String value,
                        String[][] parameters, String[][] columns) {
        ReportDefinitionType report = new ReportDefinitionType();
        report.setName(name);
        report.setDisplayName(displayName);
        ReportParametersType reportParameters = new ReportParametersType();
        for (String[] p : parameters) {
            ReportParameterType parameter = new ReportParameterType();
            parameter.setName(p[0]);
            parameter.setDisplayName(p[1]);
            parameter.setType(p[2]);
            parameter.setDisplayOnInputPage(p[3] == null);
            parameter.setRhs(p[3]);
            reportParameters.getReportParameter().add(parameter);
        }
        report.setReportParameters(reportParameters);
        ReportColumnsType reportColumns = new ReportColumnsType();
        for (String[] c : columns) {
            ReportColumnType column = new ReportColumnType();
            column.setName(c[0]);
            column.setDisplayName(c[1]);
            column.setType(c[2]);
            column.setLinkURI(c[3]);
            reportColumns.getReportColumn().add(column);
        }
        ChartType chart = new ChartType();
        chart.setChartType(chartType);
        chart.setSeries(axis(series));
        chart.setGroup(axis(group));
        chart.setValue(axis(value));
        ReportOutputType output = new ReportOutputType();
        output.setReportColumns(reportColumns);
        output.setChart(chart);
        report.setReportOutput(output);
        reports.put(name, report);
    }

    private static AxisType axis(String column) {
        if (column == null) {
            return null;
        }
        AxisType axis = new AxisType();
        axis.setReportColumnName(column);
        return axis;
    }

    public ReportDefinitions listReports(IWorkflowContext ctx) throws WorkflowException {
        ReportDefinitions definitions = new ReportDefinitions();
        definitions.getReportDefinition().addAll(reports.values());
        return definitions;
    }

    public ReportDefinitionType getReport(IWorkflowContext ctx, String reportName) throws WorkflowException {
        ReportDefinitionType report = reports.get(reportName);
        if (report == null) {
            throw new WorkflowException(NOT_FOUND, "No report " + reportName);
        }
        return report;
    }

    public ReportOutput executeReport(IWorkflowContext ctx, ReportInputType input) throws WorkflowException {
        ReportDefinitionType report = getReport(ctx, input.getReportName());
        List<Task> tasks = new ArrayList<>();
        for (Task task : repository.getTasks()) {
            if (repository.canSee(task, ctx.getUser(), ctx.getIsAdmin())) {
                tasks.add(task);
            }
        }
        if (input.getReportInputParameters() != null) {
            for (ReportInputParameterType parameter : input.getReportInputParameters().getReportInputParameter()) {
                if (parameter.getValue() != null && parameter.getValue().length() > 0) {
                    filter(tasks, report, parameter);
                }
            }
        }
        List<ReportColumnType> columns = report.getReportOutput().getReportColumns().getReportColumn();
        Map<String, List<Task>> groups = new TreeMap<>();
        Map<String, List<String>> keys = new TreeMap<>();
        for (Task task : tasks) {
            List<String> key = new ArrayList<>();
            for (ReportColumnType column : columns) {
                if (!COUNT.equals(column.getName()) && !AGE.equals(column.getName())) {
                    key.add(text(Column.getColumn(column.getName()).getValue(task)));
                }
            }
            groups.computeIfAbsent(key.toString(), k -> new ArrayList<>()).add(task);
            keys.put(key.toString(), key);
        }
        ReportResultType result = new ReportResultType();
        ResultColumnsType resultColumns = new ResultColumnsType();
        for (ReportColumnType column : columns) {
            ResultColumnType resultColumn = new ResultColumnType();
            resultColumn.setName(column.getName());
            resultColumns.getResultColumn().add(resultColumn);
        }
        result.setResultColumns(resultColumns);
        ResultRowsType rows = new ResultRowsType();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, List<Task>> group : groups.entrySet()) {
            ResultRowType row = new ResultRowType();
            int k = 0;
            for (ReportColumnType column : columns) {
                String value;
                if (COUNT.equals(column.getName())) {
                    value = String.valueOf(group.getValue().size());
                } else if (AGE.equals(column.getName())) {
                    long total = 0;
                    for (Task task : group.getValue()) {
                        total += now - task.getSystemAttributes().getCreatedDate().getTimeInMillis();
                    }
                    value = String.valueOf(total / group.getValue().size());
                } else {
                    value = keys.get(group.getKey()).get(k++);
                }
                ResultRowCellType cell = new ResultRowCellType();
                cell.setValue(value);
                row.getResultRowCell().add(cell);
            }
            rows.getResultRow().add(row);
        }
        result.setResultRows(rows);
        ReportOutput output = new ReportOutput();
        output.setReportResult(result);
        return output;
    }

    /** Keeps the tasks whose column the parameter is named after matches its value. */
    private static void filter(List<Task> tasks, ReportDefinitionType report, ReportInputParameterType parameter)
        throws WorkflowException {
        boolean date = false;
        for (ReportParameterType defined : report.getReportParameters().getReportParameter()) {
            if (defined.getName().equals(parameter.getName())) {
                date = TaskReportConstants.PARAMETER_TYPE_DATE.equals(defined.getType());
            }
        }
        Column column = Column.getColumn(parameter.getName());
        if (date) {
            Date from;
            try {
                from = new SimpleDateFormat("MMM dd, yyyy").parse(parameter.getValue());
            } catch (ParseException e) {
                throw new WorkflowException(0, "Not a date: " + parameter.getValue());
            }
            tasks.removeIf(task -> !(column.getValue(task) instanceof Calendar)
                || ((Calendar) column.getValue(task)).getTime().before(from));
        } else {
            tasks.removeIf(task -> !parameter.getValue().equals(text(column.getValue(task))));
        }
    }

    /** A column value as report text: identities by their ids. */
    private static String text(Object value) {
        if (value instanceof List) {
            StringBuilder ids = new StringBuilder();
            for (Object identity : (List) value) {
                ids.append(ids.length() == 0 ? "" : ",").append(((IdentityType) identity).getId());
            }
            return ids.toString();
        }
        return value == null ? "" : value.toString();
    }
}
