<%@ include file="/WEB-INF/common.jspf" %>
<%@ include file="/WEB-INF/header.jspf" %>
<% boolean chosen = request.getParameter("userName") != null || request.getParameter("groupName") != null;
   IWorklistUser currentUser = (IWorklistUser) session.getAttribute("currentUser");
   IWorklistGroup currentGroup = (IWorklistGroup) session.getAttribute("currentGroup");
   if (currentUser != null && (!chosen || request.getParameter("userName") != null)) {
     HTMLFormatter.displayUser(out, currentUser, locale);
   }
   if (currentGroup != null && (!chosen || request.getParameter("groupName") != null)) {
     HTMLFormatter.displayGroup(out, currentGroup, locale);
   } %>
<br clear="all">
<%@ include file="/WEB-INF/footer.jspf" %>
