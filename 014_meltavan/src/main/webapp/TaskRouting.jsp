<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,meltavan.identity.IdentityBrowserManager,oracle.bpel.services.workflow.verification.IWorkflowContext,oracle.bpel.services.workflow.worklist.servlet.SessionStore,oracle.bpel.services.workflow.task.model.*" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  Task task = (Task) session.getAttribute("currentTask");
  String routingType = (String) session.getAttribute("routingType");
  String routingAction = (String) session.getAttribute("routingAction");
  String comments = (String) session.getAttribute("taskComments");
  String votes = (String) session.getAttribute("votesRequired");
  String[] types = { "simple", "sequential", "parallel" };
  String[] typeLabels = { "to all of them at once, the first to act decides",
                          "to each of them in turn", "to all of them in parallel, they vote" };
%>
<H2>Route task <%= task.getSystemAttributes().getTaskNumber() %>: <%= esc(task.getTitle()) %></H2>
<FORM METHOD="POST" ACTION="TaskRouting">
<INPUT TYPE="HIDDEN" NAME="taskId" VALUE="<%= esc(task.getSystemAttributes().getTaskId()) %>">
<% if (routingType == null) { %>
<P>Route the task
<% for (int i = 0; i < types.length; i++) { %>
<BR><INPUT TYPE="RADIO" NAME="routingType" VALUE="<%= types[i] %>" <%= i == 0 ? "CHECKED" : "" %>> <%= typeLabels[i] %>
<% } %></P>
<P>Your outcome <SELECT NAME="routingAction"><OPTION VALUE="">none, only route
<% for (Iterator it = task.getSystemAttributes().getCustomActions().iterator(); it.hasNext(); ) {
     ActionType outcome = (ActionType) it.next(); %>
<OPTION VALUE="<%= esc(outcome.getAction()) %>"><%= esc(outcome.getDisplayName()) %>
<% } %></SELECT></P>
<P>Comments<BR><TEXTAREA NAME="taskComments" ROWS="3" COLS="60"><%= esc(comments) %></TEXTAREA></P>
<INPUT TYPE="SUBMIT" VALUE="Choose the participants">
<% } else { %>
<INPUT TYPE="HIDDEN" NAME="taskAction" VALUE="ADHOC_ROUTE">
<INPUT TYPE="HIDDEN" NAME="routingType" VALUE="<%= esc(routingType) %>">
<INPUT TYPE="HIDDEN" NAME="routingAction" VALUE="<%= esc(routingAction) %>">
<P>Routing <%= esc(routingType) %><%= routingAction == null || routingAction.length() == 0 ? "" : ", your outcome " + esc(routingAction) %>.
The participants get the task in the order they are selected.</P>
<%@ include file="identitybrowser.jspf" %>
<% if ("parallel".equals(routingType)) { %>
<P>Participants who must agree <INPUT TYPE="TEXT" NAME="numApprovers" SIZE="3" VALUE="<%= esc(votes) %>"> (empty: all)</P>
<% } %>
<P>Comments<BR><TEXTAREA NAME="taskComments" ROWS="3" COLS="60"><%= esc(comments) %></TEXTAREA></P>
<INPUT TYPE="SUBMIT" NAME="formSubmit" VALUE="Route">
<% } %>
</FORM>
<P><A HREF="TaskDetails?taskId=<%= esc(task.getSystemAttributes().getTaskId()) %>">Back to the task</A></P>
</BODY>
</HTML>
