<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext,oracle.bpel.services.workflow.metadata.taskattributes.model.TaskAttribute" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  List taskAttrs = (List) session.getAttribute("taskAttrs");
  Map operatorLabels = (Map) session.getAttribute("operatorLabelMap");
  Map operatorLists = (Map) session.getAttribute("operatorListsMap");
  String taskType = (String) session.getAttribute("advancedSearchTaskType");
%>
<H2>Advanced Search</H2>
<FORM METHOD="GET" ACTION="AdvancedSearch">
Task type <INPUT TYPE="TEXT" NAME="taskType" VALUE="<%= esc(taskType) %>">
<INPUT TYPE="SUBMIT" VALUE="Show its attributes">
</FORM>
<FORM METHOD="GET" ACTION="TaskList">
<INPUT TYPE="HIDDEN" NAME="TasklistRequestPage" VALUE="AdvancedSearch">
<INPUT TYPE="HIDDEN" NAME="viewName" VALUE="Inbox">
<INPUT TYPE="HIDDEN" NAME="taskType" VALUE="<%= esc(taskType) %>">
<P>Tasks <% HTMLFormatter.displayAssignmentFilterDropdown(out, "My+Group", wfCtx.getIsAdmin(), userLocale); %>
<%= esc(i18NUtil.fmt("LABEL_TASK_STATUS", userLocale)) %>
<% String[] states = { "ASSIGNED", "COMPLETED", "SUSPENDED", "WITHDRAWN", "EXPIRED", "ERRORED", "ALERTED", "INFO_REQUESTED" };
   for (int i = 0; i < states.length; i++) { %>
<INPUT TYPE="RADIO" NAME="StatusFilter" VALUE="<%= states[i] %>"><%= esc(i18NUtil.fmt("DROPDOWN_STATUS_" + states[i], userLocale)) %>
<% } %> (none: any)</P>
<TABLE>
<% for (int i = 1; i <= 4; i++) { %>
<TR><TD><SELECT NAME="filterFieldName<%= i %>"><OPTION VALUE="">
<% for (Iterator it = taskAttrs.iterator(); it.hasNext(); ) {
     TaskAttribute attr = (TaskAttribute) it.next(); %>
<OPTION VALUE="<%= esc(attr.getAttributeColumn()) %>"><%= esc(attr.getAttributeLabel()) %> (<%= esc(attr.getAttributeType()) %>)
<% } %>
</SELECT></TD>
<TD><SELECT NAME="filterFieldOperator<%= i %>">
<% for (Iterator it = operatorLabels.entrySet().iterator(); it.hasNext(); ) {
     Map.Entry op = (Map.Entry) it.next(); %>
<OPTION VALUE="<%= esc(op.getKey()) %>"><%= esc(op.getValue()) %>
<% } %>
</SELECT></TD>
<TD><INPUT TYPE="TEXT" NAME="filterFieldValue<%= i %>"></TD></TR>
<% } %>
</TABLE>
<P>Operators by type:
<% for (Iterator it = operatorLists.entrySet().iterator(); it.hasNext(); ) {
     Map.Entry type = (Map.Entry) it.next(); %>
<%= esc(type.getKey()) %>: <%= esc(type.getValue()) %>;
<% } %>
Dates as <%= esc(i18NUtil.getDateFormatMask(userLocale)) %>.</P>
<INPUT TYPE="SUBMIT" VALUE="Search">
</FORM>
</BODY>
</HTML>
