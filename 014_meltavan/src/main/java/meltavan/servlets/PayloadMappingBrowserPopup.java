package meltavan.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.worklist.servlet.SessionStore;

import meltavan.payloadmapping.PayloadMappingManager;

/**
 * This servlet is the main class to handle 
 * page requests for "Payload Mapping Browser".
 * in popup mode
 */
public class PayloadMappingBrowserPopup extends BaseServlet {
  public void handleRequest(HttpServletRequest request,
                            HttpServletResponse response) throws ServletException,
                                                                 IOException {
    SessionStore sessStore =
      SessionStore.getInstance(request.getSession(false));
    getWorkflowContextFromSession(response, sessStore);
    
    String datatype = getParameter(request, "datatype");
    String displayField = 
        getParameter(request, "popupCallbackDisplayField");
    String labelField = 
        getParameter(request, "popupCallbackNameField");
    String flexFieldField = 
        getParameter(request, "popupCallbackTypeField");

    // main try block
    try {
      wfSvcClient.getRuntimeConfigService();
      wfSvcClient.getTaskMetadataService();

      // No new manager is built here; this relies on one stored in the session earlier, as
      // PayloadMappingBrowser does.
      PayloadMappingManager mgr =
        PayloadMappingManager.getFromSession(sessStore);

      // store the data type filter in the model
      String[] allowableTypes;
      // Filter by requested type: none gives all types, "decimal" gives Number and Text, "date"
      // gives Date and Text, and any other value gives Text, Form and Url. Matching is
      // case-sensitive.
      if (datatype == null)
        allowableTypes = PayloadMappingManager.DATATYPE_alltypes;
      else if (datatype.equals("decimal"))
        allowableTypes = new String[] { "Number", "Text" };
      else if (datatype.equals("date"))
        allowableTypes = new String[] { "Date", "Text" };
      else
        allowableTypes = new String[] { "Text", "Form", "Url" };
      mgr.setAllowableTypes(allowableTypes);
      // Selection is allowed and label deletion is not, the reverse of the full browser page.
      mgr.setSelectionAllowed(true);
      mgr.addToSession(sessStore);
      mgr.setLabelDeletionAllowed(false);
      
      // The popup page reads these to know which opener fields receive the chosen display value,
      // name and type.
      sessStore.set("popupCallbackDisplayField", displayField);
      sessStore.set("popupCallbackNameField", labelField);
      sessStore.set("popupCallbackTypeField", flexFieldField);

      // send redirect to the popup page
      pageRedirect(request, response, "/PayloadMappingBrowserPopup.jsp");
    } catch (Exception e) {
      // store error in session before
      // displaying an error message
      getStackTraceString(sessStore, e);
      pageRedirect(request, response, "/Error.jsp");
    } // end handler for main try block
  }
}
