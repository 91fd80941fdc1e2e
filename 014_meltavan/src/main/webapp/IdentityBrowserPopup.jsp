<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,meltavan.identity.IdentityBrowserManager,oracle.bpel.services.workflow.verification.IWorkflowContext,oracle.bpel.services.workflow.worklist.servlet.SessionStore" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  String nameField = (String) session.getAttribute("popupCallbackNameField");
  String typeField = (String) session.getAttribute("popupCallbackTypeField");
%>
<SCRIPT TYPE="text/javascript">
// Writes the checked principals into the opener's fields: names joined by ',', type USER or GROUP.
function returnPrincipals(form, nameField, typeField) {
  var names = [], type = "";
  for (var i = 0; i < form.elements.length; i++) {
    var box = form.elements[i];
    if (box.name == "selectedPrincipals" && box.checked) {
      var sep = box.value.lastIndexOf("_");
      names.push(box.value.substring(0, sep));
      type = box.value.substring(sep + 1) == "group" ? "GROUP" : "USER";
    }
  }
  var doc = window.opener.document;
  doc.getElementsByName(nameField)[0].value = names.join(",");
  if (typeField != "") {
    doc.getElementsByName(typeField)[0].value = type;
  }
  window.close();
}
</SCRIPT>
<H2>Find users and groups</H2>
<FORM METHOD="POST" ACTION="IdentityBrowserPopup">
<%@ include file="identitybrowser.jspf" %>
<% if (nameField != null) { %>
<INPUT TYPE="BUTTON" VALUE="Use the checked" onClick="returnPrincipals(this.form, '<%= esc(nameField) %>', '<%= esc(typeField) %>')">
<% } %>
</FORM>
</BODY>
</HTML>
