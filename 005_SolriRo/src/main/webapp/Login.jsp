<%@ include file="/WEB-INF/common.jspf" %>
<html><head><title><%= Utils.fmt("LABEL_BROWSER_TITLE", locale) %></title><link rel="stylesheet" href="worklist.css"></head>
<body>
<h3><%= Utils.fmt("LABEL_BROWSER_TITLE", locale) %></h3>
<% String errorMessage = (String) session.getAttribute("errorMessage");
   if (errorMessage != null) { %>
<p><font class="error"><%= Utils.fmt("MESSAGE_LOGIN_FAILED", locale) %> <%= Utils.fmt("MESSAGE_LOGIN_FAILURE_REASON", locale) %>: <%= esc(errorMessage) %></font></p>
<% } %>
<form method="POST" action="Login">
<% if (request.getParameter("redirectURL") != null) { %><input type="hidden" name="redirectURL" value="<%= esc(request.getParameter("redirectURL")) %>"><% } %>
<table>
<tr><td><%= Utils.fmt("LABEL_LOGIN_USERNAME", locale) %></td><td><input type="text" name="user"></td></tr>
<tr><td><%= Utils.fmt("LABEL_LOGIN_PASSWORD", locale) %></td><td><input type="password" name="password"></td></tr>
<tr><td></td><td><input type="submit" value="<%= Utils.fmt("BUTTON_LOGIN", locale) %>"></td></tr>
</table>
</form>
</body></html>
