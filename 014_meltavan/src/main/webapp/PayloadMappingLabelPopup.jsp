<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext" %>
<HTML>
<%@ include file="header.jspf" %>
<H2>New Label</H2>
<% if (Boolean.TRUE.equals(session.getAttribute("formSubmitted"))) {
     session.removeAttribute("formSubmitted"); %>
<P>Label created.</P>
<SCRIPT TYPE="text/javascript">
if (window.opener && !window.opener.closed) { window.opener.location.reload(); window.close(); }
</SCRIPT>
<% } else {
     // The flex fields of each label data type.
     String[][] fields = { { "Text", "textAttribute", "10" }, { "Number", "numberAttribute", "5" },
                           { "Date", "dateAttribute", "5" }, { "Form", "formAttribute", "5" }, { "Url", "urlAttribute", "5" } };
     String[] datatypes = (String[]) session.getAttribute("datatype");
     List allowed = datatypes == null ? null : Arrays.asList(datatypes); %>
<FORM METHOD="POST" ACTION="PayloadMappingLabelPopup">
<INPUT TYPE="HIDDEN" NAME="formSubmit" VALUE="x">
<TABLE>
<TR><TD>Name</TD><TD><INPUT TYPE="TEXT" NAME="labelName"></TD></TR>
<TR><TD>Type</TD><TD><SELECT NAME="attributeType">
<% for (int i = 0; i < fields.length; i++) {
     if (allowed == null || allowed.contains(fields[i][0])) { %>
<OPTION VALUE="<%= fields[i][0] %>"><%= fields[i][0] %>
<%   }
   } %>
</SELECT></TD></TR>
<TR><TD>Flex field</TD><TD><SELECT NAME="flexField"
  onchange="this.form.attributeType.value = this.options[this.selectedIndex].parentNode.label">
<% for (int i = 0; i < fields.length; i++) {
     if (allowed == null || allowed.contains(fields[i][0])) { %>
<OPTGROUP LABEL="<%= fields[i][0] %>">
<%     for (int n = 1; n <= Integer.parseInt(fields[i][2]); n++) { %>
<OPTION VALUE="<%= fields[i][1] + n %>"><%= fields[i][1] + n %>
<%     } %>
</OPTGROUP>
<%   }
   } %>
</SELECT></TD></TR>
</TABLE>
<INPUT TYPE="SUBMIT" VALUE="Create">
</FORM>
<% } %>
</BODY>
</HTML>
