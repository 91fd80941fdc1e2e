<%@ include file="/WEB-INF/common.jspf" %>
<%@ include file="/WEB-INF/header.jspf" %>
<%@ include file="/WEB-INF/task.jspf" %>
<table id="pcwtable">
<tr class="header"><td><%= Utils.fmt("LABEL_TASK_TASK_COMMENTS", locale) %></td></tr>
<% List comments = task.getComments();
   for (int i = 0; i < comments.size(); i++) { %>
<tr class="<%= i % 2 == 0 ? "even" : "odd" %>"><td><%= esc(comments.get(i)) %></td></tr>
<% } %>
</table>
<%@ include file="/WEB-INF/footer.jspf" %>
