<%@ include file="/WEB-INF/common.jspf" %>
<%@ include file="/WEB-INF/header.jspf" %>
<% IWorklistTask task = (IWorklistTask) session.getAttribute("currentTask");
   boolean olderVersion = request.getParameter("taskVersion") != null && request.getParameter("taskVersion").length() > 0; %>
<h4><%= Utils.fmt("LINK_TASK_DETAILS", locale) %>: <%= esc(task.getTitle()) %></h4>
<% if (olderVersion) { %>
<p><%= Utils.fmt("MESSAGE_TASK_DETAILS_SEQUENCE", locale) %> <%= task.getVersionNumber() %> / <%= esc(session.getAttribute("taskMaxVersion")) %>
 (<a class="blue" href="TaskDetails?taskId=<%= esc(task.getTaskId()) %>"><%= Utils.fmt("LINK_TASK_DETAILS", locale) %></a>)</p>
<% } else {
     HTMLFormatter.displayTaskActionsDropdown(out, task, locale, "/TaskDetails.jsp");
   } %>
<% String id = java.net.URLEncoder.encode(task.getTaskId(), "UTF-8"); %>
<p><a class="blue" href="TaskAttachment?attachmentAction=View&taskId=<%= id %>"><%= Utils.fmt("LABEL_TASK_ATTACHMENTS", locale) %></a>
 | <a class="blue" href="TaskComments?taskId=<%= id %>"><%= Utils.fmt("LABEL_TASK_COMMENTS", locale) %></a>
 | <a class="blue" href="TaskHistory?taskId=<%= id %>"><%= Utils.fmt("LABEL_TASK_HISTORY", locale) %></a>
 | <a class="blue" href="TaskFields?taskId=<%= id %>"><%= Utils.fmt("LABEL_TASK_HEADER_FIELDS", locale) %></a>
 | <a class="blue" href="TaskRouting?routeTask=viewRout&taskId=<%= id %>"><%= Utils.fmt("BUTTON_TASK_ACTION_ROUTE_DOT", locale) %></a></p>
<table id="pcwtable">
<tr class="even"><td><%= Utils.fmt("LABEL_TASK_DETAILS_NUMBER", locale) %></td><td><%= task.getTaskNumber() %></td></tr>
<tr class="odd"><td><%= Utils.fmt("LABEL_TASK_DETAILS_PRIORITY", locale) %></td><td><%= task.getPriority() %></td></tr>
<tr class="even"><td><%= Utils.fmt("LABEL_TASK_DETAILS_STATE", locale) %></td><td><%= HTMLFormatter.getTaskStatusDisplayString(task, locale) %></td></tr>
<tr class="odd"><td><%= Utils.fmt("LABEL_TASK_DETAILS_SUBSTATE", locale) %></td><td><%= HTMLFormatter.getTaskSubStateDisplayString(task, locale) %></td></tr>
<tr class="even"><td><%= Utils.fmt("LABEL_TASK_DETAILS_ASSIGNEES", locale) %></td><td><%= HTMLFormatter.getTaskAssigneeLinks(task, locale) %></td></tr>
<tr class="odd"><td><%= Utils.fmt("LABEL_TASK_DETAILS_ACQUIRER", locale) %></td><td><%= esc(task.getAcquiredBy()) %></td></tr>
<tr class="even"><td><%= Utils.fmt("LABEL_TASK_DETAILS_CREATOR", locale) %></td><td><%= esc(task.getCreator()) %></td></tr>
<tr class="odd"><td><%= Utils.fmt("LABEL_TASK_DETAILS_OWNER", locale) %></td><td><%= esc(task.getOwner()) %></td></tr>
<tr class="even"><td><%= Utils.fmt("LABEL_TASK_DETAILS_CREATED", locale) %></td><td><%= Utils.getDateTimeString(task.getCreateDate(), locale, null) %></td></tr>
<tr class="odd"><td><%= Utils.fmt("LABEL_TASK_DETAILS_EXPIRATION_DATE", locale) %></td><td><%= Utils.getDateTimeString(task.getExpirationDate(), locale, null) %></td></tr>
<tr class="even"><td><%= Utils.fmt("LABEL_TASK_DETAILS_LAST_MODIFIED", locale) %></td><td><%= Utils.getDateTimeString(task.getModifyDate(), locale, null) %></td></tr>
<tr class="odd"><td><%= Utils.fmt("LABEL_TASK_DETAILS_LAST_MODIFIER", locale) %></td><td><%= esc(task.getUpdatedBy()) %></td></tr>
<tr class="even"><td><%= Utils.fmt("LABEL_TASK_DETAILS_CONCLUSION", locale) %></td><td><%= esc(task.getConclusion()) %></td></tr>
<tr class="odd"><td><%= Utils.fmt("LABEL_TASK_DETAILS_PROCESS", locale) %></td><td><%= esc(task.getProcessName()) %></td></tr>
</table>
<br>
<% HTMLFormatter.displayTaskHistory(out, Utils.fmt("LABEL_TASK_TASK_HISTORY", locale), task, (List) session.getAttribute("currentTaskHistory"), null, "pcwtable", locale, null, false); %>
<%@ include file="/WEB-INF/footer.jspf" %>
