/*
 * Opens the identity browser popup. It records the caller's callback field names in the session.
 * It then reuses the IdentityBrowserManager kept in the session when that manager accepts the
 * request, or else builds a new one around a searcher for the requested search type. The new
 * manager is scoped to a context participant, by default the logged-in user, and the request
 * parameters limit it to user or group selection. Every path ends with a forward to
 * /IdentityBrowserPopup.jsp, or to /Error.jsp when any exception occurs.
 */
package meltavan.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.common.impl.CommonUtil;
import oracle.bpel.services.workflow.common.model.Participant;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;
import oracle.tip.pc.services.identity.BPMAuthorizationService;

import meltavan.identity.IIdentitySearcher;
import meltavan.identity.IdentityBrowserManager;
import meltavan.identity.IdentitySearcherFactory;

public class IdentityBrowserPopup extends BaseServlet {
    public IdentityBrowserPopup() {
    }

  public void handleRequest(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException
  {

    // Get session info
    SessionStore sessStore =
      SessionStore.getInstance(request.getSession(false)) ;

      // Get request parameters
      String selectMode = getParameter(request, "selectMode");
      String nameField = getParameter(request, "popupCallbackNameField");
      String typeField = getParameter(request, "popupCallbackTypeField");
      String searchType = getParameter(request, "searchType");
      String principalSelectorId = getParameter(request, "typeFieldId");
      String principalType = getParameter(request, "principalType");
      String contextPrincipal = getParameter(request, "contextPrincipal");
      String contextPrincipalType =
        getParameter(request, "contextPrincipalType");
    
      // Perform the task actions
      try {
          // Save user name and type fields for callback upon popup return event
          if (nameField != null)
              sessStore.set("popupCallbackNameField", nameField) ;
          if (typeField != null)
              sessStore.set("popupCallbackTypeField", typeField) ;
          if (principalSelectorId != null)
              sessStore.set("typeFieldId", principalSelectorId) ;

          // Returns null after redirecting to Login when the store holds no context.
          IWorkflowContext wfCtx =
            getWorkflowContextFromSession(response, sessStore);

          BPMAuthorizationService authSvc =
            wfSvcClient.getAuthorizationService(wfCtx.getIdentityContext());
          IdentityBrowserManager idMgr =
              IdentityBrowserManager.getFromSession(sessStore) ;
          // A manager already in the session keeps its state when its handleRequest accepts this
          // request; a new one is built only when there is none or it declines.
          if (idMgr == null || !idMgr.handleRequest(request))
          {
              idMgr = new IdentityBrowserManager() ;
              idMgr.setFocusOnSearchField(true) ;

              // Searches run in the context of the principal named in the request, or of the
              // current user as a USER when none is named.
              if (contextPrincipal == null) {
                  contextPrincipal = wfCtx.getUser() ;
              }
              if (contextPrincipalType == null) {
                  contextPrincipalType = "USER" ;
              }
              Participant searchContextParticipant = CommonUtil.getFactory().createParticipant() ;
              searchContextParticipant.setName(contextPrincipal) ;
              searchContextParticipant.setType(contextPrincipalType);
              searchContextParticipant.setRealm(wfCtx.getIdentityContext());
	    
              IIdentitySearcher searcher =
                  IdentitySearcherFactory.createSearcher(searchType,
                                                         searchContextParticipant,
                                                         authSvc) ;
              idMgr.setIdentitySearcher(searcher) ;
              // Any selectMode other than "single", including none, allows multiple selection.
              idMgr.setIsSingleSelection("single".equalsIgnoreCase(selectMode)) ;

              idMgr.setRenderInNewTable(true) ;
              idMgr.setUserReorderingAllowed(false) ;

              if (principalSelectorId != null) {
                  // If principal is being selected in one field, do not show 'Select' button next to results...
                  idMgr.setGroupSearchAllowed(false) ;
                  idMgr.setUserSearchAllowed(false) ;
              } else {
                  // ...otherwise, check what principal types may be searched
                  idMgr.setGroupSearchAllowed(searcher.isGroupSearchAllowed() &&
                                              ("all".equalsIgnoreCase(principalType) ||
                                               "group".equalsIgnoreCase(principalType))) ;
                  // Each flag needs both the searcher's permission and a principalType of "all" or
                  // that type, in any case; with no principalType both flags are false.
                  idMgr.setUserSearchAllowed(searcher.isUserSearchAllowed() &&
                                             ("all".equalsIgnoreCase(principalType) ||
                                              "user".equalsIgnoreCase(principalType))) ;
              }

              // Stored so that later popup requests find it through getFromSession.
              idMgr.addToSession(sessStore) ;
          }
          pageRedirect(request, response, "/IdentityBrowserPopup.jsp");
      }
      catch (Exception e) {
          // The trace is printed to standard error and also stored as exceptionMessage and
          // exceptionStackTrace in the session.
          e.printStackTrace();
          getStackTraceString(sessStore, e);
          pageRedirect(request, response, "/Error.jsp");
      }
  }
}
