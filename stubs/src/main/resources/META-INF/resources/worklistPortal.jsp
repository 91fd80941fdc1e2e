<%-- Stand-in for a portal (a host program, not part of the worklist application): logs a user in
     through the worklist service and links to the worklist with the context's session key, this
     page as the home URL and a portlet key. The worklist sends the user back here with wlReqFail
     after a failed request. --%>
<%@ page contentType="text/html; charset=UTF-8" session="false" import="java.net.URLEncoder,oracle.tip.pc.api.worklist.IWorklistContext,oracle.tip.pc.services.hw.worklist.WorklistService" %>
<html><head><title>Worklist portal</title></head>
<body>
<h3>Worklist portal</h3>
<% if (request.getParameter("wlReqFail") != null) { %>
<p>The last worklist request failed.</p>
<% }
   String user = request.getParameter("user");
   if (user != null) {
     try {
       IWorklistContext ctx = WorklistService.getWorklistService().authenticateUser(user, request.getParameter("password"));
       String homeurl = request.getRequestURL() + "?portlet=worklist";
       String link = "TaskList?ctxKey=" + URLEncoder.encode(ctx.getSessionKey(), "UTF-8")
           + "&amp;homeurl=" + URLEncoder.encode(homeurl, "UTF-8") + "&amp;wlPortletKey=worklist"; %>
<p><a href="<%= link %>">Worklist of <%= ctx.getUser() %></a></p>
<%   } catch (Exception e) { %>
<p>Login failed: <%= e.getMessage() %></p>
<%   }
   } %>
<form method="POST" action="worklistPortal.jsp">
User <input type="text" name="user"> Password <input type="password" name="password"> <input type="submit" value="Log in">
</form>
</body></html>
