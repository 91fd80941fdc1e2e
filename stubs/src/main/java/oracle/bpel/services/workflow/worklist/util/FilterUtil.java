/* Stand-in for the worklist application's filter helper (not available): builds task filters from request parameters. */
package oracle.bpel.services.workflow.worklist.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.common.model.Participant;
import oracle.bpel.services.workflow.metadata.taskattributes.TaskAttributeConstants;
import oracle.bpel.services.workflow.query.model.PredicateClauseType;
import oracle.bpel.services.workflow.query.model.TaskPredicateQueryType;
import oracle.bpel.services.workflow.query.model.TaskPredicateType;
import oracle.bpel.services.workflow.repos.Column;
import oracle.bpel.services.workflow.repos.Predicate;
import oracle.bpel.services.workflow.user.IUserMetadataService;
import oracle.bpel.services.workflow.user.model.ColumnType;
import oracle.bpel.services.workflow.user.model.UserViewDetail;
import oracle.bpel.services.workflow.user.model.ViewColumnsType;
import oracle.bpel.services.workflow.user.model.ViewOptionalInfoType;
import oracle.bpel.services.workflow.verification.IWorkflowContext;

public class FilterUtil {
    private static final String[][] OPERATOR_LABELS = {
        { "==", "EQ" }, { "!=", "NEQ" }, { "<", "LT" }, { ">", "GT" }, { "<=", "LTE" }, { ">=", "GTE" },
        { "BEFORE", "BEFORE" }, { "AFTER", "AFTER" }, { "CONTAINS", "CONTAINS" },
        { "NOT CONTAINS", "NOT_CONTAINS" }, { "BEGINS", "BEGINS" }, { "NOT BEGINS", "NOT_BEGINS" },
        { "ENDS", "ENDS" }, { "NOT ENDS", "NOT_ENDS" } };

    /** Operator code to its label. */
    public static Map getOperatorLabelMap() {
        ResourceBundle bundle = ResourceBundle.getBundle("oracle.bpel.services.workflow.resource.WorkflowResourceBundle");
        Map labels = new LinkedHashMap();
        for (String[] operator : OPERATOR_LABELS) {
            labels.put(operator[0], bundle.getString("LABEL_RULE_OP_" + operator[1]));
        }
        return labels;
    }

    /** Attribute type (String, Date, Integer) to the operator codes it allows. */
    public static Map getOperatorListForTypeMap() {
        Map lists = new LinkedHashMap();
        lists.put("String", Arrays.asList(IUserMetadataService.VALID_STRING_RULE_OPS));
        lists.put("Date", Arrays.asList(IUserMetadataService.VALID_DATE_RULE_OPS));
        lists.put("Integer", Arrays.asList(IUserMetadataService.VALID_NUMBER_RULE_OPS));
        return lists;
    }

    /** The highest N of the parameters filterFieldName&lt;N&gt;, 0 when there is none. */
    public static int getHighestFieldNameIndex(HttpServletRequest request) {
        int highest = 0;
        for (Enumeration names = request.getParameterNames(); names.hasMoreElements(); ) {
            String name = (String) names.nextElement();
            if (name.startsWith("filterFieldName")) {
                try {
                    highest = Math.max(highest, Integer.parseInt(name.substring("filterFieldName".length())));
                } catch (NumberFormatException e) {
                    // not a numbered field
                }
            }
        }
        return highest;
    }

    /**
     * The advanced search: assignmentFilter plus one clause per filterFieldName&lt;i&gt;,
     * filterFieldOperator&lt;i&gt; and filterFieldValue&lt;i&gt; with a value, joined by AND. The predicate
     * is null when the request has none of these fields. A clause on State is left out when
     * ignoredParams holds "StatusFilter".
     */
    public static TaskPredicateQueryType buildTaskPredicateQueryType(HttpServletRequest request, Map ignoredParams,
                                                                     IWorkflowContext ctx) throws WorkflowException {
        TaskPredicateQueryType query = new TaskPredicateQueryType();
        int highest = getHighestFieldNameIndex(request);
        String assignmentFilter = request.getParameter("assignmentFilter");
        if (highest == 0 && assignmentFilter == null) {
            return query;
        }
        TaskPredicateType predicate = new TaskPredicateType();
        predicate.setAssignmentFilter(assignmentFilter == null ? "My+Group" : assignmentFilter);
        for (int i = 1; i <= highest; i++) {
            String column = request.getParameter("filterFieldName" + i);
            String operator = request.getParameter("filterFieldOperator" + i);
            String value = request.getParameter("filterFieldValue" + i);
            if (column == null || column.length() == 0 || value == null || value.trim().length() == 0
                || ignoredParams.containsKey(column)
                || ("State".equals(column) && ignoredParams.containsKey("StatusFilter"))) {
                continue;
            }
            PredicateClauseType clause = new PredicateClauseType();
            clause.setLogicalOperator("AND");
            clause.setColumn(column);
            clause.setOperator(operator == null ? "==" : operator);
            Object attribute = TaskAttributeConstants.columnAttributeMap.get(column);
            if ("Date".equals(TaskAttributeConstants.attributeTypeMap.get(attribute))) {
                try {
                    Date date = DateFormat.getDateInstance(DateFormat.MEDIUM, ctx.getLocale()).parse(value.trim());
                    value = String.valueOf(date.getTime());
                } catch (ParseException e) {
                    throw new WorkflowException(0, "Invalid date: " + value);
                }
            }
            clause.setValue(value.trim());
            predicate.getClause().add(clause);
        }
        query.setPredicate(predicate);
        return query;
    }

