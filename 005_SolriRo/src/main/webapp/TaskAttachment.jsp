<%@ include file="/WEB-INF/common.jspf" %>
<%@ include file="/WEB-INF/header.jspf" %>
<%@ include file="/WEB-INF/task.jspf" %>
<form method="POST" action="TaskAttachment">
<input type="hidden" name="taskId" value="<%= esc(task.getTaskId()) %>">
<input type="hidden" name="attachmentAction" value="Delete">
<table id="pcwtable">
<tr class="header"><td colspan="3"><%= Utils.fmt("LABEL_TASK_TASK_ATTACHMENTS", locale) %></td></tr>
<% List attachments = task.getAttachments();
   for (int i = 0; i < attachments.size(); i++) {
     ITaskAttachment a = (ITaskAttachment) attachments.get(i);
     String href = a.getURL() != null ? a.getURL()
       : "TaskAttachment?attachmentAction=Download&taskId=" + id + "&attachmentFile=" + java.net.URLEncoder.encode(a.getName(), "UTF-8"); %>
<tr class="<%= i % 2 == 0 ? "even" : "odd" %>"><td><input type="checkbox" name="attachmentName" value="<%= esc(a.getName()) %>"></td>
<td><a class="blue" href="<%= esc(href) %>"><%= esc(a.getName()) %></a></td>
<td><%= Utils.fmt(a.getURL() != null ? "LABEL_TASK_ATTACHMENT_TYPE_LINK" : "LABEL_TASK_ATTACHMENT_TYPE_FILE", locale) %></td></tr>
<% }
   if (attachments.isEmpty()) { %><tr class="even"><td colspan="3"><%= Utils.fmt("MESSAGE_TASK_DETAILS_NO_ATTACHMENTS", locale) %></td></tr><% } %>
</table>
<input type="submit" value="<%= Utils.fmt("BUTTON_TASK_ATTACHMENT_DELETE", locale) %>">
</form>
<h4><%= Utils.fmt("LABEL_TASK_ATTACHMENT_ADD_URL", locale) %></h4>
<form method="POST" action="TaskAttachment">
<input type="hidden" name="taskId" value="<%= esc(task.getTaskId()) %>">
<input type="hidden" name="attachmentAction" value="Add">
<%= Utils.fmt("LABEL_TASK_ATTACHMENT_URL_NAME", locale) %> <input type="text" name="attachmentName">
<%= Utils.fmt("LABEL_TASK_ATTACHMENT_URL_URL", locale) %> <input type="text" name="attachmentUrl" size="40">
<%= Utils.fmt("LABEL_TASK_ATTACHMENT_URL_EXAMPLE", locale) %> http://www.example.com
<input type="submit" value="<%= Utils.fmt("BUTTON_TASK_ATTACHMENT_ADD", locale) %>">
</form>
<h4><%= Utils.fmt("LABEL_TASK_ATTACHMENT_ADD_FILE", locale) %></h4>
<form method="POST" enctype="multipart/form-data" action="TaskAttachment?attachmentAction=Upload&taskId=<%= id %>">
<%= Utils.fmt("LABEL_TASK_ATTACHMENT_FILE_NAME", locale) %> <input type="file" name="attachmentFile">
<input type="submit" value="<%= Utils.fmt("BUTTON_TASK_ATTACHMENT_UPLOAD", locale) %>">
</form>
<%@ include file="/WEB-INF/footer.jspf" %>
