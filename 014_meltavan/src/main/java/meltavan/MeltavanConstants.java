/*
 * Holds the fixed strings that tie a servlet-and-JSP task-list web application together: page
 * paths, servlet names, request parameter names, session attribute names, action, mode and tab
 * values, image paths and preference defaults. Most members are compile-time constants, so the
 * compiler copies their text into the code that uses them. Two static initializers fill three
 * public maps with application and user preference defaults and labels when the class is first
 * initialized. Many request parameter names and session attribute names carry identical text, and
 * several unrelated constants share values such as "delete", "View" or "taskTypeId", so string
 * comparisons cannot tell those names apart.
 */
package meltavan;

import java.util.HashMap;
import java.util.Map;

/**
 * Every field is public, static and final, and the only code is two static initializer blocks. The
 * string values are the literal keys and values sent in requests or stored in the session, so
 * renaming a value changes the key on the wire and in the session, not just the Java name.
 */
public class MeltavanConstants {

    /**
     * Page constants begin with a slash, while the servlet names further down have none; keep that
     * difference when adding entries, because code that joins them will not add or strip the
     * slash.
     */
    public static final String PAGE_LOGIN_JSP = "/Login.jsp";
    public static final String PAGE_HOME_JSP = "/Home.jsp";
    public static final String PAGE_USER_INFO_JSP = "/UserInfo.jsp";
    /**
     * The value ends in "Content" rather than echoing the constant name, so search for the file
     * name, not "NoHdr", when tracing which page this opens.
     */
    public static final String PAGE_USER_INFO_NO_HDR_JSP = 
            "/UserInfoContent.jsp";
    public static final String PAGE_TASK_LIST_JSP = "/TaskList.jsp";
    public static final String PAGE_TASK_DETAILS_JSP = "/TaskDetails.jsp";
    public static final String PAGE_TASK_ASSIGNEES_JSP = 
            "/TaskAssignees.jsp";
    public static final String PAGE_TASK_ATTACHMENT_JSP = 
            "/TaskAttachment.jsp";
    public static final String PAGE_TASK_COMMENTS_JSP = "/TaskComments.jsp";
    public static final String PAGE_TASK_HISTORY_JSP = "/TaskHistory.jsp";
    public static final String PAGE_REQUEST_INFO_JSP = "/RequestInfo.jsp";
    public static final String PAGE_ERROR_JSP = "/Error.jsp";
    public static final String PAGE_TASK_ROUTING_JSP = "/TaskRouting.jsp";
    public static final String PAGE_SUBTASKS_JSP = "/SubTasks.jsp";
    /**
     * The constant name says ADVANCE but the path is "/AdvancedSearch.jsp", whose base name
     * matches SERVLET_ADVANCED_SEARCH and ADVANCE_SEARCH_PAGE_STRING.
     */
    public static final String PAGE_ADVANCE_SEARCH_JSP = 
            "/AdvancedSearch.jsp";
    public static final String PAGE_TASK_FIELDS_JSP = "/TaskFields.jsp";
    public static final String PAGE_PREFERENCES_JSP = "/Preferences.jsp";
    public static final String PAGE_REPORTS_JSP = "/Reports.jsp";
    public static final String PAGE_ADMIN_JSP = "/Admin.jsp";
    public static final String PAGE_TASKTYPE_LIST_JSP = "/TaskTypeList.jsp";
    public static final String PAGE_TASKTYPE_DETAILS_JSP = 
            "/TaskTypeDetails.jsp";
            
    public static final String PAGE_VACATION_JSP = "/Vacation.jsp";
    public static final String PAGE_RULE_LIST_JSP = "/RuleList.jsp";
    public static final String PAGE_RULE_EDIT_JSP = "/RuleEdit.jsp";
    public static final String PAGE_RULE_CREATE_JSP = "/RuleCreate.jsp";
    public static final String PAGE_RULE_MANAGE_JSP = "/RuleManage.jsp";
    
    public static final String PAGE_VIEW_LIST_JSP = "/ViewList.jsp";
    public static final String PAGE_VIEW_EDIT_JSP = "/ViewEdit.jsp";
    public static final String PAGE_VIEW_DETAILS_JSP = "/ViewDetails.jsp";
    public static final String PAGE_DISPLAY_PREFS_JSP = 
            "/DisplayPrefs.jsp";    
            
    public static final String PAGE_APPEARANCE_PREFS_JSP = 
            "/AppearancePrefs.jsp";
    
    public static final String PAGE_REPORT_CHART_JSP = "/ReportChart.jsp";
    public static final String PAGE_REPORT_LIST_JSP = "/ReportList.jsp";
    public static final String PAGE_REPORT_EDIT_JSP = "/ReportEdit.jsp";
    public static final String PAGE_REPORT_INPUT_JSP = "/ReportInput.jsp";
    public static final String PAGE_REPORT_OUTPUT_JSP = "/ReportOutput.jsp";
    
    public static final String PAGE_ADMIN_PREFS_JSP = "/AdminPrefs.jsp";
    
    /**
     * Unlike its neighbours this page constant has no PAGE_ prefix, so a search over PAGE_ names
     * alone misses it.
     */
    public static final String IDENTITY_BROWSER_POPUP_JSP = 
        "/IdentityBrowserPopup.jsp";
    
    public static final String PAGE_PAYLOAD_MAPPING_JSP = 
            "/PayloadMapping.jsp";
    public static final String PAGE_PAYLOAD_MAPPING_BROWSER_JSP = 
            "/PayloadMappingBrowser.jsp";
    public static final String PAGE_PAYLOAD_MAPPING_EDITOR_JSP = 
            "/PayloadMappingEditor.jsp";
    public static final String PAGE_PAYLOAD_MAPPING_LABEL_POPUP_JSP = 
            "/PayloadMappingLabelPopup.jsp";
    public static final String PAGE_PAYLOAD_MAPPING_BROWSER_POPUP_JSP = 
        "/PayloadMappingBrowserPopup.jsp";
    
    /**
     * Servlet names have no slash or extension. Most equal the base name of a page above, e.g.
     * "TaskList" and "/TaskList.jsp", but "TaskAssignee" lacks the final s of
     * "/TaskAssignees.jsp".
     */
    public static final String SERVLET_LOGIN = "Login";
    public static final String SERVLET_TASK_LIST = "TaskList";
    public static final String SERVLET_TASK_ASSIGNEE = "TaskAssignee";
    public static final String SERVLET_TASK_DETAILS = "TaskDetails";
    public static final String SERVLET_TASK_ATTACHMENT = "TaskAttachment";
    public static final String SERVLET_TASK_COMMENTS = "TaskComments";
    public static final String SERVLET_TASK_HISTORY = "TaskHistory";
    public static final String SERVLET_TASK_ROUTING = "TaskRouting";
    public static final String SERVLET_REQUEST_INFO = "RequestInfo";
    public static final String SERVLET_ERROR = "Error";
    public static final String SERVLET_SUBTASKS = "SubTasks";
    public static final String SERVLET_ADVANCED_SEARCH = "AdvancedSearch";
    public static final String SERVLET_TASK_FIELDS = "TaskFields";
    public static final String SERVLET_TASK_TYPE = "TaskType";
    public static final String SERVLET_PREFERENCES = "Preferences";
    public static final String SERVLET_REPORTS = "Reports";
    public static final String SERVLET_ADMIN = "Admin";

