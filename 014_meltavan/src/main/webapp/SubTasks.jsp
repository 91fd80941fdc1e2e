<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext,oracle.bpel.services.workflow.task.model.*" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  Task parent = (Task) session.getAttribute("currentTask");
  List subTasks = parent.getSubTasks();
%>
<H2>Subtasks of task <%= parent.getSystemAttributes().getTaskNumber() %>: <%= esc(parent.getTitle()) %></H2>
<% if (subTasks.isEmpty()) { %><P>This task has no subtasks.</P><% } %>
<% for (Iterator subs = subTasks.iterator(); subs.hasNext(); ) {
     Task task = (Task) subs.next();
     SystemAttributesType sys = task.getSystemAttributes(); %>
<H3><A HREF="TaskDetails?taskId=<%= esc(sys.getTaskId()) %>">Task <%= sys.getTaskNumber() %></A></H3>
<%@ include file="taskinfo.jspf" %>
<% } %>
<P><A HREF="TaskDetails?taskId=<%= esc(parent.getSystemAttributes().getTaskId()) %>">Back to the task</A></P>
</BODY>
</HTML>
