/*
 * Routes administration page requests by the "section" parameter and sets "homeTab" in the session
 * store to mark the active tab. "manageRules", which is also the default, redirects to Preferences
 * in list navigation mode. "payloadMap" and "appPrefs" are handled here and then forwarded to
 * Home.jsp. Payload mapping reuses one PayloadMappingManager kept in the session store, and a form
 * submit deletes and creates mappings through the runtime config service. Application preferences
 * build localized labels once per session and, on update, save every known preference as a public
 * preference owned by a fixed placeholder participant.
 */
package meltavan.servlets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.common.model.ObjectFactory;
import oracle.bpel.services.workflow.common.model.Participant;
import oracle.bpel.services.workflow.metadata.ITaskMetadataService;
import oracle.bpel.services.workflow.runtimeconfig.IRuntimeConfigService;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabelType;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabelUsages;
import oracle.bpel.services.workflow.runtimeconfig.model.PayloadMapping;
import oracle.bpel.services.workflow.user.model.UserPreference;
import oracle.bpel.services.workflow.user.model.UserPreferences;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;

import meltavan.MeltavanConstants;
import meltavan.payloadmapping.PayloadMappingManager;
import meltavan.util.ApplicationPrefsUtil;
import meltavan.util.i18NUtil;

/**
 * Processes Administer menu page, including Business Rules, Attribute Label Management,
 * Application Preferences.
 *
 */
public class Admin extends BaseServlet {
    
    /**
     * Shared factories used only by handleAppPreferences, to build the placeholder participant and
     * the preference objects it saves.
     */
    private static final ObjectFactory sCommonFactory = new ObjectFactory();
    private static final oracle.bpel.services.workflow.user.model.ObjectFactory sUserMetadataFactory
        = new oracle.bpel.services.workflow.user.model.ObjectFactory();
    
    /** Creates a new instance of Admin */
    public Admin() {
    }
    
