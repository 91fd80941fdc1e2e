<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext,oracle.bpel.services.workflow.common.model.Participant,oracle.bpel.services.workflow.metadata.taskattributes.TaskAttributeConstants,oracle.bpel.services.workflow.metadata.taskattributes.model.TaskAttribute,oracle.bpel.services.workflow.query.model.*,oracle.bpel.services.workflow.user.model.*" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  String section = request.getParameter("section");
  if (section == null) section = "vacation";
  List ownedGroups = (List) session.getAttribute("ownedGroups");
  String[][] sections = { { "vacation", "Vacation" }, { "myRules", "My Rules" }, { "groupRules", "Group Rules" },
    { "customViews", "Views" }, { "displayPrefs", "Display" }, { "appearancePrefs", "Row Colours" } };
%>
<H2>Preferences</H2>
<TABLE CLASS="customContentable"><TR>
<% for (int i = 0; i < sections.length; i++) {
     if (i == 2 && (ownedGroups == null || ownedGroups.isEmpty())) continue; %>
<TD CLASS="<%= sections[i][0].equals(section) ? "customContentTableRowHead" : "customContentTableRowEven" %>">
<A CLASS="customContentLink" HREF="Preferences?section=<%= sections[i][0] %><%= i == 1 || i == 2 || i == 3 ? "&mode=list" : "" %>"><%= sections[i][1] %></A></TD>
<% } %>
<% if (wfCtx.getIsAdmin()) { %><TD><A CLASS="customContentLink" HREF="Admin">Administration</A></TD><% } %>
</TR></TABLE>

<% if ("vacation".equals(section)) {
     VacationInfo vacation = (VacationInfo) session.getAttribute("vacationInfo"); %>
<H3>Vacation period</H3>
<FORM METHOD="POST" ACTION="Preferences">
<INPUT TYPE="HIDDEN" NAME="section" VALUE="vacation"><INPUT TYPE="HIDDEN" NAME="action" VALUE="update">
From <INPUT TYPE="TEXT" NAME="vacStartDate" VALUE="<%= esc(i18NUtil.getDateString(vacation.getStartDate(), userLocale, userTimeZone)) %>">
to <INPUT TYPE="TEXT" NAME="vacEndDate" VALUE="<%= esc(i18NUtil.getDateString(vacation.getEndDate(), userLocale, userTimeZone)) %>">
(<%= esc(i18NUtil.getDateFormatMask(userLocale)) %>; both blank: no vacation)
<INPUT TYPE="SUBMIT" VALUE="Save">
</FORM>
<% } else if ("myRules".equals(section) || "groupRules".equals(section)) { %>
<%@ include file="rules.jspf" %>
<% } else if ("customViews".equals(section)) { %>
<%@ include file="views.jspf" %>
<% } else if ("displayPrefs".equals(section)) {
     Map prefs = (Map) session.getAttribute("userPrefs");
     List inboxCols = UserPrefsUtil.getInboxColumns(prefs);
     List stdAttrs = (List) session.getAttribute("taskStdAttrs");
     String[] rowChoices = { "5", "10", "20", "50" }; %>
<H3>Display</H3>
<FORM METHOD="POST" ACTION="Preferences">
<INPUT TYPE="HIDDEN" NAME="section" VALUE="displayPrefs"><INPUT TYPE="HIDDEN" NAME="action" VALUE="update">
<TABLE>
<TR><TD>Rows per page</TD><TD><SELECT NAME="usrPrfmaxPageRows">
<% for (int i = 0; i < rowChoices.length; i++) { %><OPTION<%= rowChoices[i].equals(prefs.get("usrPrfmaxPageRows")) ? " SELECTED" : "" %>><%= rowChoices[i] %><% } %>
</SELECT></TD></TR>
<TR><TD>Sort by</TD><TD><SELECT NAME="usrPrfinboxSortField">
<% for (Iterator it = stdAttrs.iterator(); it.hasNext(); ) {
     TaskAttribute attr = (TaskAttribute) it.next(); %>
<OPTION VALUE="<%= esc(attr.getAttributeColumn()) %>"<%= attr.getAttributeColumn().equals(prefs.get("usrPrfinboxSortField")) ? " SELECTED" : "" %>><%= esc(attr.getAttributeLabel()) %>
<% } %>
</SELECT>
<SELECT NAME="usrPrfinboxSortOrder"><OPTION VALUE="ASC">Ascending<OPTION VALUE="DESC"<%= "DESC".equals(prefs.get("usrPrfinboxSortOrder")) ? " SELECTED" : "" %>>Descending</SELECT></TD></TR>
<TR><TD>Actions column</TD><TD><SELECT NAME="usrPrfshowActions"><OPTION VALUE="true">Shown<OPTION VALUE="false"<%= "false".equals(prefs.get("usrPrfshowActions")) ? " SELECTED" : "" %>>Hidden</SELECT></TD></TR>
<TR><TD VALIGN="TOP">Inbox columns</TD><TD>
<% int colIndex = 10; // two digits, so that the names sort in this order
   for (Iterator it = stdAttrs.iterator(); it.hasNext(); colIndex++) {
     TaskAttribute attr = (TaskAttribute) it.next(); %>
<INPUT TYPE="CHECKBOX" NAME="usrPrfinboxCol<%= colIndex %>" VALUE="<%= esc(attr.getAttributeColumn()) %>"<%= inboxCols.contains(attr.getAttributeColumn()) ? " CHECKED" : "" %>><%= esc(attr.getAttributeLabel()) %><BR>
<% } %>
</TD></TR>
</TABLE>
<INPUT TYPE="SUBMIT" VALUE="Save">
</FORM>
<% } else if ("appearancePrefs".equals(section)) {
     Map colorMap = (Map) session.getAttribute("colorMap"); %>
<H3>Row colours</H3>
<P>Current: <%= esc(colorMap) %></P>
<FORM METHOD="POST" ACTION="Preferences">
<INPUT TYPE="HIDDEN" NAME="section" VALUE="appearancePrefs"><INPUT TYPE="HIDDEN" NAME="action" VALUE="update">
Colour per inbox column (column:colour;column:colour, e.g. priority:#ffcccc;State:yellow)
<INPUT TYPE="TEXT" NAME="colorMap" SIZE="50"> <INPUT TYPE="SUBMIT" VALUE="Apply">
</FORM>
<FORM METHOD="POST" ACTION="Preferences">
<INPUT TYPE="HIDDEN" NAME="section" VALUE="appearancePrefs"><INPUT TYPE="HIDDEN" NAME="action" VALUE="update">
<INPUT TYPE="HIDDEN" NAME="colorMap" VALUE="restoreDefault"><INPUT TYPE="SUBMIT" VALUE="Restore default">
</FORM>
<% } %>
</BODY>
</HTML>