    // Request parameters.
    public static final String PARAM_LOGIN_USER = "user";
    public static final String PARAM_LOGIN_PASSWORD = "password";
    public static final String PARAM_LOGIN_REALM = "realm";
    public static final String PARAM_TASK_ID = "taskId";
    /**
     * PARAM_TASK_VERSION and PARAM_TASK_SECTION share their text with SESS_ATTR_TASK_VERSION and
     * SESS_ATTR_TASK_SECTION, so a request key and its session key are the same string.
     */
    public static final String PARAM_TASK_VERSION = "taskVersion";
    public static final String PARAM_TASK_SECTION = "taskSection";
    /**
     * The name is singular but the key is the plural "delegatees".
     */
    public static final String PARAM_DELEGATEE = "delegatees";
    /**
     * Same text as SESS_ATTR_TASK_ACTION.
     */
    public static final String PARAM_TASK_ACTION = "taskAction";
    public static final String PARAM_ATTACHMENT_ACTION = "attachmentAction";
    public static final String PARAM_ASSIGNEE_ACTION = "assigneeAction";
    public static final String PARAM_SOURCE_FORM = "sourceForm";
    /**
     * Same text as SESS_ATTR_TASK_COMMENTS.
     */
    public static final String PARAM_TASK_COMMENTS = "taskComments";
    public static final String PARAM_USER_LOOKUP = "userLookup";
    public static final String PARAM_USER_NAME = "userName";
    public static final String PARAM_GROUP_NAME = "groupName";
    public static final String PARAM_ATTACHMENT_FILE = "attachmentFile";
    public static final String PARAM_ATTACHMENT_URL = "attachmentUrl";
    public static final String PARAM_ATTACHMENT_NAME = "attachmentName";
    /**
     * "assigneeType" is also the value of PARAM_RULE_ASSIGNEE_TYPE, so both names read one request
     * parameter.
     */
    public static final String PARAM_ASSIGNEE_TYPE = "assigneeType";
    /**
     * All lower case, and identical to SESS_ATTR_HOME_URL.
     */
    public static final String PARAM_HOME_URL = "homeurl";
    
    public static final String PARAM_CONTEXT_KEY = "ctxKey";
    public static final String PARAM_CONTEXT_TOKEN = "ctxToken";
    public static final String PARAM_REQUEST_INFO_ACTION = "requestInfoAction";
    public static final String PARAM_REQUEST_INFO_USER = "reqInfoUser";
    public static final String PARAM_REQUEST_INFO_REAPPROVAL = 
            "reqInfoReapproval";
    public static final String PARAM_ROUTING_ACTION = "routingAction";
    /**
     * The value says "route", not the "routing" of the constant name, so match form fields by the
     * value.
     */
    public static final String PARAM_ROUTING_CONCLUSION = "routeConclusion";

    /**
     * These two flags share text with SESS_ATTR_TASK_LIST_SHOW_CHART and
     * SESS_ATTR_TASK_LIST_SHOW_FOLDER.
     */
    public static final String PARAM_TASK_LIST_SHOW_CHART = "showListChart";
    public static final String PARAM_TASK_LIST_SHOW_FOLDER = "showListFolder";
    /**
     * "expand" and "collapse" are parameter names, while FOLDER_STATUS_EXPANDED and
     * FOLDER_STATUS_COLLAPSED hold "expanded" and "collapsed"; the spellings differ, so equals()
     * between the two sets always fails.
     */
    public static final String PARAM_TASK_LIST_FOLDER_EXPAND = "expand";
    public static final String PARAM_TASK_LIST_FOLDER_COLLAPSE = "collapse";
    /**
     * Same text as SESS_ATTR_TASK_LIST_VIEW_NAME.
     */
    public static final String PARAM_TASK_LIST_VIEW_NAME = "viewName";
    /**
     * "viewId" is also PARAM_VIEW_ID, so a task-list view id and a custom view id arrive under one
     * request key.
     */
    public static final String PARAM_TASK_LIST_VIEW_ID = "viewId";
    
    /**
     * The session counterpart SESS_ATTR_REQUEST_URL uses "requestURL", a different key, so the two
     * do not share a slot.
     */
    public static final String PARAM_REDIRECT_URL = "redirectURL";
    
    // The Section.
    public static final String PARAM_NAV_SECTION = "section";
    // The mode. For example "list", "edit", "create".
    public static final String PARAM_NAV_MODE = "mode";
    // The mode. For example select one or many values.
    public static final String PARAM_NAV_SELECT_MODE = "selectMode";
    // This param is used to preserve cancelled submit values.
    public static final String PARAM_NAV_PRESERVE_VALUES = "preserveValues";
    // Identity Browser Parameters
    public static final String PARAM_PARTICIPANT_TYPE = "participantType";
    /**
     * Same text as SESS_ATTR_SELECTED_PRINCIPALS.
     */
    public static final String PARAM_SELECTED_PRINCIPALS = 
        "selectedPrincipals";
    /**
     * Same text as SESS_ATTR_ROUTING_TYPE.
     */
    public static final String PARAM_ROUTING_TYPE = "routingType";
    /**
     * The request key is "numApprovers" but SESS_ATTR_NUM_APPROVERS_REQUIRED is "votesRequired",
     * so, unlike many pairs here, the request key and the session key differ.
     */
    public static final String PARAM_NUM_APPROVERS_REQUIRED = "numApprovers";

    // Reporting Parameters
    public static final String PARAM_REPORT = "report";

    // Payload Mapping Administration Parameters
    public static final String PARAM_ATTRIBUTE_TYPE = "attributeType";
    public static final String PARAM_FLEX_FIELD = "flexField";
    public static final String PARAM_PAYLOAD_ATTRIBUTE = "payloadAttribute";
    public static final String PARAM_LABEL_NAME = "labelName";
    public static final String PARAM_TASK_TYPE = "taskType";
    /**
     * "taskTypeId" is the value of four constants: this one, PARAM_RULE_TASK_TYPE_ID,
     * SESS_ATTR_TASK_DEFN_ID and SESS_ATTR_TASK_TYPE_ID.
     */
    public static final String PARAM_TASK_TYPE_ID = "taskTypeId";
    public static final String PARAM_FORM_SUBMIT = "formSubmit";
    /**
     * The value is shortened to "deletedPayloadAttr"; match by this text, not the constant name.
     */
    public static final String PARAM_DELETED_PAYLOAD_ATTRIBUTE = 
            "deletedPayloadAttr";
           