    public void handleRequest(HttpServletRequest request, HttpServletResponse response)
    throws ServletException, IOException {
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
        sessStore.set("headerNavURL", "Home");
        IWorkflowContext wfCtx = getWorkflowContextFromSession(response,sessStore);
        try {
            String section = getParameter(request, "section");
            // With no section given, the request takes the manageRules redirect below.
            if (section == null) {
                section = "manageRules";
            } 
            if ("manageRules".equals(section)) {
                sessStore.set("homeTab", "manageRules");
                response.sendRedirect("Preferences?section="
                    + section + "&"
                    + MeltavanConstants.PARAM_NAV_MODE + "=" + MeltavanConstants.NAV_MODE_LIST);
                // Returning here keeps pageRedirect from running after the response has already
                // been redirected.
                return;
            }
            else {
                if ("payloadMap".equals(section)) {
                    sessStore.set("homeTab", "flexFieldMappings");
                    handlePayloadMapping(request, response);
                }      
                else if ("appPrefs".equals(section)) {
                    sessStore.set("homeTab", "applicationPreferences");
                    handleAppPreferences(request, response);
                }
            }
            // A section value that matches none of the three cases also lands here, with "homeTab"
            // left as it was.
            pageRedirect(request, response, "/Home.jsp");
        }
        catch (Exception e) {
            // Any failure in the section handlers, including WorkflowException, is caught here and
            // sends the user to Error.jsp instead of propagating.
            e.printStackTrace();
            getStackTraceString(sessStore, e);
            pageRedirect(request, response, "/Error.jsp");
        }
    }   
    
    
    /**
     * Applies one submitted mapping form, read as four parallel arrays in which index i of each
     * array describes the same row. The labels, flexField and state arrays must have at least as
     * many entries as payloadAttribute, or the loop throws ArrayIndexOutOfBoundsException. Rows
     * with state "deleted" or "saved" are keyed by flex field, so a later row with the same flex
     * field replaces an earlier one. Any other state is treated as a new mapping. No
     * payloadAttribute values means no changes are made.
     */
    private void updatePayloadMappings(HttpServletRequest request, PayloadMappingManager mappingMgr, IWorkflowContext wfCtx)
    throws WorkflowException {
        String[] payloadAttrs = getParameterValues(request, "payloadAttribute");
        String[] labels = getParameterValues(request, "labelName");
        String[] flexFields = getParameterValues(request, "flexField");
        String[] states = getParameterValues(request, "state");
        HashMap deletedMappings = new HashMap();
        ArrayList newMappings = new ArrayList();
        HashMap savedMappings = new HashMap();
        IRuntimeConfigService configSvc = wfSvcClient.getRuntimeConfigService();
        if (payloadAttrs != null) {
            for (int i = 0 ; i < payloadAttrs.length ; i++) {
                MappingInfo info = new MappingInfo(payloadAttrs[i], labels[i],
                    flexFields[i], states[i]);
                if (info.getState().equals("deleted")) {
                    deletedMappings.put(info.getFlexField(), info);
                } else if (info.getState().equals("saved")) {
                    savedMappings.put(info.getFlexField(), info);
                } else {
                    newMappings.add(info);
                }
            }
            // An existing mapping is deleted when its label's task attribute equals the flex field
            // of a row marked "deleted".
            List mappings = mappingMgr.getPayloadMappings().getPayloadMapping();
            Iterator iter = mappings.iterator();
            while (iter.hasNext()) {
                PayloadMapping mapping = (PayloadMapping) iter.next();
                if (deletedMappings.get(mapping.getLabel().getTaskAttribute()) != null) {
                    configSvc.deletePayloadMapping(wfCtx, mapping);
                }
            }
            iter = newMappings.iterator();
            oracle.bpel.services.workflow.runtimeconfig.model.ObjectFactory objFactory =
                new oracle.bpel.services.workflow.runtimeconfig.model.ObjectFactory();
            while (iter.hasNext()) {
                MappingInfo info = (MappingInfo)iter.next();
                PayloadMapping pm = objFactory.createPayloadMapping();
                // The workflow id comes from the task type the manager already holds, not from
                // this request's parameters.
                pm.setWorkflowId(mappingMgr.getTaskTypeId());
                AttributeLabelType attLabel = objFactory.createAttributeLabelType();
                attLabel.setLabelName(info.getLabel());
                attLabel.setTaskAttribute(info.getFlexField());
                // copy the details of the existing label with the same name
                List usgList =
                    configSvc.getAttributeLabelUsages(wfCtx, null).getAttributeLabelUsages();
                // All label usages are fetched again for each new mapping, and the first label
                // with a matching name supplies the details. If no label matches, the new label
                // carries only its name and task attribute.
                int numTotalLabels =usgList.size(); 
                for (int j = 0; j < numTotalLabels; j++) {
                    AttributeLabelType labelType = 
                        ((AttributeLabelUsages)usgList.get(j)).getLabel();
                    if (labelType.getLabelName().equals(info.getLabel())){
                        attLabel.setActive(labelType.isActive());
                        attLabel.setCreatedDate(labelType.getCreatedDate());
                        attLabel.setDataType(labelType.getDataType());
                        attLabel.setId(labelType.getId());
                        attLabel.setWorkflowType(labelType.getWorkflowType());
                        break;
                    }
                }
                pm.setLabel(attLabel);
                pm.setPayloadAttribute(info.getPayloadAttr());
                // Each new row is created with its own service call, so a failure part-way leaves
                // the earlier rows created.
                configSvc.createPayloadMapping(wfCtx, pm);
            }
        }
    }
    
    /**
     * Keeps the mapping view state in the session: mode defaults to "list", and a supplied
     * taskTypeId is remembered. The manager is built once per session from the current services
     * and context, then reused.
     */
    private void handlePayloadMapping(HttpServletRequest request, HttpServletResponse response)
    throws IOException, WorkflowException{
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
        String mode = getParameter(request, "mode");
        if (mode == null) {
            mode = "list";
        }
        String taskTypeSearch = getParameter(request, "taskTypeSearch");
        String taskTypeId = getParameter(request, "taskTypeId");
        if (taskTypeId != null) sessStore.set("taskTypeId", taskTypeId);
        sessStore.set("mode", mode);
        IWorkflowContext wfCtx = getWorkflowContextFromSession(response,sessStore);
        IRuntimeConfigService configSvc = wfSvcClient.getRuntimeConfigService();
        ITaskMetadataService mdSvc = wfSvcClient.getTaskMetadataService();
        PayloadMappingManager mgr= PayloadMappingManager.getFromSession(sessStore);
        if (mgr == null) {
            mgr = new PayloadMappingManager(configSvc, mdSvc, wfCtx);
            mgr.addToSession(sessStore);
        }
        if (mode.equals("list")) {
            // List mode forgets any remembered task type, then lets the manager show all data
            // types with label deletion allowed and row selection disallowed.
            sessStore.remove("taskTypeId");
            mgr.setAllowableTypes(PayloadMappingManager.DATATYPE_alltypes);
            mgr.setSelectionAllowed(false);
            mgr.setLabelDeletionAllowed(true);
            mgr.handleRequest(request);
        }
        else {
            String formSubmit = getParameter(request, "formSubmit");
            // Updates run before setTaskTypeId below, so new mappings take the task type the
            // manager held from an earlier request.
            if (formSubmit != null) updatePayloadMappings(request, mgr, wfCtx);
            if (taskTypeSearch != null) {
                mgr.setAllowableTypes(PayloadMappingManager.DATATYPE_alltypes);
                mgr.setSelectionAllowed(false);
                // If taskTypeSearch is sent without taskTypeId, the manager's task type is set to
                // null.
                mgr.setTaskTypeId(taskTypeId);
            }
        }
    }
    
