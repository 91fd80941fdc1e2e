<%-- Stand-in for a portal (a host program): logs a user in through the workflow services' task query
     service and links to the worklist's TaskList with the context's token, this page (with a query)
     as homeurl and a portlet key; the worklist sends the user back here, with wlReqFail after a failed
     request. --%>
<%@ page contentType="text/html; charset=UTF-8" session="false" import="java.net.URLEncoder,oracle.bpel.services.workflow.WorkflowException,oracle.bpel.services.workflow.client.WorkflowServiceClientFactory" %>
<HTML><HEAD><TITLE>Portal</TITLE></HEAD><BODY>
<H2>Portal</H2>
<% if (request.getParameter("wlReqFail") != null) { %><P>The last worklist request failed.</P><% } %>
<% String user = request.getParameter("user");
   if (user != null) {
     try {
       String token = WorkflowServiceClientFactory.getWorkflowServiceClient("JAVA").getTaskQueryService()
           .authenticate(user, request.getParameter("password"), null, null).getToken();
       String homeurl = request.getRequestURL() + "?portlet=worklist"; %>
<P><A HREF="TaskList?ctxToken=<%= URLEncoder.encode(token, "UTF-8") %>&amp;homeurl=<%= URLEncoder.encode(homeurl, "UTF-8") %>&amp;wlPortletKey=worklist">Worklist</A></P>
<%   } catch (WorkflowException e) { %>
<P>Login failed.</P>
<%   }
   } %>
<FORM METHOD="POST" ACTION="workflowPortal.jsp">
User <INPUT TYPE="TEXT" NAME="user"> Password <INPUT TYPE="PASSWORD" NAME="password">
<INPUT TYPE="SUBMIT" VALUE="Log in">
</FORM>
</BODY></HTML>