    // Rules related parameters
    public static final String PARAM_RULE_GROUP = "ruleGroup";
    public static final String PARAM_RULE_PART_TYPE = "rulePartType";
    public static final String PARAM_RULE_PART_NAME = "rulePartName";
    /**
     * Same text as SESS_ATTR_NAV_TAB; the tab values listed in that constant's comment appear as
     * the NAV_TAB_* strings further down.
     */
    public static final String PARAM_NAV_TAB = "tab";
        
    // Rule set parameters
    public static final String PARAM_PAGE_ACTION = "action";
    
    // Task list color map.
    public static final String PARAM_COLORMAP = "colorMap";
        
    // Rule set parameters
    public static final String PARAM_RULE_ID = "ruleId";
    /**
     * The rule parameters below mix the "rule" prefix with bare names such as "performAction" and
     * "setOutcome".
     */
    public static final String PARAM_RULE_ACTION = "ruleAction";
    public static final String PARAM_RULE_NAME = "ruleName";
    public static final String PARAM_RULE_START_DATE = "ruleStartDate";
    public static final String PARAM_RULE_END_DATE = "ruleEndDate";
    public static final String PARAM_RULE_PERFORM_ACTION = "performAction";
    public static final String PARAM_RULE_ASSIGNEE_NAME = "assigneeName";
    /**
     * Same text as PARAM_ASSIGNEE_TYPE.
     */
    public static final String PARAM_RULE_ASSIGNEE_TYPE = "assigneeType";
    public static final String PARAM_RULE_DYN_ASSIGN_FN = "dynAssignFn";
    public static final String PARAM_RULE_SET_OUTCOME = "setOutcome";

    public static final String PARAM_RULE_TEST_FIELD = "testField";
    public static final String PARAM_RULE_TEST_OPER = "testOp";
    public static final String PARAM_RULE_TEST_VALUE = "testValue";
    /**
     * "delTest" is also the value of RULE_ACTION_DEL_TEST, so one string serves as both a
     * parameter name and an action value.
     */
    public static final String PARAM_RULE_DEL_TEST = "delTest";
    /**
     * Duplicates PARAM_TASK_TYPE_ID.
     */
    public static final String PARAM_RULE_TASK_TYPE_ID = "taskTypeId";
    public static final String PARAM_RULE_DESC = "ruleDesc";
    /**
     * The only parameter name here that begins with a capital letter; request keys are
     * case-sensitive, so "idBrowserSearch" would not match.
     */
    public static final String PARAM_ID_BROWSER_SEARCH = "IdBrowserSearch";
    /**
     * The capital A in "reAssign" keeps it from equalling ASSIGNEE_ACTION_REASSIGN ("Reassign").
     */
    public static final String PARAM_REASSIGN = "reAssign";
    /**
     * Same text as RULE_ACTION_CANCEL.
     */
    public static final String PARAM_CANCEL = "cancel";
    
    public static final String PARAM_VACATION_START_DATE = "vacStartDate";
    public static final String PARAM_VACATION_END_DATE = "vacEndDate";

    // id browser page parameters
    public static final String PARAM_DISPLAY_CALLBACK_FIELD = 
            "popupCallbackDisplayField";
    /**
     * The three callback parameter names equal SESS_ATTR_NAME_CALLBACK_FIELD,
     * SESS_ATTR_DISPLAY_CALLBACK_FIELD and SESS_ATTR_TYPE_CALLBACK_FIELD, but not
     * SESS_ATTR_TASKTYPE_CALLBACK_FIELD, whose key is "popupCallbackField".
     */
    public static final String PARAM_NAME_CALLBACK_FIELD = 
            "popupCallbackNameField";
    public static final String PARAM_TYPE_CALLBACK_FIELD = 
            "popupCallbackTypeField";
    public static final String PARAM_INITIAL_IDENTITY = "initialIdentity";
    public static final String PARAM_SEARCH_TYPE = "searchType";
    public static final String PARAM_PRINCIPAL_TYPE = "principalType";
    /**
     * The name says selector id, but the key is "typeFieldId", the same as
     * SESS_ATTR_PRINCIPAL_SELECTOR_ID.
     */
    public static final String PARAM_PRINCIPAL_SELECTOR_ID = "typeFieldId";
    public static final String PARAM_CTX_PRINCIPAL = "contextPrincipal";
    public static final String PARAM_CTX_PRINCIPAL_TYPE = 
            "contextPrincipalType";

    public static final String PARAM_TASK_TYPE_SEARCH = "taskTypeSearch";
    /**
     * All lower case, matching SESS_ATTR_DATATYPE.
     */
    public static final String PARAM_DATATYPE = "datatype";
    public static final String PARAM_STATE = "state";
    
    // Application properties parameters
    public static final String PARAM_APP_PREF_LOGIN_IMG = "loginImg";
    /**
     * The header image, realm label and resource bundle keys are the three keys put into both
     * APPLICATION_PREF_DEFAULTS and APPLICATION_PREF_LABELS; the login image key just above is in
     * neither map, so get() on it there returns null.
     */
    public static final String PARAM_APP_PREF_HDR_IMG = "hdrImg";
    public static final String PARAM_APP_PREF_REALM_LABEL_KEY = 
            "realmLabelKey";
    public static final String PARAM_APP_PREF_RESOURCE_BUNDLE = 
            "resourceBundle";
    public static final String PARAM_SORT_COLUMN = "sortColumn";
    public static final String PARAM_SORT_ORDER = "sortOrder";

    // User preferences parameters
    public static final String USER_PREF_PREFIX = "usrPrf";
    /**
     * Each user preference key is the prefix joined to a suffix with no separator, e.g. "usrPrf" +
     * "maxPageRows" gives "usrPrfmaxPageRows". Joining two constants is itself a constant
     * expression, so these fields can serve as switch case labels.
     */
    public static final String PARAM_USER_PREF_MAX_PAGE_ROWS = 
            USER_PREF_PREFIX + "maxPageRows";
    public static final String PARAM_USER_PREF_DISPLAY_CHART = 
            USER_PREF_PREFIX + "displayChart";
    public static final String PARAM_USER_PREF_SHOW_FOLDERS = 
            USER_PREF_PREFIX + "displayFolders";
    public static final String PARAM_USER_PREF_PAGE_HEIGHT = 
            USER_PREF_PREFIX + "pageHeight";
    public static final String PARAM_USER_PREF_INBOX_SORT_FIELD = 
            USER_PREF_PREFIX + "inboxSortField";
    public static final String PARAM_USER_PREF_INBOX_SORT_ORDER = 
            USER_PREF_PREFIX + "inboxSortOrder";
    /**
     * The column keys get a numeric index appended, as the USER_PREF_DEFAULTS block shows:
     * PARAM_USER_PREF_INBOX_COL + 3 gives "usrPrfinboxCol3". The bare key has no default of its
     * own.
     */
    public static final String PARAM_USER_PREF_INBOX_COL = 
            USER_PREF_PREFIX + "inboxCol";
    /**
     * The session key SESS_ATTR_TASK_LIST_SHOW_ACTIONS is "taskListShowActions", a different
     * string from this "usrPrfshowActions".
     */
    public static final String PARAM_USER_PREF_SHOW_ACTIONS = 
            USER_PREF_PREFIX + "showActions";   
    
