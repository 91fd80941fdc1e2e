<%-- The application's start page is the Login servlet. --%>
<% response.sendRedirect("Login"); %>
