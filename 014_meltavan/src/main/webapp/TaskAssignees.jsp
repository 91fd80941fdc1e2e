<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,meltavan.identity.IdentityBrowserManager,oracle.bpel.services.workflow.verification.IWorkflowContext,oracle.bpel.services.workflow.worklist.servlet.SessionStore,oracle.bpel.services.workflow.task.model.*" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  Task task = (Task) session.getAttribute("currentTask");
  boolean doReassign = Boolean.TRUE.equals(session.getAttribute("doReassign"));
  String action = doReassign ? "Reassign" : "Delegate";
%>
<H2><%= action %> task <%= task.getSystemAttributes().getTaskNumber() %>: <%= esc(task.getTitle()) %></H2>
<% if (!doReassign && "REASSIGN".equals(session.getAttribute("taskAction"))) { %>
<P>You may not reassign this task: you can delegate it.</P>
<% } %>
<FORM METHOD="POST" ACTION="TaskAssignee">
<INPUT TYPE="HIDDEN" NAME="taskId" VALUE="<%= esc(task.getSystemAttributes().getTaskId()) %>">
<INPUT TYPE="HIDDEN" NAME="taskAction" VALUE="<%= action.toUpperCase() %>">
<%@ include file="identitybrowser.jspf" %>
<P>Comments<BR><TEXTAREA NAME="taskComments" ROWS="3" COLS="60"></TEXTAREA></P>
<INPUT TYPE="SUBMIT" NAME="formSubmit" VALUE="<%= action %> to the selected">
</FORM>
<P><A HREF="TaskDetails?taskId=<%= esc(task.getSystemAttributes().getTaskId()) %>">Back to the task</A></P>
</BODY>
</HTML>