    // Payload Mapping Administration Parameters
    public static final String PARAM_MAPPING_MANAGER_SUBMIT = 
            "payloadMappingSubmit";
            
    // Custom View parameters
    public static final String PARAM_VIEW_ID = "viewId";
    public static final String PARAM_VIEW_GRANT_ID = "viewGrantId";
    public static final String PARAM_SOURCE_PAGE = "sourcePage";
    public static final String PARAM_HOME_TAB = "homeTab";
    /**
     * The value is "grantedName", not the "viewGrantName" the constant name suggests.
     */
    public static final String PARAM_VIEW_GRANT_NAME = "grantedName";
        
    // Advanced Search parameters
    public static final String PARAM_SELECTED_COLUMN = "selectedCol";
    public static final String PARAM_VALID_COLUMNS_KEY = "validColsKey";
    public static final String PARAM_SELECTED_COLUMNS_KEY = 
            "selectedColsKey";
    public static final String PARAM_COLUMN_SELECT_TABLE_ID = "colSelectTableId";
    public static final String PARAM_COLUMN_SELECT_FIELD_NAME = 
            "colSelectFieldName";
            
    /**
     * "reloadForTaskType" is a different key from PARAM_TASK_TYPE ("taskType").
     */
    public static final String PARAM_RELOAD_FOR_TASK_TYPE_CHANGE = "reloadForTaskType";

    // Application session attributes.
    public static final String SESS_ATTR_WORKFLOW_CONTEXT = 
            "workflowContext";
    /**
     * Differs from SESS_ATTR_WORKFLOW_CONTEXT ("workflowContext") only in its first word, so a
     * slip between the two names reads or overwrites the other session attribute.
     */
    public static final String SESS_ATTR_WORKLIST_CONTEXT = 
            "worklistContext";
    public static final String SESS_ATTR_CURRENT_USER = "currentUser";
    public static final String SESS_ATTR_CURRENT_GROUP = "currentGroup";
    /**
     * The chart keeps its own list under "chartTaskList", apart from "taskList".
     */
    public static final String SESS_ATTR_TASK_LIST = "taskList";
    public static final String SESS_ATTR_CHART_TASK_LIST = 
            "chartTaskList";    
    /**
     * Same text as PARAM_TASK_LIST_VIEW_NAME.
     */
    public static final String SESS_ATTR_TASK_LIST_VIEW_NAME = "viewName";
    public static final String SESS_ATTR_TASK_LIST_VIEW_DISPLAY_NAME = 
            "viewDisplayName";
    /**
     * The standard, own and other view keys are three separate session slots.
     */
    public static final String SESS_ATTR_TASK_LIST_STD_VIEW = 
            "standardView";
    public static final String SESS_ATTR_TASK_LIST_MY_VIEW = "myView";
    public static final String SESS_ATTR_TASK_LIST_OTHER_VIEW = 
            "otherView";
    
    public static final String SESS_ATTR_TASK_VERSION = "taskVersion";
    public static final String SESS_ATTR_TASK_SECTION = "taskSection";
    /**
     * Stored under its own key, separate from "taskVersion".
     */
    public static final String SESS_ATTR_TASK_MAX_VERSION = 
            "taskMaxVersion";
    public static final String SESS_ATTR_CURRENT_TASK = "currentTask";
    public static final String SESS_ATTR_CURRENT_PARENT_HISTORY = 
            "currentParentHistory";
    public static final String SESS_ATTR_CURRENT_TASK_HISTORY = 
            "currentTaskHistory";
    public static final String SESS_ATTR_TASK_BP_LIST = "taskBPList";
    public static final String SESS_ATTR_KEYWORDS = "keywords";
    public static final String SESS_ATTR_ERROR_MESSAGE = "errorMessage";
    public static final String SESS_ATTR_LOOKEDUP_USERS = "lookedupUsers";
    public static final String SESS_ATTR_LOOKEDUP_PRINCIPALS = 
            "lookedupPrincipals";
    /**
     * Exception message and stack trace go under two keys, separate from the "errorMessage" key
     * above.
     */
    public static final String SESS_ATTR_EXCEPTION_MESSAGE = 
            "exceptionMessage";
    public static final String SESS_ATTR_EXCEPTION_STACK_TRACE = 
            "exceptionStackTrace";
    public static final String SESS_ATTR_AUTHENTICATION_MODE = 
            "authenticationMode";
    /**
     * Same text as PARAM_HOME_URL.
     */
    public static final String SESS_ATTR_HOME_URL = "homeurl";
    public static final String SESS_ATTR_TASK_LIST_SHOW_CHART = 
            "showListChart";
    public static final String SESS_ATTR_TASK_LIST_SHOW_FOLDER = 
            "showListFolder";
    public static final String SESS_ATTR_REQUEST_STATUS = "requestStatus";

    // The section.
    public static final String SESS_ATTR_NAV_SECTION = "section";
    // The mode. For example "list", "edit", "create".
    public static final String SESS_ATTR_NAV_MODE = "mode";
    // The tab. For example "general", "filter", "columns", "chart".
    public static final String SESS_ATTR_NAV_TAB = "tab";
            
    // Rule set attributes
    public static final String SESS_ATTR_PAGE_ACTION = "action";

    // Attribute for rule set colors in task list
    public static final String SESS_ATTR_COLORMAP = "colorMap";

    /**
     * The session key is "requestURL", separate from PARAM_REDIRECT_URL's "redirectURL".
     */
    public static final String SESS_ATTR_REQUEST_URL = "requestURL";
    public static final String SESS_ATTR_HEADER_NAV_URL = "headerNavURL";

    // TaskContext attributes
    public static final String SESS_ATTR_TASKTYPE_LIST = "taskTypeList";
    /**
     * SESS_ATTR_TASK_DEFN_ID and SESS_ATTR_TASK_TYPE_ID both hold "taskTypeId", so they name one
     * session slot; storing through one replaces what the other reads.
     */
    public static final String SESS_ATTR_TASK_DEFN_ID = "taskTypeId";
    /**
     * The key "popupCallbackField" differs from the three PARAM_*_CALLBACK_FIELD names.
     */
    public static final String SESS_ATTR_TASKTYPE_CALLBACK_FIELD = 
            "popupCallbackField";
    public static final String SESS_ATTR_TASKTYPE_DEFN = "taskTypeDefn";
    public static final String SESS_ATTR_TASKTYPE_KEYWORDS = 
            "taskTypeKeyword";
    public static final String SESS_ATTR_TASKTYPE_SORT_FIELD = 
            "taskTypeSortField";
    public static final String SESS_ATTR_TASKTYPE_SORT_ORDER = 
            "taskTypeSortOrder";
    public static final String SESS_ATTR_TASKTYPE_SELECTED = 
            "taskTypeSelected";
    public static final String SESS_ATTR_TASKTYPE_SELECTED_LIST = 
            "taskTypeSelectedList";
    /**
     * Holds the "popUpTitle" key, whose capital U the other keys here lack.
     */
    public static final String SESS_ATTR_POP_UP_TITLE = "popUpTitle";

