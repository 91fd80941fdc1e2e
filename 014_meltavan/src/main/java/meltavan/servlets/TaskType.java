/*
 * Serves list and detail pages of task definitions from the task metadata service. Request
 * parameters are first copied into session keys by setSessionParameter, and the handlers then read
 * those keys. An earlier request's keyword, sort or selection can therefore carry over when
 * preserveValues is sent. The list handler also keeps the selected task type ids in the session
 * for single or multi selection.
 */
package meltavan.servlets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.metadata.taskdefinition.model.TaskDefinition;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;

public class TaskType extends BaseServlet {
	public TaskType() {
	}

	public void handleRequest(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
		String mode = getParameter(request, "mode");

		try {
			// A null mode means list; a mode other than "list" or "details" gets no redirect from
			// this method.
			if ((mode == null) || "list".equals(mode)) {
				handleListRequest(request, response);
			} else if ("details".equals(mode)) {
				handleDetailRequest(request, response);
			}
		} catch (Exception e) {
			getStackTraceString(sessStore, e);
			pageRedirect(request, response, "/Error.jsp");
		}
	}

	private void handleListRequest(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException, WorkflowException {
		SessionStore sessStore = SessionStore.getInstance(request.getSession(false));

		IWorkflowContext wfCtx = getWorkflowContextFromSession(response, sessStore);
		// Must run first: it writes the keyword and sort keys read next.
		this.initTaskTypeListParams(request);
		
		String keywords = (String) sessStore.get("taskTypeKeyword");
		String sortField = (String) sessStore.get("taskTypeSortField");
		String sortOrder = (String) sessStore.get("taskTypeSortOrder");
		
		// The keyword is wrapped in percent signs, so "loan" is sent as "%loan%".
		String query = "%" + keywords + "%";
		List taskTypes = wfSvcClient.getTaskMetadataService().listTaskMetadata(wfCtx, query, sortField,
				sortOrder);
		sessStore.set("taskTypeList", taskTypes);

		pageRedirect(request, response, "/TaskTypeList.jsp");
	}

	private void handleDetailRequest(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException, WorkflowException {
		SessionStore sessStore = SessionStore.getInstance(request.getSession(false));

		IWorkflowContext wfCtx = getWorkflowContextFromSession(response, sessStore);
		this.initTaskTypeDetailParams(request);
		
		// Null when the request has no taskTypeId and none is preserved; then no definition is
		// loaded and any taskTypeDefn already in the session stays for the page.
		String taskDefinitionId = (String) sessStore.get("taskTypeId");

		/*
		 * Load the task definition into the session
		 */
		if (taskDefinitionId != null) {
			TaskDefinition taskDefn = wfSvcClient.getTaskMetadataService().getTaskDefinitionById(
					wfCtx, taskDefinitionId);
			sessStore.set("taskTypeDefn", taskDefn);
		}

		pageRedirect(request, response, "/TaskTypeDetails.jsp");
	}

	private void initTaskTypeListParams(HttpServletRequest request) {
		SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
		
		boolean preserveValues = false; // if set to true, will try to keep URL specified values from previous requests
		if (this.getParameter(request, "preserveValues") != null) {
			preserveValues = true; // only set preserve if a parameter value is found
		}
		
		// selectMode decides below whether a new selection replaces or extends the list.
		String selectMode = this.setSessionParameter(request, "selectMode", "single", preserveValues);
		this.setSessionParameter(request, "taskTypeKeyword", "", preserveValues);
		this.setSessionParameter(request, "taskTypeSortField", "Name", preserveValues);
		this.setSessionParameter(request, "taskTypeSortOrder", "ASC", preserveValues);
		// Always preserved, so a callback field given once stays in the session for later requests
		// that omit it.
		this.setSessionParameter(request, "popupCallbackField", null, true);

		String selectedType = getParameter(request, "taskTypeSelected");

		if (selectedType != null) {
			// Ids arrive comma-separated; a value of "," alone splits to no entries and leaves a
			// single-select list unchanged.
			String[] selectedTypes = selectedType.split(",");
			List selectedTypeList = null;
			
			if (preserveValues) {
				// The stored list is changed in place and set again, so multi-select appends to
				// the earlier selection; without preserveValues a new list starts.
				selectedTypeList = (List) sessStore.get("taskTypeSelectedList");
			}
			
			if (selectedTypeList == null) {
				selectedTypeList = new ArrayList();
			}
			
			// Single mode keeps only the first id, so "a,b" leaves [a]; multi mode appends every
			// id, duplicates included.
			if (selectMode.equals("single")) {				
				if (selectedTypes.length > 0) {
					selectedTypeList.clear();
					selectedTypeList.add(selectedTypes[0]);					
				}
			} else { // multi-select mode
				for (int i = 0; i < selectedTypes.length; i++) {
					selectedTypeList.add(selectedTypes[i]);
				}
			}
			sessStore.set("taskTypeSelectedList", selectedTypeList);
		}
	}
	
	private void initTaskTypeDetailParams(HttpServletRequest request) {
		boolean preserveValues = false; // if set to true, will try to keep URL specified values from previous requests
		if (this.getParameter(request, "preserveValues") != null) {
			preserveValues = true; // only set preserve if a parameter value is found
		}
		
		this.setSessionParameter(request, "taskTypeId", null, preserveValues);
	}
		
	// stores the request value, or else the session value (if preserving) or the default, in the session
	private String setSessionParameter(HttpServletRequest request, String paramName, String defaultValue, boolean preserveValues) {
		SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
				
		// The request value wins; without it, the session value is used only when preserving and
		// non-null, otherwise the default. An omitted taskTypeKeyword without preserveValues
		// resets the stored keyword to its default.
		String paramValue = getParameter(request, paramName);
		
		if (paramValue == null) {
			if (!preserveValues) {
				paramValue = defaultValue;
			} else {
				String sessValue = (String)sessStore.get(paramName);
				if (sessValue != null) {
					paramValue = sessValue;
				} else {
					paramValue = defaultValue;
				}
			}
		}
		
		// Written back every time, so a null default stores null over an earlier value.
		sessStore.set(paramName, paramValue);	
		
		return paramValue;
	}
		
}
