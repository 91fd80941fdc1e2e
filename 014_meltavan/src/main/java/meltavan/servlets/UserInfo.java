/*
 * Looks up a user and a group named in the request through the authorization service of the
 * current identity context. It stores each result in the session and shows either the brief
 * content page or the full page.
 */
package meltavan.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;
import oracle.tip.pc.services.identity.BPMGroup;
import oracle.tip.pc.services.identity.BPMUser;

public class UserInfo extends BaseServlet {
	public UserInfo() {
	}

	public void handleRequest(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
		sessStore.set("headerNavURL", "Home");

		IWorkflowContext wfCtx = getWorkflowContextFromSession(response, sessStore);
		String userName = getParameter(request, "userName");
		String groupName = getParameter(request, "groupName");
		String mode = getParameter(request, "mode");

		try {
			// Each lookup runs only when its name is given; an omitted name leaves the earlier
			// currentUser or currentGroup in the session.
			if (userName != null) {
				BPMUser bpmUser = wfSvcClient.getAuthorizationService(
						wfCtx.getIdentityContext()).lookupUser(userName);
				sessStore.set("currentUser", bpmUser);
			}
			if (groupName != null) {
				BPMGroup bpmGroup = wfSvcClient.getAuthorizationService(
						wfCtx.getIdentityContext()).lookupGroup(groupName);
				sessStore.set("currentGroup", bpmGroup);
			}

			// Only the exact mode "brief" selects the content-only page.
			if ((mode != null) && mode.equals("brief")) {
				pageRedirect(request, response, "/UserInfoContent.jsp");
			} else {
				pageRedirect(request, response, "/UserInfo.jsp");
			}
		} catch (Exception e) {
			this.getStackTraceString(sessStore, e);
			pageRedirect(request, response, "/Error.jsp");
		}
	}

}
