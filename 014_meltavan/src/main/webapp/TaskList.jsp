<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext,oracle.bpel.services.workflow.task.model.Task,oracle.bpel.services.workflow.repos.Column,oracle.bpel.services.workflow.user.model.*" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  String homeTab = (String) session.getAttribute("homeTab");
  String viewId = (String) session.getAttribute("viewId");
  String viewName = (String) session.getAttribute("viewName");
  String sortColumn = (String) session.getAttribute("sortColumn");
  String sortOrder = (String) session.getAttribute("sortOrder");
  List tasks = (List) session.getAttribute("taskList");
  List displayCols = (List) session.getAttribute("taskDisplayCols");
  Map colorMap = (Map) session.getAttribute("colorMap");
  boolean showActions = "true".equalsIgnoreCase((String) session.getAttribute("taskListShowActions"));
  Map userPrefs = (Map) session.getAttribute("userPrefs");
  int maxRows = Integer.parseInt((String) userPrefs.get("usrPrfmaxPageRows"));
  int firstRow = request.getParameter("startRow") == null ? 1 : Integer.parseInt(request.getParameter("startRow"));
  int lastRow = request.getParameter("endRow") == null ? maxRows + 1 : Integer.parseInt(request.getParameter("endRow"));
  String[] tabs = { "myTasks", "myStaffTasks", "initiatedTasks", "administrationTasks" };
%>
<% if ("failure".equals(session.getAttribute("requestStatus"))) { session.setAttribute("requestStatus", "none"); %>
<P CLASS="error">Your last action failed: <%= esc(session.getAttribute("exceptionMessage")) %> (<A HREF="Error">details</A>)</P>
<% } %>
<TABLE CLASS="customContentable"><TR>
<% for (int i = 0; i < tabs.length; i++) {
     if (i == 1 && !Boolean.TRUE.equals(session.getAttribute("displayMyStaffTasksTab"))) continue;
     if (i == 3 && !Boolean.TRUE.equals(session.getAttribute("displayAdministrationTasksTab"))) continue; %>
<TD CLASS="<%= tabs[i].equals(homeTab) ? "customContentTableRowHead" : "customContentTableRowEven" %>">
<A CLASS="customContentLink" HREF="TaskList?homeTab=<%= tabs[i] %>"><%= esc(i18NUtil.getTabName(tabs[i], userLocale)) %></A></TD>
<% } %>
</TR></TABLE>

<TABLE WIDTH="100%"><TR><TD VALIGN="TOP" WIDTH="20%">
<% if ("true".equals(session.getAttribute("showListFolder"))) { %>
<A HREF="TaskList?showListFolder=false">Hide views</A>
<P><B><A HREF="TaskList?viewName=Inbox">Inbox</A></B></P>
<%
  String[][] folders = { { "standardView", "Standard Views" }, { "myView", "My Views" }, { "otherView", "Shared Views" } };
  for (int f = 0; f < folders.length; f++) {
    boolean expanded = "expanded".equals(session.getAttribute(folders[f][0]));
%>
<P><B><%= folders[f][1] %></B>
<A HREF="TaskList?<%= expanded ? "collapse" : "expand" %>=<%= folders[f][0] %>">[<%= expanded ? "-" : "+" %>]</A><BR>
<%
    if (expanded) {
      if (f < 2) {
        UserViewList views = (UserViewList) session.getAttribute(f == 0 ? "standardViewList" : "userViewList");
        for (Iterator it = views.getUserViewDetail().iterator(); it.hasNext(); ) {
          UserViewDetail view = (UserViewDetail) it.next();
          if (view.isHidden()) continue; %>
&nbsp;<A HREF="TaskList?viewId=<%= esc(view.getId()) %>"><%= esc(view.getName()) %></A><BR>
<%      }
      } else {
        GrantedViewList grants = (GrantedViewList) session.getAttribute("proxyViewList");
        for (Iterator it = grants.getViewGrant().iterator(); it.hasNext(); ) {
          ViewGrant grant = (ViewGrant) it.next();
          if (grant.isHidden()) continue; %>
&nbsp;<A HREF="TaskList?viewId=<%= esc(grant.getViewId()) %>"><%= esc(grant.getGrantedName() != null ? grant.getGrantedName() : grant.getViewName()) %></A><BR>
<%      }
      }
    } %>
</P>
<% } %>
<% } else { %>
<A HREF="TaskList?showListFolder=true">Show views</A>
<% } %>
</TD><TD VALIGN="TOP">

