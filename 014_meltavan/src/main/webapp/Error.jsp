<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  String exceptionMessage = (String) session.getAttribute("exceptionMessage");
  String exceptionStackTrace = (String) session.getAttribute("exceptionStackTrace");
%>
<H2>Error</H2>
<P CLASS="error"><%= esc(exceptionMessage) %></P>
<% if (exceptionStackTrace != null) { %>
<PRE><%= esc(exceptionStackTrace) %></PRE>
<% } %>
</BODY>
</HTML>
