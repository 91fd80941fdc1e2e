<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext" %>
<HTML>
<%@ include file="header.jspf" %>
<H2>User and group information</H2>
<jsp:include page="UserInfoContent.jsp" />
<FORM METHOD="GET" ACTION="UserInfo">
User <INPUT TYPE="TEXT" NAME="userName"> <INPUT TYPE="SUBMIT" VALUE="Look up">
</FORM>
<FORM METHOD="GET" ACTION="UserInfo">
Group <INPUT TYPE="TEXT" NAME="groupName"> <INPUT TYPE="SUBMIT" VALUE="Look up">
</FORM>
</BODY>
</HTML>
