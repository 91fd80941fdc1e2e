<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.tip.pc.services.identity.*" %>
<%!
  static String text(Object value) {
    return value == null ? "" : HTMLFormatter.escapeHTMLString(value.toString());
  }
%>
<%
  BPMUser user = request.getParameter("userName") == null ? null : (BPMUser) session.getAttribute("currentUser");
  BPMGroup group = request.getParameter("groupName") == null ? null : (BPMGroup) session.getAttribute("currentGroup");
  if (user != null) {
    BPMUser manager = user.getManager();
%>
<H3>User <%= text(user.getName()) %></H3>
<TABLE CLASS="customContentable">
<TR><TD><B>Name</B></TD><TD><%= text(user.getFirstName()) %> <%= text(user.getLastName()) %></TD></TR>
<TR><TD><B>E-mail</B></TD><TD><%= text(user.getEmail()) %></TD></TR>
<TR><TD><B>Phone</B></TD><TD><%= text(user.getWorkPhone()) %></TD></TR>
<TR><TD><B>Manager</B></TD><TD><% if (manager != null) { %><A HREF="UserInfo?userName=<%= text(java.net.URLEncoder.encode(manager.getName(), "UTF-8")) %>"><%= text(manager.getName()) %></A><% } %></TD></TR>
<TR><TD><B>Groups</B></TD><TD>
<% for (Iterator it = user.getGroups(true).iterator(); it.hasNext(); ) { String name = ((BPMGroup) it.next()).getName(); %>
<A HREF="UserInfo?groupName=<%= text(java.net.URLEncoder.encode(name, "UTF-8")) %>"><%= text(name) %></A>
<% } %></TD></TR>
<TR><TD><B>Reportees</B></TD><TD>
<% for (Iterator it = user.getReportees(1).iterator(); it.hasNext(); ) { String name = ((BPMUser) it.next()).getName(); %>
<A HREF="UserInfo?userName=<%= text(java.net.URLEncoder.encode(name, "UTF-8")) %>"><%= text(name) %></A>
<% } %></TD></TR>
</TABLE>
<% }
  if (group != null) { %>
<H3>Group <%= text(group.getName()) %></H3>
<TABLE CLASS="customContentable">
<TR><TD><B>E-mail</B></TD><TD><%= text(group.getEmail()) %></TD></TR>
<TR><TD><B>Members</B></TD><TD>
<% for (Iterator it = group.getParticipants(true).iterator(); it.hasNext(); ) {
     BPMIdentity member = (BPMIdentity) it.next();
     String param = member instanceof BPMUser ? "userName" : "groupName"; %>
<A HREF="UserInfo?<%= param %>=<%= text(java.net.URLEncoder.encode(member.getName(), "UTF-8")) %>"><%= text(member.getName()) %></A>
<% } %></TD></TR>
<TR><TD><B>Owners</B></TD><TD>
<% for (Iterator it = group.getOwners().iterator(); it.hasNext(); ) { BPMUser owner = (BPMUser) it.next(); if (owner == null) continue; %>
<A HREF="UserInfo?userName=<%= text(java.net.URLEncoder.encode(owner.getName(), "UTF-8")) %>"><%= text(owner.getName()) %></A>
<% } %></TD></TR>
</TABLE>
<% } %>
