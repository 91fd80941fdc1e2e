<%@ include file="/WEB-INF/common.jspf" %>
<%@ include file="/WEB-INF/header.jspf" %>
<%@ include file="/WEB-INF/task.jspf" %>
<h4><%= Utils.fmt("LABEL_TASK_ACTION_ROUTE_ROUTE_TASK", locale) %></h4>
<form method="GET" action="TaskRouting">
<input type="hidden" name="taskId" value="<%= esc(task.getTaskId()) %>">
<input type="hidden" name="routeTask" value="lookupRoute">
<%= Utils.fmt("LABEL_IDENTITY_SERVICE_LOOKUP", locale) %>
<select name="assigneeType"><option value="user"><%= Utils.fmt("LABEL_IDENTITY_SERVICE_LOOKUP_USER", locale) %></option>
<option value="group"><%= Utils.fmt("LABEL_IDENTITY_SERVICE_LOOKUP_GROUP", locale) %></option></select>
<input type="text" name="userLookup"> <input type="submit" value="<%= Utils.fmt("BUTTON_APP_GO", locale) %>">
</form>
<form method="POST" action="TaskRouting">
<input type="hidden" name="taskId" value="<%= esc(task.getTaskId()) %>">
<input type="hidden" name="routeTask" value="Rout">
<table id="pcwtable">
<tr class="header"><td colspan="2"><%= Utils.fmt("LABEL_TASK_ACTION_REASSIGN_NEW_ASSIGNEES", locale) %></td></tr>
<% Map lookedupUsers = (Map) session.getAttribute("lookedupUsers");
   int row = 0;
   for (Iterator it = new TreeMap(lookedupUsers).entrySet().iterator(); it.hasNext(); row++) {
     Map.Entry e = (Map.Entry) it.next();
     ITaskAssignee a = (ITaskAssignee) e.getValue(); %>
<tr class="<%= row % 2 == 0 ? "even" : "odd" %>"><td><input type="checkbox" name="delegatees" value="<%= esc(e.getKey()) %>"></td>
<td><%= esc(a.getName()) %> <%= Utils.fmt(a.getIsGroup() ? "LABEL_TASK_ASSIGNEE_GROUP" : "LABEL_TASK_ASSIGNEE_USER", locale) %></td></tr>
<% } %>
</table>
<p><%= Utils.fmt("LABEL_TASK_CONCLUSION", locale) %>
<select name="routeConclusion"><option value=""><%= Utils.fmt("DROPDOWN_TASK_ACTION_ROUTE_SELECT_CONCLUSION", locale) %></option>
<% List outcomes = task.getCustomActions();
   for (int i = 0; outcomes != null && i < outcomes.size(); i++) { String outcome = (String) outcomes.get(i); %>
<option value="<%= esc(outcome) %>"><%= esc(task.getConclusionDisplayName(outcome)) %></option>
<% } %>
</select></p>
<p><%= Utils.fmt("LABEL_TASK_COMMENTS", locale) %><br><textarea name="taskComments" rows="3" cols="60"></textarea></p>
<input type="submit" value="<%= Utils.fmt("BUTTON_TASK_ACTION_ROUTE", locale) %>">
</form>
<%@ include file="/WEB-INF/footer.jspf" %>