<H3><%= esc(session.getAttribute("viewDisplayName")) %> <%= esc(session.getAttribute("viewExtraFilter")) %></H3>
<FORM METHOD="GET" ACTION="TaskList">
<INPUT TYPE="HIDDEN" NAME="TasklistRequestPage" VALUE="BasicSearch">
<% HTMLFormatter.displayTabBasedAssignmentFilterDropdown(out, (String) session.getAttribute("assignmentFilter"), wfCtx.getIsAdmin(), homeTab, userLocale); %>
Keywords <INPUT TYPE="TEXT" NAME="keywords" VALUE="<%= esc(session.getAttribute("keywords")) %>">
Priority <% HTMLFormatter.displayTaskPriorityDropdown(out, (String) session.getAttribute("PriorityFilter"), userLocale); %>
Status <% HTMLFormatter.displayTaskStatusDropdown(out, (String) session.getAttribute("StatusFilter"), userLocale); %>
Expires from <INPUT TYPE="TEXT" SIZE="12" NAME="ExpDateFromFilter" VALUE="<%= esc(session.getAttribute("ExpDateFromFilter")) %>">
to <INPUT TYPE="TEXT" SIZE="12" NAME="ExpDateToFilter" VALUE="<%= esc(session.getAttribute("ExpDateToFilter")) %>">
Created from <INPUT TYPE="TEXT" SIZE="12" NAME="CreateDateFromFilter" VALUE="<%= esc(session.getAttribute("CreateDateFromFilter")) %>">
to <INPUT TYPE="TEXT" SIZE="12" NAME="CreateDateToFilter" VALUE="<%= esc(session.getAttribute("CreateDateToFilter")) %>"> (MMM dd, yyyy)
Process <INPUT TYPE="TEXT" SIZE="12" NAME="BusinessProcessFilter" VALUE="<%= esc(session.getAttribute("BusinessProcessFilter")) %>">
<INPUT TYPE="SUBMIT" VALUE="<%= esc(i18NUtil.fmt("BUTTON_APP_GO", userLocale)) %>">
<A HREF="AdvancedSearch">Advanced search</A>
</FORM>

<% if ("true".equals(session.getAttribute("showListChart"))) {
     HTMLFormatter.displayChart(out, (List) session.getAttribute("chartTaskList"), userLocale);
   } else { %>
<A HREF="TaskList?showListChart=true"><%= esc(i18NUtil.fmt("LABEL_LISTING_CHART", userLocale)) %></A>
<% } %>

<TABLE CLASS="customContentable" WIDTH="100%">
<TR CLASS="customContentTableRowHead">
<% for (Iterator it = displayCols.iterator(); it.hasNext(); ) {
     ColumnType col = (ColumnType) it.next();
     boolean sorted = col.getColumnName().equals(sortColumn);
     String nextOrder = sorted && !"DESC".equals(sortOrder) ? "DESC" : "ASC"; %>
<TD CLASS="customContentTableHeadText"><A CLASS="white" HREF="TaskList?sortColumn=<%= esc(col.getColumnName()) %>&sortOrder=<%= nextOrder %>"><B><%= esc(col.getDisplayName()) %></B></A>
<% if (sorted) { %><IMG SRC="img/<%= "DESC".equals(sortOrder) ? "down.gif" : "up.gif" %>" WIDTH="10" HEIGHT="10"><% } %></TD>
<% } %>
<% if (showActions) { %><TD CLASS="customContentTableHeadText"><B><%= esc(i18NUtil.fmt("LABEL_TASK_DETAILS_ACTION", userLocale)) %></B></TD><% } %>
</TR>
<%
  int shown = tasks == null ? 0 : (maxRows > 0 ? Math.min(tasks.size(), maxRows) : tasks.size());
  for (int i = 0; i < shown; i++) {
    Task task = (Task) tasks.get(i);
%>
<TR CLASS="<%= i % 2 == 1 ? "customContentTableRowOdd" : "customContentTableRowEven" %>">
<% for (Iterator it = displayCols.iterator(); it.hasNext(); ) {
     String colName = ((ColumnType) it.next()).getColumnName();
     String text = i18NUtil.fmtTaskValue(Column.getColumn(colName).getValue(task), colName, userLocale, userTimeZone);
     Object color = colorMap == null ? null : colorMap.get(colName); %>
<TD CLASS="customContentText"<%= color == null ? "" : " BGCOLOR=\"" + esc(color) + "\"" %>>
<% if ("title".equals(colName) || "taskNumber".equals(colName)) { %><A CLASS="customContentLink" HREF="TaskDetails?taskId=<%= esc(task.getSystemAttributes().getTaskId()) %>"><%= esc(text) %></A><% } else { %><%= esc(text) %><% } %></TD>
<% } %>
<% if (showActions) { %><TD><%= HTMLFormatter.displayTaskActionsDropdown(out, task, userLocale, "/TaskList.jsp", HTMLFormatter.ALL_ACTION_OPTIONS) %></TD><% } %>
</TR>
<% } %>
</TABLE>
<% if (tasks != null && maxRows > 0) HTMLFormatter.addNextPreviousLink(out, viewId, viewName == null ? "Inbox" : viewName, firstRow, lastRow, maxRows, tasks, userLocale); %>
</TD></TR></TABLE>
</BODY>
</HTML>
