<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext,oracle.bpel.services.workflow.task.model.*" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  Task task = (Task) session.getAttribute("currentTask");
  SystemAttributesType sys = task.getSystemAttributes();
  String taskId = sys.getTaskId();
  String requestedVersion = request.getParameter("taskVersion");
  boolean pastVersion = requestedVersion != null && requestedVersion.length() > 0;
%>
<H2>Task <%= sys.getTaskNumber() %>: <%= esc(task.getTitle()) %></H2>
<% if (pastVersion) { %>
<P>Version <%= esc(session.getAttribute("taskVersion")) %> of <%= esc(session.getAttribute("taskMaxVersion")) %>:
<A HREF="TaskDetails?taskId=<%= esc(taskId) %>">current version</A></P>
<% } else { %>
<%= HTMLFormatter.displayTaskActionsDropdown(out, task, userLocale, "/TaskDetails.jsp", HTMLFormatter.ALL_ACTION_OPTIONS) %>
<P>
<% for (Iterator it = sys.getSystemActions().iterator(); it.hasNext(); ) {
     String action = ((ActionType) it.next()).getAction();
     if ("REASSIGN".equals(action) || "DELEGATE".equals(action)) { %>
<A HREF="TaskAssignee?taskId=<%= esc(taskId) %>&taskAction=<%= action %>"><%= action.charAt(0) + action.substring(1).toLowerCase() %></A> |
<%   } else if ("INFO_REQUEST".equals(action)) { %>
<A HREF="RequestInfo?taskId=<%= esc(taskId) %>">Request information</A> |
<%   } else if ("ADHOC_ROUTE".equals(action)) { %>
<A HREF="TaskRouting?taskId=<%= esc(taskId) %>">Route</A> |
<%   } else if ("VIEW_SUB_TASKS".equals(action)) { %>
<A HREF="SubTasks?taskId=<%= esc(taskId) %>">Subtasks</A> |
<%   } else if ("VIEW_TASK_HISTORY".equals(action)) { %>
<A HREF="TaskHistory?taskId=<%= esc(taskId) %>">History</A> |
<%   }
   } %>
</P>
<% } %>
<%@ include file="taskinfo.jspf" %>
<H3>Payload</H3>
<TABLE CLASS="customContentable">
<% for (Iterator it = task.getPayload().entrySet().iterator(); it.hasNext(); ) {
     Map.Entry field = (Map.Entry) it.next(); %>
<TR><TD><B><%= esc(field.getKey()) %></B></TD><TD><%= esc(field.getValue()) %></TD></TR>
<% } %>
</TABLE>
<H3>Comments</H3>
<% for (Iterator it = task.getUserComment().iterator(); it.hasNext(); ) {
     CommentType comment = (CommentType) it.next(); %>
<P><B><%= esc(comment.getUpdatedBy() == null ? null : comment.getUpdatedBy().getId()) %></B>
(<%= esc(i18NUtil.fmtTaskValue(comment.getUpdatedDate(), "updatedDate", userLocale, userTimeZone)) %>):
<%= esc(comment.getComment()) %></P>
<% } %>
</BODY>
</HTML>
