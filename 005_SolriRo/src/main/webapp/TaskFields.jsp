<%@ include file="/WEB-INF/common.jspf" %>
<%@ include file="/WEB-INF/header.jspf" %>
<%@ include file="/WEB-INF/task.jspf" %>
<table id="pcwtable">
<tr class="header"><td colspan="2"><%= Utils.fmt("LABEL_TASK_TASK_HEADER_FIELDS", locale) %></td></tr>
<tr class="header"><td><%= Utils.fmt("LABEL_TASK_HEADER_FIELDS_NAME", locale) %></td><td><%= Utils.fmt("LABEL_TASK_HEADER_FIELDS_CURRENT_VALUE", locale) %></td></tr>
<% int row = 0;
   for (Iterator it = task.getPayload().entrySet().iterator(); it.hasNext(); row++) {
     Map.Entry field = (Map.Entry) it.next(); %>
<tr class="<%= row % 2 == 0 ? "even" : "odd" %>"><td><%= esc(field.getKey()) %></td><td><%= esc(field.getValue()) %></td></tr>
<% } %>
</table>
<%@ include file="/WEB-INF/footer.jspf" %>
