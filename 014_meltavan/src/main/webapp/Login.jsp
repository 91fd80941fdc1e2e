<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  String errorMessage = (String) session.getAttribute("errorMessage");
  String realmLabelKey = ApplicationPrefsUtil.prefsLoaded() ? ApplicationPrefsUtil.getPreferenceValue("realmLabelKey") : null;
  String realmLabel;
  try {
    realmLabel = i18NUtil.fmt(realmLabelKey == null ? "LABEL_LOGIN_REALM" : realmLabelKey, userLocale);
  } catch (MissingResourceException e) {
    realmLabel = realmLabelKey;
  }
  String redirectURL = request.getParameter("redirectURL");
%>
<H2>Login</H2>
<% if (errorMessage != null) {
     String text = errorMessage;
     try { text = i18NUtil.fmt(errorMessage, userLocale); } catch (MissingResourceException e) { }
%>
<P CLASS="error"><%= esc(text) %></P>
<% } %>
<FORM METHOD="POST" ACTION="Login">
<TABLE>
<TR><TD>User</TD><TD><INPUT TYPE="TEXT" NAME="user"></TD></TR>
<TR><TD>Password</TD><TD><INPUT TYPE="PASSWORD" NAME="password"></TD></TR>
<TR><TD><%= esc(realmLabel) %></TD><TD><INPUT TYPE="TEXT" NAME="realm"></TD></TR>
</TABLE>
<% if (redirectURL != null) { %><INPUT TYPE="HIDDEN" NAME="redirectURL" VALUE="<%= esc(redirectURL) %>"><% } %>
<INPUT TYPE="SUBMIT" VALUE="Login">
</FORM>
</BODY>
</HTML>
