<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext" %>
<HTML>
<%@ include file="header.jspf" %>
<%-- The administration page; its section is the session's home tab. --%>
<% if ("flexFieldMappings".equals(session.getAttribute("homeTab"))) { %>
<jsp:include page="/PayloadMapping.jsp"/>
<% } %>
</BODY>
</HTML>
