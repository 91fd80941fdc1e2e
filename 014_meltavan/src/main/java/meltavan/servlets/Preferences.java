/*
 * Serves the preferences pages of a workflow task list. handleRequest reads the "section"
 * parameter, which defaults to "vacation", and hands off to a handler for appearance colors,
 * rules, custom views, vacation or display preferences. Each handler reads request parameters and
 * calls the workflow service client's user-metadata, task-metadata or runtime-config services. It
 * stores the results in the per-session SessionStore under fixed keys, then forwards to a JSP or
 * redirects to TaskList. Rule editing spans several requests: the RuleDetail being edited stays in
 * the session under "ruleDetail" between the create or edit step and the update step.
 */
package meltavan.servlets;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.common.model.Participant;
import oracle.bpel.services.workflow.metadata.taskattributes.TaskAttributeConstants;
import oracle.bpel.services.workflow.metadata.taskattributes.model.TaskAttribute;
import oracle.bpel.services.workflow.query.impl.QueryUtil;
import oracle.bpel.services.workflow.runtimeconfig.model.DynamicAssignFunctionType;
import oracle.bpel.services.workflow.user.IUserMetadataService;
import oracle.bpel.services.workflow.user.impl.UserMetadataUtil;
import oracle.bpel.services.workflow.user.model.ColumnType;
import oracle.bpel.services.workflow.user.model.GrantedViewList;
import oracle.bpel.services.workflow.user.model.ObjectFactory;
import oracle.bpel.services.workflow.user.model.RuleActionType;
import oracle.bpel.services.workflow.user.model.RuleAssignmentType;
import oracle.bpel.services.workflow.user.model.RuleDetail;
import oracle.bpel.services.workflow.user.model.RuleInfoType;
import oracle.bpel.services.workflow.user.model.RuleTestListType;
import oracle.bpel.services.workflow.user.model.RuleTestType;
import oracle.bpel.services.workflow.user.model.UserViewDetail;
import oracle.bpel.services.workflow.user.model.VacationInfo;
import oracle.bpel.services.workflow.user.model.ViewGrant;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;
import oracle.bpel.services.workflow.worklist.util.FilterUtil;
import oracle.tip.pc.services.identity.BPMGroup;
import oracle.tip.pc.services.identity.BPMIdentityException;
import oracle.tip.pc.services.identity.BPMUser;

import meltavan.MeltavanConstants;
import meltavan.util.UserPrefsUtil;
import meltavan.util.i18NUtil;

public class Preferences extends BaseServlet {
    /**
     * Shared by every request, so the copy branch of handleViewsRequest synchronizes on it,
     * because SimpleDateFormat is not thread-safe. The pattern has no year and uses "hh", a
     * 12-hour clock: 5 March at 14:07:09 formats as "03:05:02:07:09".
     */
    private static SimpleDateFormat df = new SimpleDateFormat("MM:dd:hh:mm:ss");
    /**
     * Builds the user-metadata model objects created here: VacationInfo, RuleDetail and its parts,
     * and RuleAssignmentType.
     */
    private static final ObjectFactory sUserMetadataFactory = new ObjectFactory();
    /**
     * Builds the Participant objects that stand for users and groups as rule owners, assignees and
     * vacation users.
     */
    private static final oracle.bpel.services.workflow.common.model.ObjectFactory sCommonFactory = new oracle.bpel.services.workflow.common.model.ObjectFactory();
    
    /**
     * Entry point for every preferences request. It runs initGenericParams first and then chooses
     * a handler from the "section" parameter. Any exception from a handler ends on Error.jsp.
     */
    public void handleRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // getSession(false) passes the existing session without creating a new one, so this
        // servlet depends on an earlier login having set up the session.
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
        // Marks the header navigation. handleRulesRequest may overwrite it with "Admin" and then
        // "Home" for the manageRules section.
        sessStore.set("headerNavURL", "Preferences");

        // Only the appearance section uses this value here; every other handler reads its own
        // parameters again.
        String pageAction = getParameter(request, "action");
        // Retrieve the current active tab
        String section = getParameter(request, "section");
        // A request with no section opens the vacation tab.
        if (section == null)
            section = "vacation";