    /**
     * The inbox filters: PriorityFilter, StatusFilter and BusinessProcessFilter ("Any" for none), the expiration and
     * creation date ranges (java.util.Date values, both ends inclusive). Keys in ignoredKeys are
     * left out; null when nothing filters.
     */
    public static Predicate createPredicateFromRequest(IWorkflowContext ctx, Map filterParams, Map ignoredKeys) {
        Predicate[] predicate = new Predicate[1];
        addClause(predicate, filterParams, ignoredKeys, "PriorityFilter", "priority", Predicate.OP_EQ);
        addClause(predicate, filterParams, ignoredKeys, "StatusFilter", "State", Predicate.OP_EQ);
        addClause(predicate, filterParams, ignoredKeys, "BusinessProcessFilter", "processName", Predicate.OP_EQ);
        addClause(predicate, filterParams, ignoredKeys, "ExpDateFromFilter", "expirationDate", Predicate.OP_GTE);
        addClause(predicate, filterParams, ignoredKeys, "ExpDateToFilter", "expirationDate", Predicate.OP_LT);
        addClause(predicate, filterParams, ignoredKeys, "CreateDateFromFilter", "createdDate", Predicate.OP_GTE);
        addClause(predicate, filterParams, ignoredKeys, "CreateDateToFilter", "createdDate", Predicate.OP_LT);
        return predicate[0];
    }

    private static void addClause(Predicate[] predicate, Map filterParams, Map ignoredKeys, String key,
                                  String column, int operation) {
        Object value = filterParams.get(key);
        if (value == null || "Any".equals(value) || "".equals(value) || ignoredKeys.containsKey(key)) {
            return;
        }
        if (value instanceof Date && operation == Predicate.OP_LT) {
            // the "to" day is included: compare with the start of the next day
            Calendar next = Calendar.getInstance();
            next.setTime((Date) value);
            next.add(Calendar.DATE, 1);
            value = next.getTime();
        }
        if (predicate[0] == null) {
            predicate[0] = new Predicate(Column.getColumn(column), operation, value);
        } else {
            predicate[0].addClause(Predicate.AND, Column.getColumn(column), operation, value);
        }
    }

    /**
     * The view of the view edit form: viewName, viewDescription, the search fields of
     * buildTaskPredicateQueryType, taskTypeId, viewColumn (repeated), sortColumn, sortOrder,
     * viewOptionalInfo ("GroupActions") and the comma-separated granteeUsers and granteeGroups.
     */
    public static UserViewDetail buildUserViewDetail(HttpServletRequest request, IWorkflowContext ctx)
        throws WorkflowException, ParseException {
        UserViewDetail view = new UserViewDetail();
        view.setName(request.getParameter("viewName"));
        view.setDescription(request.getParameter("viewDescription"));
        TaskPredicateType filter = buildTaskPredicateQueryType(request, new HashMap(), ctx).getPredicate();
        if (filter == null) {
            filter = new TaskPredicateType();
            filter.setAssignmentFilter("My+Group");
        }
        String taskTypeId = request.getParameter("taskTypeId");
        if (taskTypeId != null && taskTypeId.length() > 0) {
            PredicateClauseType clause = new PredicateClauseType();
            clause.setLogicalOperator("AND");
            clause.setColumn("taskDefinitionId");
            clause.setOperator("==");
            clause.setValue(taskTypeId);
            filter.getClause().add(clause);
        }
        view.setViewFilter(filter);
        ViewColumnsType columns = new ViewColumnsType();
        String[] names = request.getParameterValues("viewColumn");
        for (int i = 0; names != null && i < names.length; i++) {
            ColumnType column = new ColumnType();
            column.setColumnName(names[i]);
            columns.getColumn().add(column);
        }
        view.setViewColumns(columns);
        ViewOptionalInfoType optionalInfo = new ViewOptionalInfoType();
        if ("GroupActions".equals(request.getParameter("viewOptionalInfo"))) {
            optionalInfo.getTaskOptionalInfo().add("GroupActions");
        }
        view.setViewOptionalInfo(optionalInfo);
        String sortColumn = request.getParameter("sortColumn");
        view.setSortColumn(sortColumn == null || sortColumn.length() == 0 ? null : sortColumn);
        view.setSortOrder(request.getParameter("sortOrder"));
        addGrantees(view, request.getParameter("granteeUsers"), "USER", ctx);
        addGrantees(view, request.getParameter("granteeGroups"), "GROUP", ctx);
        return view;
    }

    private static void addGrantees(UserViewDetail view, String names, String type, IWorkflowContext ctx) {
        if (names == null) {
            return;
        }
        for (String name : names.split(",")) {
            if (name.trim().length() > 0) {
                Participant grantee = new Participant();
                grantee.setName(name.trim());
                grantee.setRealm(ctx.getIdentityContext());
                grantee.setType(type);
                view.getGrantee().add(grantee);
            }
        }
    }
}