    // Custom View related attributes
    public static final String SESS_ATTR_SELECTED_PRINCIPALS = 
            "selectedPrincipals";
    public static final String SESS_ATTR_CURRENT_ASSIGNEES = 
            "currentAssignees";    
    public static final String SESS_ATTR_RULE_LIST = "ruleList";
    public static final String SESS_ATTR_PARTICIPANT = "participant";
    public static final String SESS_ATTR_RULE_DETAIL = "ruleDetail";    
    public static final String SESS_ATTR_OWNED_GROUP_LIST = "ownedGroups";
    public static final String SESS_ATTR_REPORT_DISPLAY_LIST = 
            "reportDisplayList";
    public static final String SESS_ATTR_REPORT_DISPLAY = "reportDisplay";
    public static final String SESS_ATTR_REPORT_OUTPUT = "reportOutput";
    public static final String SESS_ATTR_STANDARD_VIEW_LIST = 
            "standardViewList";
    public static final String SESS_ATTR_LABEL_USAGE_LIST = 
            "attrLabelUsageList";
    
    /**
     * The key is the short "attrList", with no payload wording despite the constant name.
     */
    public static final String SESS_ATTR_PAYLOAD_ATT_LIST = "attrList";
    public static final String SESS_ATTR_PAYLOAD_MAPPINGS_LIST = 
            "payloadMappings";   
    /**
     * Duplicates SESS_ATTR_TASK_DEFN_ID.
     */
    public static final String SESS_ATTR_TASK_TYPE_ID = "taskTypeId";
    public static final String SESS_ATTR_CTX_USER = "ctxUser";
    public static final String SESS_ATTR_VACATION_INFO = "vacationInfo";
    public static final String SESS_ATTR_TASK_ACTION = "taskAction";
    public static final String SESS_ATTR_ROUTING_TYPE = "routingType";
    public static final String SESS_ATTR_ROUTING_ACTION = "routingAction";
    public static final String SESS_ATTR_TASK_COMMENTS = "taskComments";
    /**
     * The value "votesRequired" does not match PARAM_NUM_APPROVERS_REQUIRED's "numApprovers".
     */
    public static final String SESS_ATTR_NUM_APPROVERS_REQUIRED = 
            "votesRequired";

    // Rule/Route related attributes
    public static final String SESS_ATTR_TASK_ATTRS = "taskAttrs";
    public static final String SESS_ATTR_RULE_OP_MAP = "ruleOpMap";
    public static final String SESS_ATTR_TASK_OUTCOMES = "taskOutcomes";
    public static final String SESS_ATTR_TASK_OUTCOME_LABELS = 
            "taskOutcomeLabels";
    public static final String SESS_ATTR_DYN_ASSIGN_PATTERNS = 
            "dynAssignPatterns";
    public static final String SESS_ATTR_DYN_ASSIGN_LABELS = "dynAssignLabels";
    /**
     * The key is "idBrowserSetup", not a name built from the constant.
     */
    public static final String SESS_ATTR_IDENTITY_BROWSER = "idBrowserSetup";
    
    /**
     * This name lacks the ATTR_ segment of its neighbours; its key is "payloadMappingMgr".
     */
    public static final String SESS_PAYLOAD_MAPPING_MANAGER = 
        "payloadMappingMgr";
    
    /**
     * The three callback keys equal the matching PARAM_*_CALLBACK_FIELD values, so a request
     * parameter and its session attribute share a key.
     */
    public static final String SESS_ATTR_NAME_CALLBACK_FIELD = 
            "popupCallbackNameField";
    public static final String SESS_ATTR_DISPLAY_CALLBACK_FIELD = 
            "popupCallbackDisplayField";
    public static final String SESS_ATTR_TYPE_CALLBACK_FIELD = 
            "popupCallbackTypeField";    
    // Preferences related attributes
    public static final String SESS_ATTR_APP_PREFS_LABELS = 
            "appPrefsLabels";
    /**
     * Singular "appPref" here but plural "appPrefs" in the labels key, so the two keys differ by
     * more than their last word.
     */
    public static final String SESS_ATTR_APP_PREFS_VALUES = 
            "appPrefValues";
    /**
     * "formSubmitted" is a different key from PARAM_FORM_SUBMIT's "formSubmit".
     */
    public static final String SESS_ATTR_FORM_SUBMITTED = "formSubmitted";
    
        
    public static final String SESS_ATTR_DATATYPE = "datatype";
    public static final String SESS_ATTR_INITIAL_IDENTITY = 
            "initialIdentity";
    public static final String SESS_ATTR_PRINCIPAL_SELECTOR_ID = 
            "typeFieldId";

     public static final String SESS_ATTR_OPERATOR_LABEL_MAP = 
            "operatorLabelMap";
     public static final String SESS_ATTR_OPERATOR_LISTS_MAP = 
            "operatorListsMap";
     /**
      * The advanced-search and chart predicate queries use separate keys.
      */
     public static final String SESS_ATTR_ADV_PREDICATE_QUERY = 
            "advPredicateQuery";
     public static final String SESS_ATTR_CHART_PREDICATE_QUERY = 
            "chartPredicateQuery";
     public static final String SESS_ATTR_PREDICATE_JOIN_OPER = 
            "predicateJoinOper";
            
    public static final String SESS_ATTR_USER_VIEW_DETAIL = 
            "userViewDetail";            
    public static final String SESS_ATTR_USER_VIEW_LIST = 
            "userViewList";
    public static final String SESS_ATTR_PROXY_VIEW_LIST = 
            "proxyViewList";
    /**
     * The key is "proxyViewDetail", not the "userViewGrant" the constant name suggests;
     * SESS_ATTR_PROXY_VIEW_LIST is "proxyViewList".
     */
    public static final String SESS_ATTR_USER_VIEW_GRANT = 
            "proxyViewDetail"; 
    public static final String SESS_ATTR_VIEW_EXTRA_FILTER = 
            "viewExtraFilter";
    public static final String SESS_ATTR_VIEW_COLUMNS = "viewColumns";
    
