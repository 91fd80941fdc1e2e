<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext,oracle.bpel.services.workflow.task.model.*,oracle.tip.pc.services.identity.BPMIdentity" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  Task task = (Task) session.getAttribute("currentTask");
  List users = (List) session.getAttribute("lookedupUsers");
%>
<H2>Request information on task <%= task.getSystemAttributes().getTaskNumber() %>: <%= esc(task.getTitle()) %></H2>
<% if (users.isEmpty()) { %>
<P>No one who worked on this task can be asked.</P>
<% } else { %>
<FORM METHOD="POST" ACTION="TaskAction">
<INPUT TYPE="HIDDEN" NAME="taskId" VALUE="<%= esc(task.getSystemAttributes().getTaskId()) %>">
<INPUT TYPE="HIDDEN" NAME="taskAction" VALUE="INFO_REQUEST">
<TABLE CLASS="customContentable">
<% for (int i = 0; i < users.size(); i++) {
     BPMIdentity user = (BPMIdentity) users.get(i); %>
<TR><TD><INPUT TYPE="RADIO" NAME="reqInfoUser" VALUE="<%= esc(user.getName()) %>" <%= i == 0 ? "CHECKED" : "" %>>
<A HREF="UserInfo?userName=<%= esc(java.net.URLEncoder.encode(user.getName(), "UTF-8")) %>"><%= esc(user.getName()) %></A></TD>
<TD><%= esc(user.getDisplayName()) %></TD><TD><%= esc(user.getEmail()) %></TD></TR>
<% } %>
</TABLE>
<P><INPUT TYPE="CHECKBOX" NAME="reqInfoReapproval" VALUE="true"> Once answered, those who had the task after this user approve it again</P>
<P>Comments<BR><TEXTAREA NAME="taskComments" ROWS="3" COLS="60"></TEXTAREA></P>
<INPUT TYPE="SUBMIT" VALUE="Request information">
</FORM>
<% } %>
<P><A HREF="TaskDetails?taskId=<%= esc(task.getSystemAttributes().getTaskId()) %>">Back to the task</A></P>
</BODY>
</HTML>
