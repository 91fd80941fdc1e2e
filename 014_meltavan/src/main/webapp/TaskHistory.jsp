<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext,oracle.bpel.services.workflow.task.model.*" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  Task current = (Task) session.getAttribute("currentTask");
  List history = (List) session.getAttribute("currentTaskHistory");
  String taskId = current.getSystemAttributes().getTaskId();
%>
<H2>History of task <%= current.getSystemAttributes().getTaskNumber() %>: <%= esc(current.getTitle()) %></H2>
<TABLE CLASS="customContentable">
<TR CLASS="customContentTableRowHead"><TD CLASS="customContentTableHeadText">Version</TD><TD CLASS="customContentTableHeadText">Reason</TD>
<TD CLASS="customContentTableHeadText">By</TD><TD CLASS="customContentTableHeadText">Date</TD>
<TD CLASS="customContentTableHeadText"><%= esc(i18NUtil.fmt("LABEL_TASK_STATUS", userLocale)) %></TD><TD CLASS="customContentTableHeadText">Assignees</TD></TR>
<% for (int i = 0; i < history.size(); i++) {
     SystemAttributesType sys = ((Task) history.get(i)).getSystemAttributes();
     List assignees = new ArrayList(sys.getAssigneeUsers());
     assignees.addAll(sys.getAssigneeGroups()); %>
<TR CLASS="<%= i % 2 == 1 ? "customContentTableRowOdd" : "customContentTableRowEven" %>">
<TD><A HREF="TaskDetails?taskId=<%= esc(taskId) %>&taskVersion=<%= sys.getVersion() %>"><%= sys.getVersion() %></A></TD>
<TD><%= esc(i18NUtil.fmtTaskValue(sys.getVersionReason(), "versionReason", userLocale, userTimeZone)) %></TD>
<TD><%= esc(i18NUtil.fmtTaskValue(sys.getUpdatedBy(), "updatedBy", userLocale, userTimeZone)) %></TD>
<TD><%= esc(i18NUtil.fmtTaskValue(sys.getUpdatedDate(), "updatedDate", userLocale, userTimeZone)) %></TD>
<TD><%= esc(i18NUtil.fmtTaskValue(sys.getState(), "State", userLocale, userTimeZone)) %></TD>
<TD><%= esc(i18NUtil.fmtTaskValue(assignees, "assignees", userLocale, userTimeZone)) %></TD></TR>
<% } %>
</TABLE>
<P><A HREF="TaskDetails?taskId=<%= esc(taskId) %>">Back to the task</A></P>
</BODY>
</HTML>