    public static final String SESS_ATTR_CAN_REASSIGN = "canReassign";
    /**
     * "canReassign" and "doReassign" are separate keys, and neither equals PARAM_REASSIGN's
     * "reAssign".
     */
    public static final String SESS_ATTR_DO_REASSIGN = "doReassign";
            
    public static final String SESS_ATTR_TASK_TYPE_PAYLOAD_MAPPING = "taskTypePayloadMapping";
    public static final String SESS_ATTR_ADV_SEARCH_TASK_TYPE = "advancedSearchTaskType";
      
    /**
     * The filter fields, operators and values keys form a set of three.
     */
    public static final String SESS_ATTR_TASK_FILTER_FIELDS = 
            "taskFilterFields";
    public static final String SESS_ATTR_TASK_FILTER_OPS = "taskFilterOps";    
    public static final String SESS_ATTR_TASK_FILTER_VALUES = 
            "taskFilterValues";
    public static final String SESS_ATTR_STD_TASK_ATTRS = "taskStdAttrs";
    public static final String SESS_ATTR_TASK_DISPLAY_COLS = 
            "taskDisplayCols";
    /**
     * Shares no text with PARAM_USER_PREF_SHOW_ACTIONS.
     */
    public static final String SESS_ATTR_TASK_LIST_SHOW_ACTIONS = 
            "taskListShowActions";
    public static final String SESS_ATTR_USER_PREFS = "userPrefs";  
    public static final String SESS_ATTR_INBOX_COLUMNS = "inboxCols";      
       
    // Login failure code.
    public static final String MESSAGE_LOGIN_FAILED = "LOGIN_FAILED";
    /**
     * Each message code repeats its constant name after "MESSAGE_", e.g. MESSAGE_SESSION_TIMEDOUT
     * is "SESSION_TIMEDOUT".
     */
    public static final String MESSAGE_SESSION_TIMEDOUT = 
            "SESSION_TIMEDOUT";
    public static final String MESSAGE_EXP_DATE_FROM_FILTER_ERROR = 
            "EXP_DATE_FROM_FILTER_ERROR";
    public static final String MESSAGE_EXP_DATE_TO_FILTER_ERROR = 
            "EXP_DATE_TO_FILTER_ERROR";
    public static final String MESSAGE_TASK_DETAILS_ERROR = 
            "TASK_DETAILS_ERROR";

    // Source form.
    public static final String SOURCE_FORM_LISTING = "Listing";
    public static final String SOURCE_FORM_DETAILS = "Details";

    // Assignee action
    public static final String ASSIGNEE_ACTION_VIEW = "View";
    public static final String ASSIGNEE_ACTION_LOOKUP = "Lookup";
    /**
     * "Reassign" with a capital R differs from PARAM_REASSIGN's "reAssign".
     */
    public static final String ASSIGNEE_ACTION_REASSIGN = "Reassign";
    
    // Routing action
    public static final String ROUTING_ACTION_ROUT = "Rout";
    /**
     * The routing action values are spelled three ways: "Rout", "viewRout" and "lookupRoute".
     */
    public static final String ROUTING_ACTION_VIEW = "viewRout";
    public static final String ROUTING_ACTION_LOOKUP = "lookupRoute";

    // Request info action
    public static final String REQUEST_INFO_ACTION_VIEW = "View";
    /**
     * "View" is also the value of ASSIGNEE_ACTION_VIEW, ATTACHMENT_VIEW and COMMENTS_VIEW.
     */
    public static final String REQUEST_INFO_ACTION_REQUEST = "Request";

    // Task display
    public static final String TASK_ATTRIB_PRIORITY = "priority";
    public static final String TASK_ATTRIB_ID_KEY = "identificationKey";

    // Task details sections.
    public static final String TASK_SECTION_ATTRIBUTES = "attribute";
    public static final String TASK_SECTION_PAYLOAD = "payload";
    public static final String TASK_SECTION_ATTACHMENT = "attachment";
    public static final String TASK_SECTION_HISTORY = "history";
    public static final String TASK_SECTION_SUBTASK = "subTask";

    // Attachment actions.
    public static final String ATTACHMENT_ADD_URL = "Add";
    /**
     * "Add" is shared with COMMENTS_ADD. The attachment values are capitalized, so "Delete"
     * differs from the lower-case "delete" of the page, rule and mode constants.
     */
    public static final String ATTACHMENT_UPLOAD_FILE = "Upload";
    public static final String ATTACHMENT_DOWNLOAD_FILE = "Download";
    public static final String ATTACHMENT_DELETE = "Delete";
    public static final String ATTACHMENT_VIEW = "View";

    // Comments actions.
    public static final String COMMENTS_ADD = "Add";
    public static final String COMMENTS_VIEW = "View";

    // File upload directory.
    public static final String FILE_UPLOAD_DIRECTORY = "upload/";

    // Images.
    public static final String IMG_ARROW_UP = "up.gif";
    public static final String IMG_ARROW_DOWN = "down.gif";
    /**
     * Some image constants carry the "img/" folder and others are bare file names, so code that
     * joins them with a base path gets different depths.
     */
    public static final String IMG_LOGIN = "img/login.jpg";
    /**
     * Default value for the header image preference in APPLICATION_PREF_DEFAULTS.
     */
    public static final String IMG_BRANDING = "img/oralogoWhite.png";
    
    public static final String IMG_LOV = "lov.gif";
    public static final String IMG_CROSS = "cross.jpg";  
    public static final String IMG_DELETE_ITEM = "img/itemDelete.gif"; 

    // Authenticaion failure.
    public static final int EXCEPTION_CODE_AUTHENTICATON_FAILURE = 
            10528;

    // Task actions.
    public static final String TASK_ACTION_UPDATE_PAYLOAD = 
            "Update Payload";
    /**
     * Element, namespace and value keys form a set of three.
     */
    public static final String TASK_PAYLOAD_UPDATE_ELEMENT = 
            "PayloadUpdateElement";
    public static final String TASK_PAYLOAD_UPDATE_NAMESPACE = 
            "PayloadUpdateNamespace";
    public static final String TASK_PAYLOAD_UPDATE_VALUE = 
            "PayloadUpdateValue";

    public static final String AUTH_MODE_DIRECT = "direct";
    public static final String AUTH_MODE_OTHER = "other";
    // Parameter values.
    public static final String PARAM_VALUE_ALL = "All";
    /**
     * These match what String.valueOf gives for a boolean, the form used in USER_PREF_DEFAULTS, so
     * "true".equals(map value) works on those defaults.
     */
    public static final String PARAM_VALUE_TRUE = "true";
    public static final String PARAM_VALUE_FALSE = "false";
    public static final String PARAM_VALUE_SIMPLE = "simple";
    public static final String PARAM_VALUE_SEQUENTIAL = "sequential";
    public static final String PARAM_VALUE_PARALLEL = "parallel";
    public static final String PARAM_VALUE_SEARCH = "search";
    public static final String PARAM_VALUE_ADD = "add";    
    /**
     * Same text as NAV_MODE_DELETE, PAGE_ACTION_DELETE and RULE_ACTION_DELETE.
     */
    public static final String PARAM_VALUE_DELETE = "delete";    
    
