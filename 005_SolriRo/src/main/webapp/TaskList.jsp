<%@ include file="/WEB-INF/common.jspf" %>
<%@ include file="/WEB-INF/header.jspf" %>
<%
  List taskList = (List) session.getAttribute("taskList");
  String sortField = (String) session.getAttribute("SortField");
  String sortOrder = (String) session.getAttribute("SortOrder");
  // The servlet reads the rows from the request; the same defaults apply here.
  int startRow = 1;
  int endRow = AppConstants.TASKLIST_MAX_ROWS_PER_PAGE + 1;
  if (request.getParameter("startRow") != null && request.getParameter("endRow") != null) {
    startRow = Integer.parseInt(request.getParameter("startRow"));
    endRow = Integer.parseInt(request.getParameter("endRow"));
  }
  boolean showChart = "true".equals(session.getAttribute("showListChart"));
%>
<form method="GET" action="TaskList">
<input type="hidden" name="TasklistRequestPage" value="Search">
<%= Utils.fmt("LABEL_HEADER_SEARCH", locale) %> <input type="text" name="keywords" value="<%= esc(session.getAttribute("keywords")) %>">
<%= Utils.fmt("LABEL_HEADER_CATEGORY", locale) %> <% HTMLFormatter.displayTaskFilterDropdown(out, (String) session.getAttribute("TaskFilter"), false, locale); %>
<%= Utils.fmt("LABEL_HEADER_PRIORITY", locale) %> <% HTMLFormatter.displayTaskPriorityDropdown(out, (String) session.getAttribute("PriorityFilter"), locale); %>
<%= Utils.fmt("LABEL_HEADER_STATUS", locale) %> <% HTMLFormatter.displayTaskStatusDropdown(out, (String) session.getAttribute("StatusFilter"), locale); %>
<input type="submit" value="<%= Utils.fmt("BUTTON_APP_GO", locale) %>">
<a class="blue" href="TaskList?showListChart=<%= !showChart %>"><%= Utils.fmt(showChart ? "BUTTON_LISTING_HIDECHART" : "BUTTON_LISTING_SHOWCHART", locale) %></a>
</form>
<% HTMLFormatter.displayFilteredTasks(out, taskList, sortField, sortOrder, startRow, endRow, locale, null);
   if (AppConstants.TASKLIST_MAX_ROWS_PER_PAGE > 0 && taskList != null) {
     HTMLFormatter.addNextPreviousLink(out, startRow, endRow, taskList, locale);
   }
   List chartTaskList = (List) session.getAttribute("chartTaskList");
   if (showChart && chartTaskList != null) {
     Map counts = new TreeMap();
     for (int i = 0; i < chartTaskList.size(); i++) {
       String state = ((IWorklistTask) chartTaskList.get(i)).getState();
       counts.put(state, new Integer(counts.containsKey(state) ? ((Integer) counts.get(state)).intValue() + 1 : 1));
     }
%>
<h4><%= Utils.fmt("LABEL_LISTING_CHART", locale) %></h4>
<table id="pcwtable">
<tr class="header"><td><%= Utils.fmt("LABEL_TASK_STATUS", locale) %></td><td><%= Utils.fmt("LABEL_LISTING_CHARTCOUNT", locale) %></td><td></td></tr>
<% for (Iterator it = counts.entrySet().iterator(); it.hasNext(); ) {
     Map.Entry e = (Map.Entry) it.next();
     int count = ((Integer) e.getValue()).intValue(); %>
<tr class="even"><td><%= HTMLFormatter.getTaskStatusDisplayString((String) e.getKey(), locale) %></td><td><%= count %></td>
<td><div style="background:#336699;height:10px;width:<%= count * 300 / chartTaskList.size() %>px"></div></td></tr>
<% } %>
<tr class="odd"><td><%= Utils.fmt("LABEL_LISTING_CHARTTOTAL", locale) %></td><td><%= chartTaskList.size() %></td><td></td></tr>
</table>
<% } %>
<%@ include file="/WEB-INF/footer.jspf" %>
