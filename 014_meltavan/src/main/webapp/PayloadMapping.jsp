<%-- The flex-field mapping section of the administration page (Admin?section=payloadMap), included by Home.jsp. --%>
<%@ page contentType="text/html; charset=UTF-8" import="meltavan.payloadmapping.*,meltavan.util.HTMLFormatter,oracle.bpel.services.workflow.worklist.servlet.SessionStore" %>
<%!
  static String esc(Object value) {
    return value == null ? "" : HTMLFormatter.escapeHTMLString(value.toString());
  }
%>
<%
  PayloadMappingManager mgr = PayloadMappingManager.getFromSession(SessionStore.getInstance(session));
  String taskTypeId = mgr.getTaskTypeId();
  boolean edit = "edit".equals(session.getAttribute("mode")) && taskTypeId != null;
%>
<H2>Flex-field Mappings</H2>
<FORM METHOD="GET" ACTION="Admin">
<INPUT TYPE="HIDDEN" NAME="section" VALUE="payloadMap">
<INPUT TYPE="HIDDEN" NAME="mode" VALUE="edit">
<INPUT TYPE="HIDDEN" NAME="taskTypeSearch" VALUE="x">
Task type <INPUT TYPE="TEXT" NAME="taskTypeId" VALUE="<%= esc(taskTypeId) %>">
<A CLASS="customContentLink" HREF="#" onclick="window.open('TaskType?mode=list&selectMode=single&popupCallbackField=taskTypeId', 'taskTypes', 'width=600,height=400,scrollbars=yes'); return false;">Browse</A>
<INPUT TYPE="SUBMIT" VALUE="Map its payload">
</FORM>
<% if (edit) { %>
<H3>Payload of <%= esc(taskTypeId) %></H3>
<FORM METHOD="POST" ACTION="Admin" onsubmit="return dropUnmappedRows(this)">
<INPUT TYPE="HIDDEN" NAME="section" VALUE="payloadMap">
<INPUT TYPE="HIDDEN" NAME="mode" VALUE="edit">
<INPUT TYPE="HIDDEN" NAME="formSubmit" VALUE="x">
<SCRIPT TYPE="text/javascript">
<% PayloadMappingUtil.addJavascriptPayloadMappingMgr(taskTypeId, mgr, out); %>
gMgr.writeEditor();
</SCRIPT>
<INPUT TYPE="SUBMIT" VALUE="Save">
</FORM>
<P><A CLASS="customContentLink" HREF="Admin?section=payloadMap">All labels</A> |
<% } else { %>
<SCRIPT TYPE="text/javascript">
<% PayloadMappingUtil.addJavascriptPayloadMappingMgr(null, mgr, out); %>
gMgr.writeLabels('Admin?section=payloadMap', false);
</SCRIPT>
<P>
<% } %>
<A CLASS="customContentLink" HREF="#" onclick="window.open('PayloadMappingLabelPopup', 'label', 'width=500,height=300'); return false;">New label</A></P>
