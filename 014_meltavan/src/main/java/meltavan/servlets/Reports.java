package meltavan.servlets;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.report.TaskReportConstants;
import oracle.bpel.services.workflow.report.impl.ReportUtil;
import oracle.bpel.services.workflow.report.model.ReportDefinitionType;
import oracle.bpel.services.workflow.report.model.ReportDefinitions;
import oracle.bpel.services.workflow.report.model.ReportInputParameterType;
import oracle.bpel.services.workflow.report.model.ReportInputParametersType;
import oracle.bpel.services.workflow.report.model.ReportInputType;
import oracle.bpel.services.workflow.report.model.ReportOutput;
import oracle.bpel.services.workflow.report.model.ReportParameterType;
import oracle.bpel.services.workflow.repos.Util;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;

import meltavan.util.i18NUtil;

/**
 * Drives the Reports page. The "mode" parameter picks listing, showing a report's input form, or
 * running a report.
 */
public class Reports extends BaseServlet {
  /**
   * handles a user session request,
   *
   * @param request The HttpServletRequest
   * @param response The HttpServletResponse
   * @exception ServletException exception
   * @exception IOException exception
   */
  public void handleRequest(HttpServletRequest request,
                            HttpServletResponse response) throws ServletException,
                                                                 IOException {
    SessionStore sessStore =
      SessionStore.getInstance(request.getSession(false));
    sessStore.set("headerNavURL", "Reports");

    IWorkflowContext wfCtx =
      getWorkflowContextFromSession(response, sessStore);

    try {
      String navMode = getParameter(request, "mode");
      String report = getParameter(request, "report");
      // Input mode loads the chosen report's definition so its input form can be rendered. Without
      // a report name nothing is loaded.
      if ("input".equals(navMode)) {
        if (report != null) {
          ReportDefinitionType reportDisplay =
            wfSvcClient.getTaskReportService().getReport(wfCtx, report);
          sessStore.set("reportDisplay", reportDisplay);
        }
      } else
      if ("process".equals(navMode)) {
        // Process mode runs the report, then reloads its definition so the page can show results
        // alongside the inputs.
        ReportInputType reportInput = createReportInput(wfCtx, request);
        if (reportInput != null) {
          ReportOutput reportOutput =
            wfSvcClient.getTaskReportService().executeReport(wfCtx,
                                                                     reportInput);
          sessStore.set("reportOutput", reportOutput);
        }
        if (report != null) {
          ReportDefinitionType reportDisplay =
            wfSvcClient.getTaskReportService().getReport(wfCtx, report);
          sessStore.set("reportDisplay", reportDisplay);
        }
      } else {
        // Any other mode, including none, lists all reports.
        ReportDefinitions reportDisplayList =
          wfSvcClient.getTaskReportService().listReports(wfCtx);
        sessStore.set("reportDisplayList", reportDisplayList);
      }
      // send redirect to the reports page
      pageRedirect(request, response, "/Reports.jsp");

    } catch (Exception e) {
      // store error in session before
      // displaying an error message
      getStackTraceString(sessStore, e);
      pageRedirect(request, response, "/Error.jsp");
    } // end handler for main try block
  }

  /**
   * Builds the report input for the requested report from the
   * request parameters.
   *
   * @param wfCtx the workflow context
   * @param request the request carrying the report name and parameters
   * @return the report input
   */
  private ReportInputType createReportInput(IWorkflowContext wfCtx,
                                            HttpServletRequest request) throws WorkflowException {
    ReportInputType reportInput =
      ReportUtil.getReportObjectFactory().createReportInputType();
    String reportName = getParameter(request, "report");
    reportInput.setReportName(reportName);

    // get the report definiton back from the BPEL server
    ReportDefinitionType reportDef = null;
    // A failed definition lookup is passed on, so the report is not run without the user's
    // parameters.
    try {
      reportDef =
          wfSvcClient.getTaskReportService().getReport(wfCtx, reportName);
    } catch (Exception e) {
      e.printStackTrace();

      throw e;
    }

    List reportDefParameters = null;

    // A missing definition or parameter list also yields an input with no parameter list at all.
    if (reportDef != null && reportInput != null &&
        reportDef.getReportParameters() != null) {
      reportDefParameters =
          reportDef.getReportParameters().getReportParameter();
    } else {
      // return empty report input with no params
      return reportInput;
    }

    // test for null again
    if (reportDefParameters != null) {

      /* create the list of report params */
      ReportInputParametersType inputParamList =
        ReportUtil.getReportObjectFactory().createReportInputParametersType();

      /* set on the report input structre */
      reportInput.setReportInputParameters(inputParamList);

      /* list of input parameters to fill */
      List inputs = inputParamList.getReportInputParameter();

      // Inputs are added in the same order as the definition lists its parameters.
      int numInputs = reportDefParameters.size();
      for (int i = 0; i < numInputs; i++) {
        ReportParameterType inputParam =
          (ReportParameterType)reportDefParameters.get(i);
        String paramName = inputParam.getName();

        /*
         *  create a new report input
         *  parameter object, set the name
         *  and retrieve the value from the definition or the request
         */
        ReportInputParameterType param =
          ReportUtil.getReportObjectFactory().createReportInputParameterType();
        param.setName(paramName);
        // Parameters not shown on the input page take their fixed value from the definition.
        // Displayed ones come from the request parameter of the same name.
        if (!inputParam.isDisplayOnInputPage()) {
          param.setValue(inputParam.getRhs());
        } else {
          // Only non-empty values of date parameters are reformatted; any other value, empty dates
          // included, is passed on as received.
          String datestr = getParameter(request, paramName);
          /*
           * Date is parsed in the user's locale and time zone and
           * reformatted with the default Java Locale
           */
          if (inputParam.getType().equals(TaskReportConstants.PARAMETER_TYPE_DATE) && 
              datestr != null && datestr.length() > 0) {
              Calendar dateCal = i18NUtil.parseDateString(datestr,wfCtx.getLocale(),wfCtx.getTimeZone());
              java.util.Date date = Util.getDate(dateCal);
              // Gives an abbreviated month, two-digit day and four-digit year, with month names in
              // the JVM default locale. A new formatter is made each time because SimpleDateFormat
              // is not thread-safe.
              DateFormat df = new SimpleDateFormat("MMM dd, yyyy");
              datestr = df.format(date);
            param.setValue(datestr);
          } else
            param.setValue(getParameter(request, paramName));
        }

        /* add to the list of inputs */
        inputs.add(param);
      } // end for
    } // end reportDefParameters != null
    return reportInput;
  } // end createReportInput
}
