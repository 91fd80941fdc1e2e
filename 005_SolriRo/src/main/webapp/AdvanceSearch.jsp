<%@ include file="/WEB-INF/common.jspf" %>
<%@ include file="/WEB-INF/header.jspf" %>
<% List processes = (List) session.getAttribute("taskBPList");
   String bpFilter = (String) session.getAttribute("BusinessProcessFilter"); %>
<form method="GET" action="TaskList">
<input type="hidden" name="TasklistRequestPage" value="AdvancedSearch">
<table>
<tr><td><%= Utils.fmt("LABEL_ADVANCED_SEARCH_KEYWORD", locale) %></td><td><input type="text" name="keywords" value="<%= esc(session.getAttribute("keywords")) %>"></td></tr>
<tr><td><%= Utils.fmt("LABEL_ADVANCED_SEARCH_TASK_FILTER", locale) %></td><td><% HTMLFormatter.displayTaskFilterDropdown(out, (String) session.getAttribute("TaskFilter"), false, locale); %></td></tr>
<tr><td><%= Utils.fmt("LABEL_ADVANCED_SEARCH_PRIORITY", locale) %></td><td><% HTMLFormatter.displayTaskPriorityDropdown(out, (String) session.getAttribute("PriorityFilter"), locale); %></td></tr>
<tr><td><%= Utils.fmt("LABEL_ADVANCED_SEARCH_STATUS", locale) %></td><td><% HTMLFormatter.displayTaskStatusDropdown(out, (String) session.getAttribute("StatusFilter"), locale); %></td></tr>
<tr><td><%= Utils.fmt("LABEL_ADVANCED_SEARCH_EXP_DATE", locale) %></td><td><input type="text" name="ExpDateFromFilter" size="8" value="<%= esc(session.getAttribute("ExpDateFromFilter")) %>">
 <%= Utils.fmt("LABEL_ADVANCED_SEARCH_DATE_TO", locale) %> <input type="text" name="ExpDateToFilter" size="8" value="<%= esc(session.getAttribute("ExpDateToFilter")) %>"> <%= Utils.fmt("LABEL_TASK_HEADER_FIELDS_DATE_FORMAT_HINT", locale) %></td></tr>
<tr><td><%= Utils.fmt("LABEL_ADVANCED_SEARCH_CREATE_DATE", locale) %></td><td><input type="text" name="CreateDateFromFilter" size="8" value="<%= esc(session.getAttribute("CreateDateFromFilter")) %>">
 <%= Utils.fmt("LABEL_ADVANCED_SEARCH_DATE_TO", locale) %> <input type="text" name="CreateDateToFilter" size="8" value="<%= esc(session.getAttribute("CreateDateToFilter")) %>"> <%= Utils.fmt("LABEL_TASK_HEADER_FIELDS_DATE_FORMAT_HINT", locale) %></td></tr>
<tr><td><%= Utils.fmt("LABEL_ADVANCED_SEARCH_BUSINESS_PROCESS", locale) %></td><td><select name="BusinessProcessFilter">
<option value="Any"><%= Utils.fmt("DROPDOWN_STATUS_ANY", locale) %></option>
<% for (int i = 0; processes != null && i < processes.size(); i++) { String name = (String) processes.get(i); %>
<option <%= name.equals(bpFilter) ? "selected" : "" %> value="<%= esc(name) %>"><%= esc(name) %></option>
<% } %>
</select></td></tr>
<tr><td></td><td><input type="submit" value="<%= Utils.fmt("BUTTON_ADVANCED_SEARCH_SEARCH", locale) %>"></td></tr>
</table>
</form>
<%@ include file="/WEB-INF/footer.jspf" %>
