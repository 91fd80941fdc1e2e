<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext,oracle.bpel.services.workflow.common.model.Participant,oracle.bpel.services.workflow.metadata.taskattributes.TaskAttributeConstants,oracle.bpel.services.workflow.metadata.taskattributes.model.TaskAttribute,oracle.bpel.services.workflow.user.model.*" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  String section = request.getParameter("section");
  String[][] adminSections = { { "manageRules", "Routing Rules" }, { "payloadMap", "Flex Field Mappings" },
    { "appPrefs", "Application Preferences" } };
%>
<H2>Administration</H2>
<TABLE CLASS="customContentable"><TR>
<% for (int i = 0; i < adminSections.length; i++) { %>
<TD CLASS="<%= adminSections[i][0].equals(section) ? "customContentTableRowHead" : "customContentTableRowEven" %>">
<A CLASS="customContentLink" HREF="Admin?section=<%= adminSections[i][0] %>"><%= adminSections[i][1] %></A></TD>
<% } %>
</TR></TABLE>

<%-- The administration page: the request's section, else the session's home tab. --%>
<% if ("manageRules".equals(section)) { %>
<%@ include file="rules.jspf" %>
<% } else if ("appPrefs".equals(section)) {
     Map prefLabels = (Map) session.getAttribute("appPrefsLabels");
     Map prefValues = ApplicationPrefsUtil.getPreferences(); %>
<H3>Application preferences</H3>
<FORM METHOD="POST" ACTION="Admin">
<INPUT TYPE="HIDDEN" NAME="section" VALUE="appPrefs"><INPUT TYPE="HIDDEN" NAME="action" VALUE="update">
<TABLE>
<% for (Iterator it = new TreeSet(prefLabels.keySet()).iterator(); it.hasNext(); ) {
     String prefName = (String) it.next(); %>
<TR><TD><%= esc(prefLabels.get(prefName)) %></TD><TD><INPUT TYPE="TEXT" NAME="<%= esc(prefName) %>" SIZE="60" VALUE="<%= esc(prefValues.get(prefName)) %>"></TD></TR>
<% } %>
</TABLE>
<INPUT TYPE="SUBMIT" VALUE="Save">
</FORM>
<% } else if ("flexFieldMappings".equals(session.getAttribute("homeTab"))) { %>
<jsp:include page="/PayloadMapping.jsp"/>
<% } %>
</BODY>
</HTML>
