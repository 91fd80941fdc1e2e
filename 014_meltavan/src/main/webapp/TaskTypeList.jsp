<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  String callbackField = (String) session.getAttribute("popupCallbackField");
%>
<H2>Task Types</H2>
<FORM METHOD="GET" ACTION="TaskType">
<INPUT TYPE="HIDDEN" NAME="mode" VALUE="list">
<INPUT TYPE="HIDDEN" NAME="preserveValues" VALUE="TRUE">
Name <INPUT TYPE="TEXT" NAME="taskTypeKeyword" VALUE="<%= esc(session.getAttribute("taskTypeKeyword")) %>">
<INPUT TYPE="SUBMIT" VALUE="Search">
</FORM>
<FORM NAME="taskTypes">
<% HTMLFormatter.displayTaskTypes(out, (List) session.getAttribute("taskTypeList"),
       (String) session.getAttribute("taskTypeSortField"), (String) session.getAttribute("taskTypeSortOrder"), 0, 0,
       (String) session.getAttribute("selectMode"), (List) session.getAttribute("taskTypeSelectedList"), userLocale); %>
<% if (callbackField != null) { %>
<%-- Popup: hands the checked task type ids to the opener's field. --%>
<INPUT TYPE="BUTTON" VALUE="<%= esc(i18NUtil.fmt("LABEL_SELECT", userLocale)) %>" onclick="
  var ids = []; var boxes = document.forms['taskTypes'].elements['taskTypeSelected'];
  if (boxes && boxes.length === undefined) boxes = [boxes];
  for (var i = 0; boxes && i < boxes.length; i++) if (boxes[i].checked) ids.push(boxes[i].value);
  if (window.opener) { window.opener.document.getElementsByName('<%= esc(callbackField) %>')[0].value = ids.join(','); window.close(); }">
<% } %>
</FORM>
</BODY>
</HTML>
