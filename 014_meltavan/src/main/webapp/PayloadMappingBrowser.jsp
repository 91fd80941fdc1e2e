<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,meltavan.payloadmapping.*,oracle.bpel.services.workflow.worklist.servlet.SessionStore,oracle.bpel.services.workflow.verification.IWorkflowContext" %>
<HTML>
<%@ include file="header.jspf" %>
<% PayloadMappingManager mgr = PayloadMappingManager.getFromSession(SessionStore.getInstance(session)); %>
<H2>Flex-field Labels</H2>
<SCRIPT TYPE="text/javascript">
<% PayloadMappingUtil.addJavascriptPayloadMappingMgr(null, mgr, out); %>
gMgr.writeLabels(<%= mgr.getLabelDeletionAllowed() ? "'PayloadMappingBrowser'" : "null" %>, false);
</SCRIPT>
<P><A CLASS="customContentLink" HREF="#" onclick="window.open('PayloadMappingLabelPopup', 'label', 'width=500,height=300'); return false;">New label</A></P>
</BODY>
</HTML>