    // Folder Status values
    public static final String FOLDER_STATUS_COLLAPSED = "collapsed";
    /**
     * These state values end in "ed", unlike the "expand" and "collapse" parameter names.
     */
    public static final String FOLDER_STATUS_EXPANDED = "expanded";
    
    // Application status messages
    public static final String REQUEST_STATUS_NONE = "none";
    /**
     * Three status values, all lower case.
     */
    public static final String REQUEST_STATUS_SUCCESS = "success";
    public static final String REQUEST_STATUS_FAILURE = "failure";

    // Preferences page sections.
    public static final String NAV_SECTION_PREFS_VACATION = "vacation";
    public static final String NAV_SECTION_PREFS_MYRULES = "myRules";
    public static final String NAV_SECTION_PREFS_GROUPRULES = "groupRules";
    public static final String NAV_SECTION_PREFS_CUSTOMVIEWS = 
            "customViews";
    public static final String NAV_SECTION_PREFS_DISPLAYPREFS = 
            "displayPrefs";
    public static final String NAV_SECTION_PREFS_APPEARANCEPREFS = 
            "appearancePrefs";

    // Admin page sections.
    public static final String NAV_SECTION_ADMIN_MANAGERULES = "manageRules";
    /**
     * The three admin sections; "manageRules" is also HOME_MANAGE_RULES.
     */
    public static final String NAV_SECTION_ADMIN_PAYLOADMAP = "payloadMap";  
    public static final String NAV_SECTION_ADMIN_APPPREFS = "appPrefs";

    // Reports page sections.
    public static final String NAV_SECTION_REPORTS_STANDARD = "standard";
    public static final String NAV_SECTION_REPORTS_CUSTOM = "custom";
    public static final String NAV_SECTION_REPORTS_EXECUTE = "execute";

    /**
     * NAV_MODE_CREATE and NAV_MODE_DELETE equal the matching PAGE_ACTION_* and RULE_ACTION_*
     * values.
     */
    public static final String NAV_MODE_LIST = "list";
    public static final String NAV_MODE_CREATE = "create";
    public static final String NAV_MODE_COPY = "copy";
    public static final String NAV_MODE_EDIT = "edit";
    public static final String NAV_MODE_DETAILS = "details";
    public static final String NAV_MODE_MANAGE = "manage";
    public static final String NAV_MODE_INPUT = "input";
    public static final String NAV_MODE_OUTPUT = "output";
    public static final String NAV_MODE_PROCESS = "process";
    public static final String NAV_MODE_DELETE = "delete";
    public static final String NAV_MODE_HIDE = "hide";
    public static final String NAV_MODE_UNHIDE = "unhide";
    public static final String NAV_MODE_BRIEF = "brief";
    
    /**
     * The select mode values are "single" and "multi".
     */
    public static final String NAV_SELECT_MODE_SINGLE = "single";
    public static final String NAV_SELECT_MODE_MULTI = "multi";
    /**
     * These tab values are the ones named in SESS_ATTR_NAV_TAB's comment, plus "grantees" and
     * "sharing".
     */
    public static final String NAV_TAB_GENERAL = "general";
    public static final String NAV_TAB_FILTER = "filter";
    public static final String NAV_TAB_COLUMNS = "columns";
    public static final String NAV_TAB_CHART = "chart";
    public static final String NAV_TAB_GRANTEES = "grantees";
    public static final String NAV_TAB_SHARING = "sharing";
    public static final String HOME_MY_TASKS = "myTasks";
    public static final String HOME_MY_STAFF_TASKS = "myStaffTasks";
    public static final String HOME_ADMINISTRATION_TASKS = 
            "administrationTasks";
    public static final String HOME_INITIATED_TASKS = "initiatedTasks";
    /**
     * Same text as NAV_SECTION_ADMIN_MANAGERULES.
     */
    public static final String HOME_MANAGE_RULES = "manageRules";
    public static final String HOME_FLEX_FIELD_MAPPINGS = 
            "flexFieldMappings";
    public static final String HOME_APPLICATION_PREFERENCES = 
            "applicationPreferences";
    public static final String DISPLAY_MY_STAFF_TASKS_TAB = 
            "displayMyStaffTasksTab";
    public static final String DISPLAY_ADMINISTRATION_TASKS_TAB = 
            "displayAdministrationTasksTab";
            
    /**
     * "update", "delete" and "create" also appear as rule actions and nav modes.
     */
    public static final String PAGE_ACTION_UPDATE = "update";
    public static final String PAGE_ACTION_DELETE = "delete";
    public static final String PAGE_ACTION_CREATE = "create";
            
    /**
     * RULE_ACTION_DEL_TEST shares "delTest" with PARAM_RULE_DEL_TEST.
     */
    public static final String RULE_ACTION_DELETE = "delete";
    public static final String RULE_ACTION_MOVEUP = "moveup";
    public static final String RULE_ACTION_MOVEDN = "movedn";
    public static final String RULE_ACTION_CREATE = "create";
    public static final String RULE_ACTION_UPDATE = "update";
    public static final String RULE_ACTION_CANCEL = "cancel";
    public static final String RULE_ACTION_ADD_TEST = "addTest";
    public static final String RULE_ACTION_DEL_TEST = "delTest";

    // default max rows 
    public static final String TASKLIST_LAST_PAGING_ROW = "endRow";
    public static final String TASKLIST_FIRST_PAGING_ROW = "startRow";
    /**
     * This int also becomes the page rows preference default: String.valueOf(10) gives "10" in
     * USER_PREF_DEFAULTS.
     */
    public static final int TASKLIST_MAX_ROWS_PER_PAGE = 10;
    
    /**
     * Written as an ISO 8601 duration, here seven days.
     */
    public static final String TASK_ACTION_RENEW_DURATION = "P7D";
    
    // used to pass reference to request page.(task type advance search)
    public static final String TASKLIST_REQUEST_PAGE = "TasklistRequestPage";
    
    /**
     * Same text as SERVLET_ADVANCED_SEARCH, but differs in case from SOURCE_PAGE_ADVANCED_SEARCH's
     * "advancedSearch".
     */
    public static final String ADVANCE_SEARCH_PAGE_STRING = "AdvancedSearch"; 
   
    public static final String SEARCH_PAGE_STRING = "Search";

    // used to separate task list background colors 
    public static final String COLORMAP_DELIMITER = ";";
    // used to separate task list background color field separator
    public static final String COLORMAP_FIELD_DELIMITER = ":";
    
    /**
     * "Any" differs from PARAM_VALUE_ALL's "All".
     */
    public static final String TASK_STATE_ANY = "Any";
    
