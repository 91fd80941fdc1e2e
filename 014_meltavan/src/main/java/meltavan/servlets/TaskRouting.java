/*
 * Drives the task routing page over several requests that share state in the session store.
 * Without a taskId it returns home; otherwise it loads the task and handles one of four cases,
 * tested in this order. A final submit clears the routing keys and goes to /TaskAction. The other
 * three are an identity-browser search step, a routing-type choice, or a first visit that builds a
 * new identity browser for later requests to read back. Any exception leads to /Error.jsp.
 */
package meltavan.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.common.impl.CommonUtil;
import oracle.bpel.services.workflow.common.model.Participant;
import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;
import oracle.tip.pc.services.identity.BPMAuthorizationService;

import meltavan.identity.IIdentitySearcher;
import meltavan.identity.IdentityBrowserManager;
import meltavan.identity.IdentitySearcherFactory;

public class TaskRouting extends BaseServlet {

	public TaskRouting() {
	}

	public void handleRequest(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
		sessStore.set("headerNavURL", "Home");

		IWorkflowContext wfCtx = getWorkflowContextFromSession(response, sessStore);
		BPMAuthorizationService authSvc = wfSvcClient.getAuthorizationService(wfCtx.getIdentityContext());
		IdentityBrowserManager idBrowser = IdentityBrowserManager.getFromSession(sessStore);

		String taskId = getParameter(request, "taskId");
		String routingType = getParameter(request, "routingType");
		String comments = getParameter(request, "taskComments");
		String routingAction = getParameter(request, "routingAction");
		String numRequired = getParameter(request, "numApprovers");
		boolean isSubmit = getParameter(request, "formSubmit") != null;

		// Checked before the try block, so a missing taskId redirects without calling the task
		// service.
		if (taskId == null) {
			response.sendRedirect((String) sessStore.get("homeurl"));
			return;
		}

		try {
			Task currentTask = wfSvcClient.getTaskQueryService().getTaskDetailsById(wfCtx, taskId);

			// Runs on every request that has a browser in the session, submits included; with no
			// browser in the session it counts as false.
			boolean isIdSearch = idBrowser == null ? false : idBrowser.handleRequest(request);
			// A submit wins over a search step because it is tested first.
			if (isSubmit) {
				// Cleanup and proceed to finalization.
				sessStore.remove("routingType");
				sessStore.remove("taskComments");
				sessStore.remove("votesRequired");
				sessStore.remove("routingAction");

				pageRedirect(request, response, "/TaskAction");
			} else if (isIdSearch) {
				// Keeps what the user typed so the redisplayed page can show it again;
				// votesRequired is filled from the numApprovers parameter.
				if (comments != null) {
					sessStore.set("taskComments", comments);
				}
				if (numRequired != null) {
					sessStore.set("votesRequired", numRequired);
				}

				pageRedirect(request, response, "/TaskRouting.jsp");
			} else if (routingType != null) {
				sessStore.set("routingType", routingType);
				if (comments != null) {
					sessStore.set("taskComments", comments);
				}
				if (routingAction != null) {
					sessStore.set("routingAction", routingAction);
				}
				// Reordering of chosen identities is allowed only for the "sequential" type; any
				// other value turns it off.
				idBrowser.setUserReorderingAllowed("sequential".equals(routingType));
				pageRedirect(request, response, "/TaskRouting.jsp");
			} else {
				// Cleanup and display routing type selection page
				sessStore.remove("routingType");
				sessStore.remove("taskComments");
				sessStore.remove("votesRequired");

				// The searcher is built around the logged-in user as a USER participant in the
				// context's identity realm, with unrestricted scope.
				Participant contextParticipant = CommonUtil.getFactory().createParticipant();
				contextParticipant.setName(wfCtx.getUser());
				contextParticipant.setType("USER");
				contextParticipant.setRealm(wfCtx.getIdentityContext());
				IIdentitySearcher searcher = IdentitySearcherFactory.createSearcher(
						"unrestricted", contextParticipant, authSvc);

				// A new browser replaces any one in the session, dropping earlier selections; it
				// allows several users and groups to be chosen, with reordering off until a
				// sequential routing type is picked.
				idBrowser = new IdentityBrowserManager();
				idBrowser.setFocusOnSearchField(false);
				idBrowser.setGroupSearchAllowed(true);
				idBrowser.setIdentitySearcher(searcher);
				idBrowser.setIsSingleSelection(false);
				idBrowser.setRenderInNewTable(false);
				idBrowser.setUserReorderingAllowed(false);
				idBrowser.setUserSearchAllowed(true);
				idBrowser.addToSession(sessStore);

				sessStore.set("currentTask", currentTask);

				pageRedirect(request, response, "/TaskRouting.jsp");
			}
		} catch (Exception e) {
			this.getStackTraceString(sessStore, e);
			pageRedirect(request, response, "/Error.jsp");
		}
	}

}