    /**
     * One submitted mapping row: payload attribute, label name, flex field and row state; toString
     * is for readable output.
     */
    private static class MappingInfo {
        
        String mPayloadAttr, mLabel, mFlexField, mState;
        
        public MappingInfo(String payloadAttr, String label, String flexField, String state) {
            mPayloadAttr = payloadAttr; mLabel = label; mFlexField =  flexField;
            mState = state;
        }
        
        public String getPayloadAttr() { return mPayloadAttr; }
        public String getLabel() { return mLabel; }
        public String getFlexField() { return mFlexField; }
        public String getState() { return mState; }
        public String toString() {
            return "payloadAttr: " + mPayloadAttr
            + "; label: " + mLabel + "; flexField: " + mFlexField
            + "; state: " + mState;
        }
        
    }
    
    /**
     * Builds the localized preference labels only while "appPrefsLabels" is absent, using the
     * context's locale at that time. An "update" action then saves the preference values.
     */
    private void handleAppPreferences(HttpServletRequest request, HttpServletResponse response)
    throws IOException, WorkflowException{
        SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
        IWorkflowContext wfCtx = getWorkflowContextFromSession(response,sessStore);
        String action = getParameter(request, "action");
        Map prefValues = ApplicationPrefsUtil.getPreferences();
        if (sessStore.get("appPrefsLabels") == null) {
            Map prefLabels = new HashMap();
            Iterator prefNames = MeltavanConstants.APPLICATION_PREF_LABELS.keySet().iterator();
            while (prefNames.hasNext()) {
                String prefName = (String)prefNames.next();
                String prefLabel =
                    i18NUtil.fmt((String)MeltavanConstants.APPLICATION_PREF_LABELS.get(prefName),
                    wfCtx.getLocale());
                prefLabels.put(prefName, prefLabel);
            }
            sessStore.set("appPrefsLabels", prefLabels);
        }
        // Any other action value, or none, only prepares the labels.
        if ("update".equals(action)) {
            // Each saved preference is attached to this placeholder user in a placeholder realm.
            Participant dummyUser = sCommonFactory.createParticipant();
            dummyUser.setName("WORKLIST_APP_PREFS_DUMMY_USER");
            dummyUser.setType("USER");
            dummyUser.setRealm("WORKLIST_APP_PREFS_DUMMY_REALM");
            Iterator prefNames = prefValues.keySet().iterator();
            UserPreferences prefs = sUserMetadataFactory.createUserPreferences();
            while (prefNames.hasNext()) {
                String prefName = (String)prefNames.next();
                // A preference missing from the request keeps its current value, so every name in
                // prefValues is sent, changed or not. For example, with two preferences and only
                // one posted, both are saved.
                String prefValue = getParameter(request, prefName);
                if (prefValue != null) prefValues.put(prefName, prefValue);
                UserPreference pref = sUserMetadataFactory.createUserPreference();
                pref.setName(prefName);
                pref.setValue((String)prefValues.get(prefName));
                pref.setUser(dummyUser);
                prefs.getUserPreference().add(pref);
            }
            // The whole set is stored in a single setPublicPreferences call.
            wfSvcClient.getUserMetadataService().setPublicPreferences(wfCtx, prefs);
        }
    }
}