        try {
            // Runs before any section handler, so "ownedGroups" is already in the session when
            // initGroupRulesParams reads it.
            initGenericParams(request, response);

            if ("appearancePrefs".equals(section)) {
                if ("update".equals(pageAction)) {
                    // The colorMap parameter is parsed into the session color map, and the page
                    // then redirects to TaskList so the new colors show there.
                    String colorString = getParameter(request, "colorMap");
                    setSessionColorMap(sessStore, colorString);
                    response.sendRedirect("TaskList"); // Redirect to TaskList to
                                                       // reflect changed color.
                } else
                    pageRedirect(request, response, "/Preferences.jsp");
            } else if ("myRules".equals(section) || "groupRules".equals(section) ||
                       "manageRules".equals(section)) {
                // All three rule sections share one handler, which reads "section" again to choose
                // the participant and the page it ends on.
                handleRulesRequest(request, response);
            } else if ("customViews".equals(section)) {
                handleViewsRequest(request, response);
            } else if ("vacation".equals(section)) {
                handleVacationRequest(request, response);
            } else if ("displayPrefs".equals(section)) {
                handleUserPreferencesRequest(request, response);
            } else // Unknown section
            {
                // An unknown section simply shows the preferences page with no further action.
                pageRedirect(request, response, "/Preferences.jsp");
            }

        } catch (Exception e) {
            // Display stack trace in error page
            getStackTraceString(sessStore, e);
            // The exception is first passed with the session store to getStackTraceString, so the
            // error page can show it.
            pageRedirect(request, response, "/Error.jsp");
        }
    }

    /**
     * Parses "name:value" pairs separated by ";" into the existing session map under "colorMap",
     * adding to or overwriting its entries. For example, "priority:red;state:blue" puts
     * priority→red and state→blue. A pair with no ":" such as "title" has no value and is skipped.
     * In "a:b:c" only a→b is kept. The special value "restoreDefault" empties the map instead.
     */
    private void setSessionColorMap(SessionStore sessStore, String colorString) {
        Map colorMap = (Map)sessStore.get("colorMap");

        // Checked before the null test; calling equals on the constant is safe when colorString is
        // null.
        if ("restoreDefault".equals(colorString)) {
            colorMap.clear();
            return;
        }

        // A null or empty string leaves the map unchanged.
        if ((colorString == null) || colorString.equals(""))
            return;

        StringTokenizer st1 = new StringTokenizer(colorString, ";");
        while (st1.hasMoreTokens()) {
            String nextToken = st1.nextToken();

            StringTokenizer st2 = new StringTokenizer(nextToken, ":");
            String fieldName = null;
            if (st2.hasMoreTokens())
                fieldName = st2.nextToken();

            String fieldValue = null;
            if (st2.hasMoreTokens())
                fieldValue = st2.nextToken();

            // A pair is stored only when both a name and a value were found.
            if ((fieldName != null) && (fieldValue != null)) {
                colorMap.put(fieldName, fieldValue);
            }
        }
    }

    /**
     * Handles the custom views tab by reading the "mode" parameter. Each mode changes or loads
     * views through the user-metadata service and then refreshes the view lists in the session.
     * Every mode, including a missing or unknown one, ends on Preferences.jsp.
     */
    private void handleViewsRequest(HttpServletRequest request, HttpServletResponse response)
            throws IOException, WorkflowException, ServletException, ParseException {
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
        IWorkflowContext wfCtx = getWorkflowContextFromSession(response, sessStore);

        String navMode = getParameter(request, "mode");
        String viewId = getParameter(request, "viewId");
        String viewGrantId = getParameter(request, "viewGrantId");

        // Cleared on every request so the page shows no stale view; only edit mode puts a view
        // back.
        sessStore.remove("userViewDetail");

        // List mode only refreshes the user's own views and the views granted to the user.
        if ("list".equals(navMode)) {
            fetchUserTaskViewListInSession(wfCtx, sessStore);
        } else if ("edit".equals(navMode)) {
            fetchUserTaskViewListInSession(wfCtx, sessStore);
            List viewColumnNames = null;
            String taskDefnId = null;

            UserViewDetail userViewDetail = null;
            String reloadForTaskType = getParameter(request, "reloadForTaskType");
            // When reloadForTaskType is "true", the view is rebuilt from the submitted form fields
            // instead of loaded from the service, and the request's viewId is kept on it.
            if ("true".equals(reloadForTaskType)) {
                userViewDetail = FilterUtil.buildUserViewDetail(request, wfCtx);
                userViewDetail.setId(viewId);
            } else if (viewId != null) {
                userViewDetail = wfSvcClient.getUserMetadataService().getUserTaskViewDetails(wfCtx, viewId);
            }

            // With an existing view, the page is seeded with that view's column names and task
            // definition.
            if (userViewDetail != null) {
                sessStore.set("userViewDetail", userViewDetail);
                viewColumnNames = new ArrayList();
                for (Iterator viewCols = userViewDetail.getViewColumns().getColumn().iterator(); viewCols.hasNext();) {
                    ColumnType viewCol = (ColumnType)viewCols.next();
                    viewColumnNames.add(viewCol.getColumnName());
                }

                // Only the first task definition id is used. An empty list leaves taskDefnId null.
                List taskDefnIds = UserMetadataUtil.getTaskDefnIdsForView(userViewDetail);
                if (taskDefnIds.size() > 0)
                    taskDefnId = (String)taskDefnIds.get(0);
            } else // Populate with sensible defaults for new view
            {
                // A new view starts with the user's inbox columns from the stored preferences.
                Map userPrefs = UserPrefsUtil.getUserPrefs(sessStore);
                viewColumnNames = UserPrefsUtil.getInboxColumns(userPrefs);
            }

            sessStore.set("viewColumns", viewColumnNames);

            // taskDefnId may be null here, which happens for a new view or one with no task
            // definition.
            List taskAttrs =
                wfSvcClient.getTaskMetadataService().getTaskAttributesForTaskDefinition(wfCtx, taskDefnId);
            sessStore.set("taskAttrs", taskAttrs);
            sessStore.set("taskTypeId", taskDefnId);

            // Filter operator labels and per-type operator lists for the view editor.
            // populateRuleEditDropdowns writes the same two keys with rule operators, so whichever
            // ran last decides what the page sees.
            sessStore.set("operatorLabelMap", FilterUtil.getOperatorLabelMap());
            sessStore.set("operatorListsMap", FilterUtil.getOperatorListForTypeMap());
        } else if ("details".equals(navMode)) {
            fetchUserTaskViewListInSession(wfCtx, sessStore);

            // The details page is filled only when a granted view id is supplied.
            if (viewGrantId != null) {
                ViewGrant proxyView = getViewGrant(wfCtx, viewGrantId);
                sessStore.set("proxyViewDetail", proxyView);
            }
        } else if ("hide".equals(navMode)) {
            // When viewId is present it takes precedence, and any viewGrantId is ignored. A
            // granted view that cannot be found is left alone.
            if (viewId != null) {
                UserViewDetail userViewDetail = wfSvcClient.getUserMetadataService().getUserTaskViewDetails(wfCtx, viewId);
                userViewDetail.setHidden(true);

                wfSvcClient.getUserMetadataService().updateUserTaskView(wfCtx, userViewDetail);
            } else if (viewGrantId != null) {
                ViewGrant viewGrant = getViewGrant(wfCtx, viewGrantId);
                if (viewGrant != null) {
                    viewGrant.setHidden(true);
                    wfSvcClient.getUserMetadataService().updateGrantedTaskView(wfCtx, viewGrant);
                }
            }

            // Refreshed after the change so the list shows the new hidden flag.
            fetchUserTaskViewListInSession(wfCtx, sessStore);
        } else if ("unhide".equals(navMode)) {
            // Mirrors hide mode, but clears the hidden flag.
            if (viewId != null) {
                UserViewDetail userViewDetail = wfSvcClient.getUserMetadataService().getUserTaskViewDetails(wfCtx, viewId);
                userViewDetail.setHidden(false);

                wfSvcClient.getUserMetadataService().updateUserTaskView(wfCtx, userViewDetail);
            } else if (viewGrantId != null) {
                ViewGrant viewGrant = getViewGrant(wfCtx, viewGrantId);
                if (viewGrant != null) {
                    viewGrant.setHidden(false);
                    wfSvcClient.getUserMetadataService().updateGrantedTaskView(wfCtx, viewGrant);
                }
            }

            fetchUserTaskViewListInSession(wfCtx, sessStore);
        } else if ("delete".equals(navMode)) {
            // Only the user's own views can be deleted here; viewGrantId is ignored.
            if (viewId != null) {
                wfSvcClient.getUserMetadataService().deleteUserTaskView(wfCtx, viewId);
            }

            fetchUserTaskViewListInSession(wfCtx, sessStore);
        } else if ("copy".equals(navMode)) {
            // Copy mode loads the view, clears its id so createUserTaskView stores it as a new
            // view, and adds a timestamp to its name and description. For example, "Open" becomes
            // "Open [03:05:02:07:09]".
            if (viewId != null) {
                UserViewDetail userViewDetail = wfSvcClient.getUserMetadataService().getUserTaskViewDetails(wfCtx, viewId);
                userViewDetail.setId(null);

                String timeString;
                // Locks the shared formatter because it is a static field used by concurrent
                // requests.
                synchronized (df) {
                    timeString = " [" + df.format(Calendar.getInstance().getTime()) + "]";
                }
                userViewDetail.setName(userViewDetail.getName() + timeString);
                userViewDetail.setDescription(userViewDetail.getDescription() + timeString);

                wfSvcClient.getUserMetadataService().createUserTaskView(wfCtx, userViewDetail);
            }

            fetchUserTaskViewListInSession(wfCtx, sessStore);
        } else if ("process".equals(navMode)) {
            // A granted view can only be renamed. The copy held in the session from details mode
            // is reused when its id matches; otherwise the service is asked again.
            if (viewGrantId != null) {
                ViewGrant viewGrant = (ViewGrant)sessStore.get("proxyViewDetail");
                if (viewGrant == null || !viewGrantId.equals(viewGrant.getViewId())) {
                    viewGrant = getViewGrant(wfCtx, viewGrantId);
                }
                String grantedName = getParameter(request, "grantedName");
                viewGrant.setGrantedName(grantedName);

                wfSvcClient.getUserMetadataService().updateGrantedTaskView(wfCtx, viewGrant);
            } else {
                // Without a grant id, the view is built from the submitted form. It updates the
                // view when viewId is present and otherwise creates a new one.
                UserViewDetail userViewDetail = FilterUtil.buildUserViewDetail(request, wfCtx);
                if (viewId != null) {
                    System.out.println("Updating view... viewId:" + viewId);

                    userViewDetail.setId(viewId);
                    wfSvcClient.getUserMetadataService().updateUserTaskView(wfCtx, userViewDetail);
                } else
                    wfSvcClient.getUserMetadataService().createUserTaskView(wfCtx, userViewDetail);
            }

            fetchUserTaskViewListInSession(wfCtx, sessStore);
        }

        // Reached by every mode that does not leave earlier.
        pageRedirect(request, response, "/Preferences.jsp");
    }

    /**
     * Builds a USER participant from the workflow context's user and identity context. It then
     * stores the user's own view list under "userViewList" and the granted views under
     * "proxyViewList". Both lists are fetched again on every call.
     */
    private void fetchUserTaskViewListInSession(IWorkflowContext wfCtx, SessionStore sessStore)
            throws WorkflowException {
        Participant participant = QueryUtil.getCommonObjectFactory().createParticipant();
        participant.setName(wfCtx.getUser());
        participant.setRealm(wfCtx.getIdentityContext());
        participant.setType("USER");

        sessStore.set("userViewList", wfSvcClient.getUserMetadataService().getUserTaskViewList(wfCtx, participant));

        GrantedViewList proxyViewList =
            wfSvcClient.getUserMetadataService().getGrantedTaskViewList(wfCtx, participant);
        sessStore.set("proxyViewList", proxyViewList);
    }

    /**
     * Finds a granted view by its id with a new call to the service and a linear scan. It returns
     * null when the list is null or empty or when no id matches. If two grants share an id, the
     * last one wins because the loop does not stop at the first match.
     */
    private ViewGrant getViewGrant(IWorkflowContext wfCtx, String viewGrantId) throws WorkflowException {
        
        ViewGrant resultViewGrant = null;

        Participant participant = QueryUtil.getCommonObjectFactory().createParticipant();
        participant.setName(wfCtx.getUser());
        participant.setRealm(wfCtx.getIdentityContext());
        participant.setType("USER");

        GrantedViewList proxyViewList =
            wfSvcClient.getUserMetadataService().getGrantedTaskViewList(wfCtx, participant);
        // Guards against a null list before the scan.
        if ((proxyViewList != null) && (proxyViewList.getViewGrant().size() > 0)) {
            List views = proxyViewList.getViewGrant();
            int numViews = views.size();
            for (int i = 0; i < numViews; i++) {
                ViewGrant viewGrant = (ViewGrant)views.get(i);
                if (viewGrantId.equals(viewGrant.getViewId())) {
                    resultViewGrant = viewGrant;
                }
            }
        }
        
        return resultViewGrant;
    }

    /**
     * Handles the my-rules, group-rules and manage-rules tabs. It first sets the session's
     * "participant" whose rules are shown, then acts on "mode" and "ruleAction". List mode changes
     * or refreshes the rule list. Edit mode loads, creates, updates or saves a rule. Create mode
     * only clears the rule being edited.
     */
    private void handleRulesRequest(HttpServletRequest request, HttpServletResponse response)
            throws IOException, WorkflowException, ServletException, ParseException {
        String section = getParameter(request, "section");
        String mode = getParameter(request, "mode");
        String action = getParameter(request, "ruleAction");
        String ruleId = getParameter(request, "ruleId");

        // Retrieve params necessary to display the rules page
        if ("myRules".equals(section)) {
            // Each init method sets or removes the session "participant" that the steps below
            // read.
            initMyRulesParams(request, response);
        } else if ("groupRules".equals(section))
            initGroupRulesParams(request, response);
        else
            initAdminRulesParams(request, response);

        // The session is fetched after the init methods, so the participant read below is the one
        // they just chose.
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
        IWorkflowContext wfCtx = getWorkflowContextFromSession(response, sessStore);

        // Modify the header navigation history if coming from Admin page
        if ("manageRules".equals(section))
            sessStore.set("headerNavURL", "Admin");

        // May be null when no group or participant could be found; the list branch then clears the
        // rule list.
        Participant currentParticipant = (Participant)sessStore.get("participant");

        // List mode can first delete a rule or move it up or down in priority. It then reloads the
        // participant's rules.
        if ("list".equals(mode)) {
            sessStore.remove("ruleDetail");

            // ruleId comes from the request; any other action value only refreshes the list.
            if ("delete".equals(action)) // Delete rule id passed in #ruleId
                wfSvcClient.getUserMetadataService().deleteRule(wfCtx, ruleId);
            else if ("moveup".equals(action)) // Increase Rule Priority
                wfSvcClient.getUserMetadataService().increaseRulePriority(wfCtx, ruleId);
            else if ("movedn".equals(action)) // Decrease Rule Priority
                wfSvcClient.getUserMetadataService().decreaseRulePriority(wfCtx, ruleId);
            // "list" case : no additional action required, we just need to
            // refresh the displayed rule list

            // Refresh the displayed rule list
            if (currentParticipant != null) {
                // Reloads the participant's rules into "ruleList" for the page.
                try {
                    List ruleList =
                        wfSvcClient.getUserMetadataService().getRuleList(wfCtx, currentParticipant).getRule();
                    sessStore.set("ruleList", ruleList);
                } catch (WorkflowException wfe) {
                    // For these two error codes only, the stored participant and rulePartName are
                    // dropped so the next request does not reuse them. The exception is rethrown
                    // in every case and ends on Error.jsp.
                    if ((wfe.getErrorCode() == 30723) || (wfe.getErrorCode() == 30724)) {
                        sessStore.remove("participant");
                        sessStore.remove("rulePartName");
                    }

                    throw (wfe);
                }
            } else {
                // Clear out any previous rules
                sessStore.remove("ruleList");
            }
        } else if ("edit".equals(mode)) {
            // Check if user had clicked on the Cancel button
            if ("cancel".equals(action)) {
                // Cancel leaves edit mode and returns to the rule list without saving.
                response.sendRedirect("Preferences?section=" + section + "&" + MeltavanConstants.PARAM_NAV_MODE + "=" +
                                      MeltavanConstants.NAV_MODE_LIST);
                return;
            }

            RuleDetail ruleDetail = null;

            // A created rule has no id yet and is kept only in the session until an update action
            // saves it.
            if ("create".equals(action)) {
                ruleDetail = createNewRuleObject(request, sessStore, wfCtx);
                sessStore.set("ruleDetail", ruleDetail);
            } else {
                ruleDetail = (RuleDetail)sessStore.get("ruleDetail");

                // Reload the RuleDetail object from backend if it's null or if
                // the rule id has changed
                String sessRuleId = null;
                if (ruleDetail != null)
                    sessRuleId = ruleDetail.getGeneralInfo().getRuleId();
                // Loads again when there is no session copy, or when the session copy has an id
                // that differs from the request's ruleId. A new rule with a null id therefore
                // survives into the update step whatever ruleId is sent.
                if ((ruleDetail == null) ||
                    ((sessRuleId != null) && !sessRuleId.equals(ruleId))) {
                    ruleDetail = wfSvcClient.getUserMetadataService().getRuleDetail(wfCtx, ruleId);
                    sessStore.set("ruleDetail", ruleDetail);
                }
            }

            // Keep the rule name variable current (for Edit Rule page title)
            sessStore.set("ruleName", ruleDetail.getGeneralInfo().getRuleName());

            // Update rule from request if "update" action
            if ("update".equals(action)) {
                // Applies the form values to the session object in place before the cleanup and
                // save below.
                ruleDetail = updateRuleFromRequest(ruleDetail, request, currentParticipant, wfCtx);
            }

            // Remove "deleted" filter entries from taskTests, i.e., those with
            // an empty field name.
            if ("update".equals(action)) {
                // Walks backwards so each removal does not shift the entries still to be checked.
                // For tests [A, "", B]: index 2 keeps B, index 1 is removed, and index 0 keeps A.
                List ruleTests = ruleDetail.getTaskTests().getTest();
                for (int i = ruleTests.size() - 1; i > -1; i--) {
                    RuleTestType ruleTest = (RuleTestType)ruleTests.get(i);
                    String testField = ruleTest.getField();

                    if ((testField == null) || testField.equals(""))
                        ruleTests.remove(i);
                }

                // Persist the updated/created rule.
                if (ruleDetail.getGeneralInfo().getRuleId() == null) {
                    // A rule without an id is created; otherwise it is updated. The service's
                    // returned copy replaces the local one.
                    ruleDetail = wfSvcClient.getUserMetadataService().createRule(wfCtx, ruleDetail);
                } else
                    ruleDetail = wfSvcClient.getUserMetadataService().updateRule(wfCtx, ruleDetail);

                // After saving, the user goes back to the rule list; the return skips the page
                // forwarding below.
                response.sendRedirect("Preferences?section=" + section + "&" + MeltavanConstants.PARAM_NAV_MODE + "=" +
                                      MeltavanConstants.NAV_MODE_LIST);
                return;
            } else {
                // "edit" action only.
                populateRuleEditDropdowns(sessStore, ruleDetail, wfCtx);
            }
        } else if ("create".equals(mode)) {
            // Initialization for creating a new rule
            sessStore.remove("ruleDetail");
        }

        // If we came here from the Admin tab (ie. doing rule admin)
        if (section.equals("manageRules")) {
            // section cannot be null here, because handleRequest only reaches this method for the
            // three rule sections. The admin flow ends on the home page instead of Preferences.
            sessStore.set("headerNavURL", "Home");
            pageRedirect(request, response, "/Home.jsp");
        }
        // Not doing admin, go back to Preferences main page
        else
            pageRedirect(request, response, "/Preferences.jsp");
    }

    /**
     * Shows or saves the vacation period for the context user. The update action parses the two
     * date strings with the workflow context's locale and time zone, then saves a new
     * VacationInfo. Any other action just loads the stored one. In both cases the service's result
     * is stored under "vacationInfo".
     */
    private void handleVacationRequest(HttpServletRequest request, HttpServletResponse response)
            throws IOException, WorkflowException, ServletException {
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
        IWorkflowContext wfCtx = getWorkflowContextFromSession(response, sessStore);
        String action = getParameter(request, "action");

        // Taken from "ctxUser" in the session, or built from the workflow context when that is
        // absent.
        Participant user = getContextUserFromSession(request, response);
        VacationInfo vacationInfo = null;

        if ("update".equals(action)) {
            String startDateStr = getParameter(request, "vacStartDate");
            String endDateStr = getParameter(request, "vacEndDate");

            // Convert start date and time from user entered string into Calendar
            Calendar startDateCal =
                i18NUtil.parseDateString(startDateStr, wfCtx.getLocale(), wfCtx.getTimeZone());
            Calendar endDateCal =
                i18NUtil.parseDateString(endDateStr, wfCtx.getLocale(), wfCtx.getTimeZone());

            // Create new Vacation Info
            vacationInfo = sUserMetadataFactory.createVacationInfo();
            // A new object is built on every update, so the saved vacation holds only these three
            // fields.
            vacationInfo.setUser(user);
            vacationInfo.setStartDate(startDateCal);
            vacationInfo.setEndDate(endDateCal);

            // Save to backend service
            vacationInfo = wfSvcClient.getUserMetadataService().setVacationInfo(wfCtx, vacationInfo);
        } else {
            // Loads the stored vacation period for display.
            vacationInfo = wfSvcClient.getUserMetadataService().getVacationInfo(wfCtx, user);
        }

        // Save result in session
        sessStore.set("vacationInfo", vacationInfo);
        // Both paths show the preferences page with the result in the session.
        pageRedirect(request, response, "/Preferences.jsp");
    }

    /**
     * Shows or saves display preferences. The list of standard task attributes is loaded once per
     * session. An update rebuilds the preference map from request parameters starting with
     * "usrPrf", refreshes the sort and inbox-column values in the session, saves the map, and
     * redirects to TaskList.
     */
    private void handleUserPreferencesRequest(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException, WorkflowException {
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
        IWorkflowContext wfCtx = getWorkflowContextFromSession(response, sessStore);

        // Fetched only when the session does not already hold it.
        if (sessStore.get("taskStdAttrs") == null) {
            List stdTaskAttrs = wfSvcClient.getTaskMetadataService().getTaskAttributes(wfCtx);
            sessStore.set("taskStdAttrs", stdTaskAttrs);
        }

        String action = getParameter(request, "action");

        // Save user updated preferences, redirect back to TaskList so that new
        // setting can take effect.
        if ("update".equals(action)) {
            // A fresh map, so any old preference not carried over below and not in the request is
            // dropped.
            Map userPrefs = new HashMap();

            // Copy existing values for display charts and folders which are set
            // separately
            Map oldPrefs = UserPrefsUtil.getUserPrefs(sessStore);
            // The chart and folder flags are copied from the old preferences because they are set
            // elsewhere and are not part of this form.
            userPrefs.put("usrPrfdisplayChart", oldPrefs.get("usrPrfdisplayChart"));
            userPrefs.put("usrPrfdisplayFolders", oldPrefs.get("usrPrfdisplayFolders"));

            // Only parameters starting with "usrPrf" are stored. For example,
            // usrPrfinboxSortField=priority is kept, while action=update is not.
            for (Enumeration paramNames = request.getParameterNames(); paramNames.hasMoreElements();) {
                String paramName = (String)paramNames.nextElement();
                if (paramName.startsWith("usrPrf")) {
                    String paramValue = getParameter(request, paramName);
                    userPrefs.put(paramName, paramValue);
                }
            }

            // Refresh the session store sort-column and sort-order
            String sortField = (String)userPrefs.get("usrPrfinboxSortField");
            // A missing sort parameter stores null under "sortColumn".
            sessStore.set("sortColumn", sortField);
            String sortOrder = (String)userPrefs.get("usrPrfinboxSortOrder");
            sessStore.set("sortOrder", sortOrder);

            // Refresh the in-basket columns in the session store
            List inboxColumns = UserPrefsUtil.getInboxColumns(userPrefs);
            // Derived from the new map, so the inbox shows the submitted columns.
            sessStore.set("inboxCols", inboxColumns);

            // Save the updated preferences
            saveUserPreferences(wfCtx, sessStore, userPrefs);

            // Redirects so the task list is drawn with the new settings.
            response.sendRedirect("TaskList"); // Redirect to TaskList to
                                               // reflect changes.
        } else
            pageRedirect(request, response, "/Preferences.jsp");
    }

    /**
     * Returns the session's "ctxUser" participant. If that is absent, it builds a USER participant
     * from the workflow context's user and identity context. The built participant is not written
     * back to the session, so it is built again on each call.
     */
    private Participant getContextUserFromSession(HttpServletRequest request,
                                                  HttpServletResponse response) throws IOException {
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
        Participant ctxUser = (Participant)sessStore.get("ctxUser");

        // Can't find user from session store, need to copy user from
        // workflow context
        if (ctxUser == null) {
            IWorkflowContext wfCtx = getWorkflowContextFromSession(response, sessStore);

            // Create a new participant for the context user
            ctxUser = sCommonFactory.createParticipant();
            ctxUser.setName(wfCtx.getUser());
            ctxUser.setRealm(wfCtx.getIdentityContext());
            ctxUser.setType("USER");
        }

        return ctxUser;
    }


    /**
     * For the my-rules tab, rules belong to the context user.
     */
    private void initMyRulesParams(HttpServletRequest request, HttpServletResponse response)
        throws IOException {
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));

        Participant ctxUser = getContextUserFromSession(request, response);
        sessStore.set("participant", ctxUser);
    }

    /**
     * Picks the group whose rules are shown. It tries, in order: the request's "ruleGroup", the
     * name remembered in the session, and finally the only owned group when the user owns exactly
     * one. For example, owned groups ["sales"] pick "sales", while two owned groups pick nothing
     * and the participant is removed.
     */
    private void initGroupRulesParams(HttpServletRequest request, HttpServletResponse response)
        throws IOException {
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));

        String groupName = getParameter(request, "ruleGroup");

        // Check session store for previous group name
        if (groupName == null) {
            groupName = (String)sessStore.get("ruleGroup");
        }

        // If we still can't find a group (perhaps we're looking at it for the
        // first time), take the only one on the list if this user owns
        // exactly one
        if (groupName == null) {
            // Depends on initGenericParams having stored "ownedGroups" earlier in the same request
            // or session.
            List managedGroups = (List)sessStore.get("ownedGroups");
            if (managedGroups.size() == 1)
                groupName = (String)managedGroups.get(0);
        }

        if (groupName != null) {
            // The group gets the identity context of the current workflow user as its realm.
            String realm = getWorkflowContextFromSession(response, sessStore).getIdentityContext();

            Participant ruleGroup = sCommonFactory.createParticipant();
            ruleGroup.setName(groupName);
            ruleGroup.setRealm(realm);
            ruleGroup.setType("GROUP");

            // The name is also remembered in the session so later requests without the parameter
            // keep the same group.
            sessStore.set("participant", ruleGroup);

            // Save the group name for later retrieval from session store
            sessStore.set("ruleGroup", groupName);
        } else
            sessStore.remove("participant");
    }

    /**
     * Picks the user or group whose rules an administrator manages, from the "rulePartName" and
     * "rulePartType" request parameters. When the name is missing, both name and type come from
     * the session instead, replacing any type sent in the request. If neither source has a name,
     * the participant is removed.
     */
    private void initAdminRulesParams(HttpServletRequest request, HttpServletResponse response)
        throws IOException {
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));

        String partType = getParameter(request, "rulePartType");
        String partName = getParameter(request, "rulePartName");

        // Check session store for previous participant name
        if (partName == null) {
            partType = (String)sessStore.get("rulePartType");
            partName = (String)sessStore.get("rulePartName");
        }

        // partType can be null here if neither the request nor the session had one.
        if (partName != null) {
            String realm = getWorkflowContextFromSession(response, sessStore).getIdentityContext();

            Participant participant = sCommonFactory.createParticipant();
            participant.setName(partName);
            participant.setRealm(realm);
            participant.setType(partType);

            sessStore.set("participant", participant);

            // Save the user or group name and type for later retrieval from
            // session store
            sessStore.set("rulePartName", partName);
            sessStore.set("rulePartType", partType);
        } else
            sessStore.remove("participant");
    }

    /**
     * Caches in "ownedGroups", once per session, the names of groups the user owns. The user is
     * looked up through the authorization service for the context's identity context. Only owned
     * roles that are BPMGroup instances are kept.
     */
    private void initGenericParams(HttpServletRequest request, HttpServletResponse response)
        throws IOException, BPMIdentityException {
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
        IWorkflowContext wfCtx = getWorkflowContextFromSession(response, sessStore);
        String idCtx = wfCtx.getIdentityContext();
        String username = wfCtx.getUser();

        // Save the list of groups for which the current user is a manager
        if (sessStore.get("ownedGroups") == null) {
            BPMUser user = wfSvcClient.getAuthorizationService(idCtx).lookupUser(username);
            // false is passed to getOwnedRoles as shown; each returned role is checked for its
            // type below.
            Iterator ownedRoles = user.getOwnedRoles(false).iterator();
            List ownedGroupList = new ArrayList();
            while (ownedRoles.hasNext()) {
                Object group = ownedRoles.next();
                if (group instanceof BPMGroup)
                    ownedGroupList.add(((BPMGroup)group).getName());
            }
            sessStore.set("ownedGroups", ownedGroupList);
        }
    }

    // Reads request params and creates a new RuleDetail
    private RuleDetail createNewRuleObject(HttpServletRequest request, SessionStore sessStore,
                                          IWorkflowContext wfCtx) throws WorkflowException,
                                                                         ParseException {
        // Builds an unsaved rule from the create form. It has no rule id, priority 0, the session
        // participant as owner, dates parsed with the user's locale and time zone, an empty test
        // list and a NOOPERATION action. The update step then fills in tests and the action and
        // creates the rule.
        String ruleName = getParameter(request, "ruleName");
        String ruleDesc = getParameter(request, "ruleDesc");
        String startDate = getParameter(request, "ruleStartDate");
        String endDate = getParameter(request, "ruleEndDate");
        String workflowId = getParameter(request, "taskTypeId");

        // If blank workflowId, replace with null
        if ((workflowId != null) && workflowId.equals(""))
            workflowId = null;

        // Set by the init method chosen for the current section.
        Participant owner = (Participant)sessStore.get("participant");

        int priority = 0; // Priority number for the rule

        // Set up the rule
        RuleDetail newRule = sUserMetadataFactory.createRuleDetail();

        // Set each section of the rule: General, Filters / Tests, Action
        RuleInfoType generalInfo = sUserMetadataFactory.createRuleInfoType();
        newRule.setGeneralInfo(generalInfo);
        newRule.getGeneralInfo().setRuleName(ruleName);
        newRule.getGeneralInfo().setOwner(owner);
        newRule.getGeneralInfo().setDescription(ruleDesc);
        newRule.getGeneralInfo().setPriority(priority);
        newRule.getGeneralInfo().setWorkflowId(workflowId);

        Calendar startCal =
            i18NUtil.parseDateString(startDate, wfCtx.getLocale(), wfCtx.getTimeZone());
        Calendar endCal =
            i18NUtil.parseDateString(endDate, wfCtx.getLocale(), wfCtx.getTimeZone());
        newRule.getGeneralInfo().setStartDate(startCal);
        newRule.getGeneralInfo().setEndDate(endCal);

        // Add the Filter / Test list
        RuleTestListType testList = sUserMetadataFactory.createRuleTestListType();
        newRule.setTaskTests(testList);

        // Add the (default/blank) Action
        RuleActionType action = sUserMetadataFactory.createRuleActionType();
        newRule.setAction(action);
        newRule.getAction().setActionType("NOOPERATION");

        return newRule;
    }


    // Identifies fields and values entered from user
    private RuleDetail updateRuleFromRequest(RuleDetail ruleDetail, HttpServletRequest request,
                                             Participant currentParticipant, IWorkflowContext wfCtx) {
        // Get the rule name, and description from input fields
        String ruleName = getParameter(request, "ruleName");
        // The name is only replaced when sent. The description below is always replaced, even with
        // null when the parameter is missing.
        if (ruleName != null) // User had made updates to rule name if not null
            ruleDetail.getGeneralInfo().setRuleName(ruleName);

        String description = getParameter(request, "ruleDesc");
        ruleDetail.getGeneralInfo().setDescription(description);

        // Update start and end dates for the rule
        String startDate = getParameter(request, "ruleStartDate");
        String endDate = getParameter(request, "ruleEndDate");
        Calendar startCal =
            i18NUtil.parseDateString(startDate, wfCtx.getLocale(), wfCtx.getTimeZone());
        Calendar endCal =
            i18NUtil.parseDateString(endDate, wfCtx.getLocale(), wfCtx.getTimeZone());
        ruleDetail.getGeneralInfo().setStartDate(startCal);
        ruleDetail.getGeneralInfo().setEndDate(endCal);

        // Filter rows are numbered from 1 to the highest index found in the request, and gaps are
        // skipped. With filterFieldName1 and filterFieldName3 and a highest index of 3, two tests
        // are built. The list is cleared first so it holds only what the form sent.
        int maxIndex = FilterUtil.getHighestFieldNameIndex(request);
        List tests = ruleDetail.getTaskTests().getTest();
        tests.clear();
        for (int i = 1; i <= maxIndex; i++) {
            String columnName =
                getParameter(request, "filterFieldName" + i);

            // This index does not contain a filter field, continue to look for
            // next field name in this loop
            if (columnName == null)
                continue;

            RuleTestType ruleTest = sUserMetadataFactory.createRuleTestType();

            // Maps the form's column name to a rule attribute. An unmapped name gives null, and
            // handleRulesRequest later removes tests with an empty or null field.
            String testField = (String)TaskAttributeConstants.columnAttributeMap.get(columnName);
            // Read straight from the request, while the other values go through getParameter.
            String testOper =
                request.getParameter("filterFieldOperator" + i);
            String testValue =
                getParameter(request,
                             "filterFieldValue" + i);

            // If the field is of type Date, convert the value into Date value
            // and include both string and date value
            Calendar testDateValue = null;

            // For Date attributes, the raw text and its parsed Calendar are both kept on the test.
            String fieldType = (String)TaskAttributeConstants.attributeTypeMap.get(testField);
            if ("Date".equals(fieldType))
                testDateValue =
                        i18NUtil.parseDateString(testValue, wfCtx.getLocale(), wfCtx.getTimeZone());

            ruleTest.setField(testField);
            ruleTest.setOperation(testOper);
            ruleTest.setValue(testValue);
            ruleTest.setDateValue(testDateValue);

            tests.add(ruleTest);
        }

        // Update the rule's action
        String performAction = getParameter(request, "performAction");
        // Without performAction the existing action is left unchanged. For DELEGATE and REASSIGN,
        // the assignee's name and type come from the form and the realm from the current
        // participant. DYNREASSIGN stores the chosen function with the current participant as
        // assignee. SETOUTCOME stores the outcome. Any other value only changes the action type.
        if (performAction != null) {
            RuleActionType ruleAction = ruleDetail.getAction();
            ruleAction.setActionType(performAction);

            if ("DELEGATE".equals(performAction)) {
                RuleAssignmentType assignment = sUserMetadataFactory.createRuleAssignmentType();

                Participant assignee = sCommonFactory.createParticipant();
                assignee.setName(getParameter(request, "assigneeName"));
                assignee.setRealm(currentParticipant.getRealm());
                assignee.setType(getParameter(request, "assigneeType"));

                assignment.setAssignee(assignee);
                ruleAction.setDelegate(assignment);
            } else if ("REASSIGN".equals(performAction)) {
                RuleAssignmentType assignment = sUserMetadataFactory.createRuleAssignmentType();

                Participant assignee = sCommonFactory.createParticipant();
                assignee.setName(getParameter(request, "assigneeName"));
                assignee.setRealm(currentParticipant.getRealm());
                assignee.setType(getParameter(request, "assigneeType"));

                assignment.setAssignee(assignee);
                ruleAction.setReassign(assignment);
            } else if ("DYNREASSIGN".equals(performAction)) {
                RuleAssignmentType assignment = sUserMetadataFactory.createRuleAssignmentType();

                assignment.setDynamicAssignmentFunction(getParameter(request, "dynAssignFn"));
                assignment.setAssignee(currentParticipant);
                ruleAction.setReassign(assignment);
            } else if ("SETOUTCOME".equals(performAction)) {
                String taskOutcome = getParameter(request, "setOutcome");
                ruleAction.setSetOutcome(taskOutcome);
            }
        }

        // Returns the same object it was given, now changed.
        return ruleDetail;
    }

    /**
     * Fills the session lists that the rule edit page needs. It stores the task attributes for the
     * rule's task type, minus four columns. The rule's filters become three parallel lists: field,
     * operator and value. It also stores the operator labels and per-type operator lists, the task
     * outcomes when a task type is set, and the dynamic assignment functions.
     */
    private void populateRuleEditDropdowns(SessionStore sessStore, RuleDetail ruleDetail,
                                           IWorkflowContext wfCtx) throws WorkflowException {
        // Retrieve task attributes for the selected task type, for display in
        // the edit rules Filter config section dropdowns:
        String workflowId = ruleDetail.getGeneralInfo().getWorkflowId();

        List taskAttrs =
            wfSvcClient.getTaskMetadataService().getTaskAttributesForTaskDefinition(wfCtx, workflowId);

        // Remove task attributes that are not appropriate (not yet known or
        // null):
        // assigneeUsers, assigneeGroups, assignedDate, outcome
        for (int i = taskAttrs.size() - 1; i >= 0; i--) {
            TaskAttribute taskAttr = (TaskAttribute)taskAttrs.get(i);
            String attrCol = taskAttr.getAttributeColumn();

            if ("assigneeUsers".equals(attrCol) || "assigneeGroups".equals(attrCol) ||
                "assignedDate".equals(attrCol) || "outcome".equals(attrCol)) {
                taskAttrs.remove(i);
            }
        }

        sessStore.set("taskAttrs", taskAttrs);

        // Retrieve the current filters on this rule
        List filterFields = new ArrayList();
        List filterOps = new ArrayList();
        List filterValues = new ArrayList();
        for (Iterator taskFilters = ruleDetail.getTaskTests().getTest().iterator();
             taskFilters.hasNext();) {
            RuleTestType filter = (RuleTestType)taskFilters.next();

            // Turns the stored attribute back into its column name, the reverse of the lookup in
            // updateRuleFromRequest.
            String filterColName = (String)TaskAttributeConstants.attributeColumnMap.get(filter.getField());
            filterFields.add(filterColName);
            filterOps.add(filter.getOperation());

            // A date value is shown formatted in the user's locale and time zone; otherwise the
            // text value is passed through nvl.
            Calendar filterDateValue = filter.getDateValue();
            String filterValue = null;
            if (filterDateValue != null)
                filterValue =
                        i18NUtil.getDateString(filterDateValue, wfCtx.getLocale(), wfCtx.getTimeZone());
            else
                filterValue = i18NUtil.nvl(filter.getValue());

            filterValues.add(filterValue);
        }
        // The three lists share one index per filter, in the rule's test order.
        sessStore.set("taskFilterFields", filterFields);
        sessStore.set("taskFilterOps", filterOps);
        sessStore.set("taskFilterValues", filterValues);

        // Save the labels of the supported rule operations, and the operations
        // valid per type as set in the IUserMetadataService interface
        Map ruleOps = new HashMap();
        ruleOps.put("==", i18NUtil.fmt("LABEL_RULE_OP_EQ", wfCtx.getLocale()));
        ruleOps.put("!=", i18NUtil.fmt("LABEL_RULE_OP_NEQ", wfCtx.getLocale()));
        ruleOps.put("<", i18NUtil.fmt("LABEL_RULE_OP_LT", wfCtx.getLocale()));
        ruleOps.put(">", i18NUtil.fmt("LABEL_RULE_OP_GT", wfCtx.getLocale()));
        ruleOps.put("<=", i18NUtil.fmt("LABEL_RULE_OP_LTE", wfCtx.getLocale()));
        ruleOps.put(">=", i18NUtil.fmt("LABEL_RULE_OP_GTE", wfCtx.getLocale()));
        ruleOps.put("BEFORE", i18NUtil.fmt("LABEL_RULE_OP_BEFORE", wfCtx.getLocale()));
        ruleOps.put("AFTER", i18NUtil.fmt("LABEL_RULE_OP_AFTER", wfCtx.getLocale()));
        ruleOps.put("CONTAINS", i18NUtil.fmt("LABEL_RULE_OP_CONTAINS", wfCtx.getLocale()));
        ruleOps.put("NOT CONTAINS", i18NUtil.fmt("LABEL_RULE_OP_NOT_CONTAINS", wfCtx.getLocale()));
        ruleOps.put("BEGINS", i18NUtil.fmt("LABEL_RULE_OP_BEGINS", wfCtx.getLocale()));
        ruleOps.put("NOT BEGINS", i18NUtil.fmt("LABEL_RULE_OP_NOT_BEGINS", wfCtx.getLocale()));
        ruleOps.put("ENDS", i18NUtil.fmt("LABEL_RULE_OP_ENDS", wfCtx.getLocale()));
        ruleOps.put("NOT ENDS", i18NUtil.fmt("LABEL_RULE_OP_NOT_ENDS", wfCtx.getLocale()));
        // Stored under two keys, so the shared filter page finds the rule operators under the key
        // the views editor also uses.
        sessStore.set("ruleOpMap", ruleOps);
        sessStore.set("operatorLabelMap", ruleOps);

        Map ruleOpTypeMap = new HashMap();
        // Valid operators for each attribute type, taken from the service interface's constants.
        ruleOpTypeMap.put("String", Arrays.asList(IUserMetadataService.VALID_STRING_RULE_OPS));
        ruleOpTypeMap.put("Date", Arrays.asList(IUserMetadataService.VALID_DATE_RULE_OPS));
        ruleOpTypeMap.put("Integer", Arrays.asList(IUserMetadataService.VALID_NUMBER_RULE_OPS));
        sessStore.set("operatorListsMap", ruleOpTypeMap);


        // Save the list of task outcomes for the "Set Outcome" dropdown
        if (workflowId != null) {
            Map outcomes =
                    wfSvcClient.getTaskMetadataService().getTaskDefinitionOutcomes(wfCtx, workflowId,
                                                                                   wfCtx.getLocale());
            sessStore.set("taskOutcomes", outcomes);
        }

        // Retrieve the list of dynamic reassignment functions
        if (sessStore.get("dynAssignPatterns") == null) {
            Iterator dynAssignFns =
                wfSvcClient.getRuntimeConfigService().getUserDynamicAssignmentFunctions(wfCtx).getDynamicAssignFunction().iterator();

            List dynAssignPatterns = new ArrayList();
            List dynAssignLabels = new ArrayList();
            while (dynAssignFns.hasNext()) {
                DynamicAssignFunctionType dynAssignFn = (DynamicAssignFunctionType)dynAssignFns.next();
                dynAssignPatterns.add(dynAssignFn.getName());
                dynAssignLabels.add(dynAssignFn.getLabel());
            }
            sessStore.set("dynAssignPatterns", dynAssignPatterns);
            sessStore.set("dynAssignLabels", dynAssignLabels);
        }
    }

}
