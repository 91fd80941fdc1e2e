<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,meltavan.payloadmapping.*,oracle.bpel.services.workflow.worklist.servlet.SessionStore,oracle.bpel.services.workflow.verification.IWorkflowContext" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  PayloadMappingManager mgr = PayloadMappingManager.getFromSession(SessionStore.getInstance(session));
  StringBuffer types = new StringBuffer();
  String[] allowed = mgr.getAllowableTypes();
  for (int i = 0; i < allowed.length; i++) {
    types.append(i == 0 ? "?" : "&").append("datatype=").append(allowed[i]);
  }
%>
<H2>Pick a Label</H2>
<SCRIPT TYPE="text/javascript">
var gDisplayField = '<%= esc(session.getAttribute("popupCallbackDisplayField")) %>';
var gNameField = '<%= esc(session.getAttribute("popupCallbackNameField")) %>';
var gTypeField = '<%= esc(session.getAttribute("popupCallbackTypeField")) %>';
<% PayloadMappingUtil.addJavascriptPayloadMappingMgr(null, mgr, out); %>
gMgr.writeLabels(null, <%= mgr.isSelectionAllowed() %>);
</SCRIPT>
<P><A CLASS="customContentLink" HREF="PayloadMappingLabelPopup<%= types %>">New label</A></P>
</BODY>
</HTML>
