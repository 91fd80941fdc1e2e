<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext,oracle.bpel.services.workflow.metadata.taskdefinition.model.TaskDefinition" %>
<HTML>
<%@ include file="header.jspf" %>
<% TaskDefinition taskType = (TaskDefinition) session.getAttribute("taskTypeDefn"); %>
<H2>Task Type</H2>
<% HTMLFormatter.displayTaskTypeDetails(out, taskType, userLocale); %>
<% if (taskType != null) { %>
<P><A HREF="Admin?section=payloadMap&mode=edit&taskTypeSearch=x&taskTypeId=<%= esc(java.net.URLEncoder.encode(taskType.getId(), "UTF-8")) %>">Flex-field mappings</A> |
<A HREF="TaskType?mode=list&preserveValues=TRUE">Task types</A></P>
<% } %>
</BODY>
</HTML>