    // Defined literals for TaskType
    public static final String TASKTYPE_ID = "Id";
    public static final String TASKTYPE_NAME = "Name";
    public static final String TASKTYPE_PROCESS = "ProcessName";
    /**
     * The sort field default refers to TASKTYPE_NAME, so it follows any change to that value.
     */
    public static final String TASKTYPE_LIST_SORT_FIELD_DEFAULT = TASKTYPE_NAME;
    /**
     * A separate "ASC" literal rather than a reference to SORT_ORDER_ASCENDING, so changing that
     * constant does not change this default.
     */
    public static final String TASKTYPE_LIST_SORT_ORDER_DEFAULT = "ASC";

    
    //Search id type values for reassign,delegate and unrestricted search
    public static final String BROWSER_SEARCH_reassign ="reassign";
    /**
     * The search type values are all lower case, as are the name suffixes.
     */
    public static final String BROWSER_SEARCH_delegate ="delegate";
    public static final String BROWSER_SEARCH_unrestricted ="unrestricted";    
                                        
    /**
     * The state values are "new", "saved" and "deleted".
     */
    public static final String STATE_new = "new";
    public static final String STATE_saved = "saved";
    public static final String STATE_deleted = "deleted";
    
    /**
     * Upper-case "DESC" and "ASC"; SORT_ORDER_ASCENDING is also the inbox sort order default.
     */
    public static final String SORT_ORDER_DESCENDING = "DESC";
    public static final String SORT_ORDER_ASCENDING = "ASC";

    /**
     * Default for the resource bundle preference in APPLICATION_PREF_DEFAULTS.
     */
    public static final String APPLICATION_RESOURCE_BUNDLE = 
            "oracle.bpel.services.workflow.resource.WorkflowResourceBundle";
    /**
     * Default for the realm label key preference.
     */
    public static final String APPLICATION_LOGIN_REALM_LABEL = 
            "LABEL_LOGIN_REALM";

    public static final String APPLICATION_USERNAME = 
            "WORKLIST_APP_PREFS_DUMMY_USER";
    public static final String APPLICATION_REALM = 
            "WORKLIST_APP_PREFS_DUMMY_REALM";
              
    /**
     * A raw HashMap, so get() returns Object and callers cast to String. The map must be declared
     * above the static block that fills it: a static initializer that reads a field by its simple
     * name before its declaration will not compile.
     */
    public static final Map APPLICATION_PREF_DEFAULTS = new HashMap();
    public static final Map APPLICATION_PREF_LABELS = new HashMap();
    
    static {
        // Maps each preference key to its default, e.g. "hdrImg" to IMG_BRANDING and
        // "realmLabelKey" to "LABEL_LOGIN_REALM".
        APPLICATION_PREF_DEFAULTS.put(PARAM_APP_PREF_HDR_IMG, IMG_BRANDING);
        APPLICATION_PREF_DEFAULTS.put(PARAM_APP_PREF_REALM_LABEL_KEY, APPLICATION_LOGIN_REALM_LABEL);
    
        APPLICATION_PREF_DEFAULTS.put(PARAM_APP_PREF_RESOURCE_BUNDLE, APPLICATION_RESOURCE_BUNDLE);
        
        // The labels map gets exactly the three keys of the defaults map, so both have the same
        // key set; HashMap gives no iteration order, so anything listing them must sort the keys
        // itself.
        APPLICATION_PREF_LABELS.put(PARAM_APP_PREF_HDR_IMG, "LABEL_APPPREF_HDR_IMG");
        APPLICATION_PREF_LABELS.put(PARAM_APP_PREF_REALM_LABEL_KEY, "LABEL_APPPREF_REALM_KEY");
        APPLICATION_PREF_LABELS.put(PARAM_APP_PREF_RESOURCE_BUNDLE, "LABEL_APPPREF_RESOURCE_BUNDLE");
    }
    
    /**
     * Filled by the next block with fifteen entries, every value a String.
     */
    public static final Map USER_PREF_DEFAULTS = new HashMap();
    static {
        // String.valueOf turns the int 10 into "10" and the booleans into "false" and "true", so
        // all defaults are stored as text.
        USER_PREF_DEFAULTS.put(PARAM_USER_PREF_MAX_PAGE_ROWS, String.valueOf(TASKLIST_MAX_ROWS_PER_PAGE));
        USER_PREF_DEFAULTS.put(PARAM_USER_PREF_DISPLAY_CHART, String.valueOf(false));
        USER_PREF_DEFAULTS.put(PARAM_USER_PREF_SHOW_FOLDERS, String.valueOf(true));
        // The page height default is the literal text "550".
        USER_PREF_DEFAULTS.put(PARAM_USER_PREF_PAGE_HEIGHT, "550");
        // The sort field default, "taskNumber", is also column 0.
        USER_PREF_DEFAULTS.put(PARAM_USER_PREF_INBOX_SORT_FIELD, "taskNumber");
        USER_PREF_DEFAULTS.put(PARAM_USER_PREF_INBOX_SORT_ORDER, SORT_ORDER_ASCENDING);
        USER_PREF_DEFAULTS.put(PARAM_USER_PREF_SHOW_ACTIONS, String.valueOf(true));
        // String plus int joins the index as text, so PARAM_USER_PREF_INBOX_COL + 0 becomes
        // "usrPrfinboxCol0". Indices 0 to 7 leave no gap, so a loop that steps from 0 until a key
        // is missing finds eight default columns.
        USER_PREF_DEFAULTS.put(PARAM_USER_PREF_INBOX_COL+0, "taskNumber");
        USER_PREF_DEFAULTS.put(PARAM_USER_PREF_INBOX_COL+1, "title");
        USER_PREF_DEFAULTS.put(PARAM_USER_PREF_INBOX_COL+2, "priority");
        USER_PREF_DEFAULTS.put(PARAM_USER_PREF_INBOX_COL+3, "assigneeUsers");
        USER_PREF_DEFAULTS.put(PARAM_USER_PREF_INBOX_COL+4, "assigneeGroups");
        // "State" is capitalized, unlike the other column names.
        USER_PREF_DEFAULTS.put(PARAM_USER_PREF_INBOX_COL+5, "State");
        USER_PREF_DEFAULTS.put(PARAM_USER_PREF_INBOX_COL+6, "createdDate");
        USER_PREF_DEFAULTS.put(PARAM_USER_PREF_INBOX_COL+7, "expirationDate");
    }

    /**
     * Lower-case "advancedSearch", unlike ADVANCE_SEARCH_PAGE_STRING's "AdvancedSearch"; equals()
     * is case-sensitive, so the two never match.
     */
    public static final String SOURCE_PAGE_ADVANCED_SEARCH = "advancedSearch";
    public static final String SOURCE_PAGE_VIEW_EDIT = "viewEdit";
    
    // Maximum of comma separated searchable reportees (including manager)
    public static final int NUM_SEARCHABLE_REPORTEE_LEVELS = 1;

}
