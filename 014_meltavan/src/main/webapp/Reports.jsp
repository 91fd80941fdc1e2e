<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,meltavan.util.*,oracle.bpel.services.workflow.verification.IWorkflowContext,oracle.bpel.services.workflow.report.model.*,oracle.dss.thin.beans.graph.ThinGraph" %>
<HTML>
<%@ include file="header.jspf" %>
<%
  String mode = request.getParameter("mode");
  ReportDefinitionType report = (ReportDefinitionType) session.getAttribute("reportDisplay");
%>
<H2>Reports</H2>
<% if (!"input".equals(mode) && !"process".equals(mode)) {
     ReportDefinitions reports = (ReportDefinitions) session.getAttribute("reportDisplayList"); %>
<UL>
<% for (Iterator it = reports.getReportDefinition().iterator(); it.hasNext(); ) {
     ReportDefinitionType def = (ReportDefinitionType) it.next(); %>
<LI><A CLASS="customContentLink" HREF="Reports?mode=input&report=<%= esc(def.getName()) %>"><%= esc(def.getDisplayName()) %></A></LI>
<% } %>
</UL>
<% } else if (report != null) { %>
<H3><%= esc(report.getDisplayName()) %></H3>
<FORM METHOD="GET" ACTION="Reports">
<INPUT TYPE="HIDDEN" NAME="mode" VALUE="process">
<INPUT TYPE="HIDDEN" NAME="report" VALUE="<%= esc(report.getName()) %>">
<TABLE>
<% for (Iterator it = report.getReportParameters().getReportParameter().iterator(); it.hasNext(); ) {
     ReportParameterType param = (ReportParameterType) it.next();
     if (param.isDisplayOnInputPage()) { %>
<TR><TD><%= esc(param.getDisplayName()) %></TD>
<TD><INPUT TYPE="TEXT" NAME="<%= esc(param.getName()) %>" VALUE="<%= esc(request.getParameter(param.getName())) %>">
<%= "DATE".equals(param.getType()) ? esc(i18NUtil.getDateFormatMask(userLocale)) : "" %></TD></TR>
<%   } else { %>
<TR><TD><%= esc(param.getDisplayName()) %></TD><TD><%= esc(param.getRhs()) %></TD></TR>
<%   }
   } %>
</TABLE>
<INPUT TYPE="SUBMIT" VALUE="Run">
</FORM>
<% ReportOutput output = (ReportOutput) session.getAttribute("reportOutput");
   if ("process".equals(mode) && output != null) {
     List columns = report.getReportOutput().getReportColumns().getReportColumn();
     List rows = output.getReportResult().getResultRows().getResultRow(); %>
<TABLE CLASS="customContentable">
<TR CLASS="customContentTableRowHead">
<% for (Iterator it = columns.iterator(); it.hasNext(); ) { %>
<TD CLASS="customContentTableHeadText"><%= esc(((ReportColumnType) it.next()).getDisplayName()) %></TD>
<% } %>
</TR>
<% for (int r = 0; r < rows.size(); r++) {
     List cells = ((ResultRowType) rows.get(r)).getResultRowCell(); %>
<TR CLASS="<%= r % 2 == 1 ? "customContentTableRowOdd" : "customContentTableRowEven" %>">
<% for (int c = 0; c < columns.size(); c++) {
     ReportColumnType column = (ReportColumnType) columns.get(c);
     String value = esc(ChartUtil.getFormattedValue(column.getType(), column.getFormat(),
                                                    ((ResultRowCellType) cells.get(c)).getValue()));
     String link = HTMLFormatter.resolveLinkURI(r, request, report, output, column.getLinkURI()); %>
<TD><%= link == null ? value : "<A CLASS=\"customContentLink\" HREF=\"" + esc(link) + "\">" + value + "</A>" %></TD>
<% } %>
</TR>
<% } %>
</TABLE>
<% if (rows.isEmpty()) { %><P>No tasks.</P><% } %>
<% ThinGraph graph = ChartUtil.getReportChartGraph(out, report, output);
   if (graph != null) { %>
<P><%= graph.toHTML() %></P>
<% }
   } %>
<P><A HREF="Reports">All reports</A></P>
<% } %>
</BODY>
</HTML>
