/*
 * Prepares the page where a user picks new assignees for a task, for reassignment or delegation.
 * handleRequest loads the task and stores whether the user may reassign it. It then takes one of
 * three paths: it forwards a submitted form to /TaskAction, lets the identity browser already in
 * the session handle a search and shows the page again, or builds a new identity browser for
 * reassign or delegate mode and stores it and the task in the session. TaskAction later reads the
 * selection from that same session-held browser. Any exception leads to /Error.jsp.
 */
package meltavan.servlets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.common.impl.CommonUtil;
import oracle.bpel.services.workflow.common.model.Participant;
import oracle.bpel.services.workflow.metadata.TaskMetadataServiceException;
import oracle.bpel.services.workflow.task.model.ActionType;
import oracle.bpel.services.workflow.task.model.IdentityType;
import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;
import oracle.tip.pc.services.identity.BPMAuthorizationService;
import oracle.tip.pc.services.identity.BPMGroup;
import oracle.tip.pc.services.identity.BPMIdentityException;
import oracle.tip.pc.services.identity.BPMUser;

import meltavan.identity.IIdentitySearcher;
import meltavan.identity.IdentityBrowserManager;
import meltavan.identity.IdentitySearcherFactory;

public class TaskAssignee extends BaseServlet  {

    public TaskAssignee () {
	super();
    }

    /**
     * Checks are made in a fixed order. REASSIGN among the task's system actions returns true at
     * once, even if it is also restricted. A restricted REASSIGN returns false. Otherwise the user
     * qualifies by having at least one direct report, or by having any groups returned by
     * getGroups(false).
     */
    public boolean canReassign(Task currentTask, 
                               BPMAuthorizationService authSvc, 
                               IWorkflowContext wfCtx)
                               throws BPMIdentityException, TaskMetadataServiceException { 
        List systemActions = 
            currentTask.getSystemAttributes().getSystemActions();
        for (int i = 0; i < systemActions.size(); i++) { 
            ActionType actionType = (ActionType)systemActions.get(i);
            if (actionType.getAction().equals("REASSIGN") ) 
            {
                return true;
            }
        } 
        
        List restrictedActions = 
            wfSvcClient.getTaskMetadataService().getRestrictedActions(wfCtx, 
                                                                      currentTask);

        if (restrictedActions.contains("REASSIGN")) {
            return false;
        }

        BPMUser bpmUser = authSvc.lookupUser(wfCtx.getUser());
        // The argument 1 limits the lookup to one level of reportees. A null list is treated the
        // same as an empty one.
        List directs = bpmUser.getReportees(1);
        if ((directs != null) && (directs.size() > 0)) 
        {
            return true;
        }

        List ownedGroups = bpmUser.getGroups(false);
        if ((ownedGroups != null) && (ownedGroups.size() > 0)) 
        {
            return true;
        }
        return false;
    }
    
    public void handleRequest(HttpServletRequest request, 
                              HttpServletResponse response)
                              throws ServletException, IOException {
        SessionStore sessStore =
            SessionStore.getInstance(request.getSession(false));
        sessStore.set("headerNavURL", "Home");
        IWorkflowContext wfCtx = getWorkflowContextFromSession(response, 
                                                               sessStore);    
        BPMAuthorizationService authSvc = wfSvcClient.getAuthorizationService(wfCtx.getIdentityContext());
        IdentityBrowserManager idBrowser = IdentityBrowserManager.getFromSession(sessStore);
        String taskId = getParameter(request, "taskId");
        String action = getParameter(request, "taskAction");
        // The form counts as submitted when "formSubmit" is present with any value, including an
        // empty one.
        boolean isSubmit = getParameter(request, "formSubmit") != null;

        if (taskId == null) { 
            response.sendRedirect((String)sessStore.get("homeurl"));
            return;
        }
    
        try {   
            
            Task currentTask = 
                wfSvcClient.getTaskQueryService().getTaskDetailsById(wfCtx, 
                                                                     taskId);
            // The flag is computed and stored on every request, before the branch, so each page
            // reached from here can read it.
            boolean canReassign = canReassign(currentTask, authSvc, wfCtx);
            sessStore.set("canReassign", canReassign);

            // When no browser is in the session, the request is never treated as a search.
            boolean isIdSearch = idBrowser == null ? false : idBrowser.handleRequest(request);

            if (isSubmit) {
                // The stored action is cleared before the request is forwarded to TaskAction for
                // processing.
                sessStore.remove("taskAction");
                pageRedirect(request, response, "/TaskAction");
            }
            else if (isIdSearch) {
                pageRedirect(request, response, "/TaskAssignees.jsp");
            }
            else {
                // Reassign mode applies when no action was given or the action is REASSIGN; any
                // other action, for example DELEGATE, selects delegate mode. Users who may not
                // reassign always get delegate mode.
                boolean doReassign = (action == null) || action.equals("REASSIGN");
                if (!canReassign) {
                    doReassign = false;
                }

                sessStore.set("doReassign", doReassign);

                if (action != null) {
                    sessStore.set("taskAction", action);
                }
                else {
                    sessStore.remove("taskAction");
                }
            
                // Initialize identity searcher
                Participant contextParticipant = CommonUtil.getFactory().createParticipant();
                contextParticipant.setName(wfCtx.getUser());
                contextParticipant.setType("USER");
                contextParticipant.setRealm(wfCtx.getIdentityContext());

                IIdentitySearcher searcher;
                
                // reassign searches within the assignee groups the user owns; delegate uses its own searcher
                if (doReassign) {
                    BPMUser bpmUser = authSvc.lookupUser(wfCtx.getUser());
                    List assigneeGroups = 
                    currentTask.getSystemAttributes().getAssigneeGroups();
                    // A task with no assignee-group list is treated as having zero groups, so the
                    // reassign searcher receives an empty owned-group list.
                    int numGroups = assigneeGroups == null ? 0 : assigneeGroups.size();

                    List ownedGroups = new ArrayList();
                    BPMGroup group;
                    IdentityType assigneeGroup;

                    for (int i = 0; i < numGroups; i++) {
                        assigneeGroup = (IdentityType)assigneeGroups.get(i);
                        group = authSvc.lookupGroup(assigneeGroup.getId());

                        // Only assignee groups that the current user owns are kept as the scope of
                        // the reassign search.
                        if (bpmUser.isOwner(group)) {
                            ownedGroups.add(group);
                        }
                    }

                    searcher = IdentitySearcherFactory.createSearcher("reassign", contextParticipant, ownedGroups, authSvc);
                }
                else {
                    searcher = IdentitySearcherFactory.createSearcher("delegate", contextParticipant, authSvc);
                }
                
                // A new browser is built each time this branch runs, so choices from an earlier
                // visit are not carried into this one.
                idBrowser = new IdentityBrowserManager();
                idBrowser.setFocusOnSearchField(true);
                idBrowser.setGroupSearchAllowed(searcher.isGroupSearchAllowed());
                idBrowser.setIdentitySearcher(searcher);
                // Reassignment accepts several identities, while delegation allows only one.
                idBrowser.setIsSingleSelection(!doReassign);
                idBrowser.setRenderInNewTable(true);
                idBrowser.setUserReorderingAllowed(false);
                idBrowser.setUserSearchAllowed(searcher.isUserSearchAllowed());

                // save in session 
                idBrowser.addToSession(sessStore);
            
                sessStore.set("currentTask", currentTask);   
                pageRedirect(request, response, "/TaskAssignees.jsp");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            getStackTraceString(sessStore, e);
            pageRedirect(request, response, "/Error.jsp");
        } 
    }
}
