package meltavan.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.metadata.ITaskMetadataService;
import oracle.bpel.services.workflow.runtimeconfig.IRuntimeConfigService;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;

import meltavan.payloadmapping.PayloadMappingManager;

/**
 * This servlet is the main class to handle
 * page requests for "Payload Mapping Browser".
 */
public class PayloadMappingBrowser extends BaseServlet {
  /**
   * Full browser mode: builds a fresh manager for each request, puts it in the session and lets it
   * process the request before the browser page is shown.
   */
  public void handleRequest(HttpServletRequest request,
                            HttpServletResponse response) throws ServletException, IOException {
    SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
    IWorkflowContext wfCtx =
      getWorkflowContextFromSession(response, sessStore);

    // main try block
    try {
      IRuntimeConfigService configSvc =
        wfSvcClient.getRuntimeConfigService();
      ITaskMetadataService mdSvc =
        wfSvcClient.getTaskMetadataService();

      PayloadMappingManager mgr =
        new PayloadMappingManager(configSvc, mdSvc, wfCtx);

      // Unlike the popup, this page offers every data type, allows no selection and lets labels be
      // deleted.
      mgr.setAllowableTypes(PayloadMappingManager.DATATYPE_alltypes);
      mgr.setSelectionAllowed(false);
      mgr.setLabelDeletionAllowed(true);
      // Stored in the session before the request is handled; PayloadMappingBrowserPopup later
      // retrieves it with getFromSession.
      mgr.addToSession(sessStore);
      mgr.handleRequest(request);
      
      // send redirect to the browser page
      pageRedirect(request, response, "/PayloadMappingBrowser.jsp");
      
    } catch (Exception e) {
      // store error in session before
      // displaying an error message
      getStackTraceString(sessStore, e);
      pageRedirect(request, response, "/Error.jsp");
    } // end handler for main try block
  }
}
