package meltavan.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.runtimeconfig.IRuntimeConfigService;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabel;
import oracle.bpel.services.workflow.runtimeconfig.model.ObjectFactory;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;

/**
 * This servlet handles request
 * from "Add Attribute Label"
 * Popup link
 */
public class PayloadMappingLabelPopup extends BaseServlet {
  /**
   * The first call, without formSubmit, remembers the requested data types and shows the form. The
   * submit call creates the label from the posted fields.
   */
  public void handleRequest(HttpServletRequest request,
                            HttpServletResponse response) throws ServletException,
                                                                 IOException {
    SessionStore sessStore =
      SessionStore.getInstance(request.getSession(false));
    sessStore.set("headerNavURL", "Home");
    IWorkflowContext wfCtx =
      getWorkflowContextFromSession(response, sessStore);
    String formSubmit = getParameter(request, "formSubmit");
    // Read as multiple values, so every datatype value sent is kept as an array.
    String[] datatypes = getParameterValues(request, "datatype");

    // main try block
    try {
      // handle submit
      if (formSubmit != null) {
        IRuntimeConfigService configSvc =
          wfSvcClient.getRuntimeConfigService();

        String type = getParameter(request, "attributeType");
        String taskAttr = getParameter(request, "flexField");
        String labelName = getParameter(request, "labelName");
        // A label is created only when all three fields are present and the name is not blank.
        // Otherwise the form is shown again with no formSubmitted flag, and the stored datatype is
        // left in place.
        if (type != null && taskAttr != null && labelName != null &&
            !"".equals(labelName.trim())) {
          ObjectFactory objFactory = new ObjectFactory();
          AttributeLabel label = objFactory.createAttributeLabel();
          label.setTaskAttribute(taskAttr);
          label.setLabelName(labelName);
          label.setDataType(type);
          // If creation throws, the success flag is never set and the error page is shown instead.
          configSvc.createAttributeLabel(wfCtx, label);
          // indicate that the form was sucessfully
          // submitted to force the JSP to close itself.
          sessStore.set("formSubmitted", Boolean.TRUE);
          // remove the datatype so it's not used again
          sessStore.remove("datatype");
        }
      } else
      // handle incoming data
      {
        // store the incoming data type for later use
        sessStore.set("datatype", datatypes);
      }
      // send redirect to the label popup page
      pageRedirect(request, response, "/PayloadMappingLabelPopup.jsp");

    } catch (Exception e) {
      // store error in session before
      // displaying an error message
      e.printStackTrace();
      getStackTraceString(sessStore, e);
      pageRedirect(request, response, "/Error.jsp");
    } // end handler for main try block
  }
}
