<%@ include file="/WEB-INF/common.jspf" %>
<html><head><title><%= Utils.fmt("LABEL_BROWSER_TITLE", locale) %></title><link rel="stylesheet" href="worklist.css"></head>
<body>
<p><font class="error"><%= Utils.fmt("MESSAGE_ERROR_OCCURED", locale) %></font></p>
<p><%= esc(session.getAttribute("exceptionMessage")) %></p>
<form>
<input type="button" value="<%= Utils.fmt("BUTTON_ERROR_BACK", locale) %>" onclick="history.back()">
<input type="button" value="<%= Utils.fmt("BUTTON_ERROR_SHOW_HIDE_DETAILS", locale) %>"
 onclick="var d = document.getElementById('details'); d.style.display = d.style.display == 'none' ? 'block' : 'none';">
</form>
<pre id="details" style="display:none"><%= esc(session.getAttribute("exceptionStackTrace")) %></pre>
<% if (session.getAttribute("homeurl") != null) { %><p><a class="blue" href="<%= esc(session.getAttribute("homeurl")) %>"><%= Utils.fmt("LINK_APP_HOME", locale) %></a></p><% } %>
</body></html>
