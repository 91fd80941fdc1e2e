/*
 * Holds the string and number keys that the servlets and JSPs share: page paths for forwards,
 * servlet names for HTTP redirects, request parameter names, session attribute names, message
 * codes, action values and paging settings. A page and a servlet agree on a value only when both
 * use the same constant, so a renamed value must match what the pages send and read. Two values
 * are read from process properties once, when the class is loaded; all others are fixed literals.
 */
package SolriRo;

import oracle.tip.pc.infra.PCProperties;

/**
 * Worklist application constants.
 */
public class AppConstants {
    /**
     * Context-relative paths passed to the request dispatcher, so each must start with a slash and
     * name a JSP in the web application root.
     */
    public static final String PAGE_LOGIN_JSP            = "/Login.jsp";
    public static final String PAGE_USER_INFO_JSP        = "/UserInfo.jsp";
    public static final String PAGE_TASK_LIST_JSP        = "/TaskList.jsp";
    public static final String PAGE_TASK_DETAILS_JSP     = "/TaskDetails.jsp";
    public static final String PAGE_TASK_ASSIGNEES_JSP   = "/TaskAssignees.jsp";
    public static final String PAGE_TASK_ATTACHMENT_JSP  = "/TaskAttachment.jsp";
    public static final String PAGE_TASK_COMMENTS_JSP    = "/TaskComments.jsp";
    public static final String PAGE_TASK_HISTORY_JSP     = "/TaskHistory.jsp";
    public static final String PAGE_REQUEST_INFO_JSP     = "/RequestInfo.jsp";
    public static final String PAGE_ERROR_JSP            = "/Error.jsp";
    public static final String PAGE_TASK_ROUTING_JSP     = "/TaskRouting.jsp";
    public static final String PAGE_SUBTASKS_JSP         = "/SubTasks.jsp";
    public static final String PAGE_ADVANCE_SEARCH_JSP   = "/AdvanceSearch.jsp";
    public static final String PAGE_TASK_FIELDS_JSP      = "/TaskFields.jsp";

    /**
     * Relative servlet names used as HTTP redirect targets. Login also compares the last URI
     * segment with SERVLET_LOGIN to decide whether a session-less request may carry a return page.
     */
    public static final String SERVLET_LOGIN             = "Login";
    public static final String SERVLET_TASK_LIST         = "TaskList";
    public static final String SERVLET_TASK_ASSIGNEE     = "TaskAssignee";
    public static final String SERVLET_TASK_DETAILS      = "TaskDetails";
    public static final String SERVLET_TASK_ATTACHMENT   = "TaskAttachment";
    public static final String SERVLET_TASK_COMMENTS     = "TaskComments";
    public static final String SERVLET_TASK_HISTORY      = "TaskHistory";
    public static final String SERVLET_REQUEST_INFO      = "RequestInfo";
    public static final String SERVLET_ERROR             = "Error";
    public static final String SERVLET_SUBTASKS          = "SubTasks";
    public static final String SERVLET_ADVANCED_SEARCH   = "AdvanceSearch";
    public static final String SERVLET_TASK_FIELDS       = "TaskFields";

    /**
     * Request parameter names read with getParameter. PARAM_HOME_URL and SESS_ATTR_HOME_URL share
     * the value "homeurl", and PARAM_TASK_LIST_SHOW_CHART and SESS_ATTR_TASK_LIST_SHOW_CHART share
     * "showListChart", but one names a request parameter and the other a session attribute.
     */
    public static final String PARAM_LOGIN_USER          = "user";
    public static final String PARAM_LOGIN_PASSWORD      = "password";
    public static final String PARAM_TASK_ID             = "taskId";
    public static final String PARAM_TASK_VERSION        = "taskVersion";
    public static final String PARAM_TASK_SECTION        = "taskSection";
    public static final String PARAM_DELEGATEE           = "delegatees";
    public static final String PARAM_TASK_ACTION         = "taskAction";
    public static final String PARAM_ATTACHMENT_ACTION   = "attachmentAction";
    public static final String PARAM_ASSIGNEE_ACTION     = "assigneeAction";
    public static final String PARAM_SOURCE_FORM         = "sourceForm";
    public static final String PARAM_TASK_COMMENTS       = "taskComments";
    public static final String PARAM_USER_LOOKUP         = "userLookup";
    public static final String PARAM_USER_NAME           = "userName";
    public static final String PARAM_GROUP_NAME          = "groupName";
    public static final String PARAM_ATTACHMENT_FILE     = "attachmentFile";
    public static final String PARAM_ATTACHMENT_URL      = "attachmentUrl";
    public static final String PARAM_ATTACHMENT_NAME     = "attachmentName";
    public static final String PARAM_ASSIGNEE_TYPE       = "assigneeType";
    public static final String PARAM_HOME_URL            = "homeurl";
    public static final String PARAM_CONTEXT_KEY         = "ctxKey";
    public static final String PARAM_REQUEST_INFO_ACTION = "requestInfoAction";
    public static final String PARAM_REQUEST_INFO_USER   = "reqInfoUser";
    public static final String PARAM_REQUEST_INFO_REAPPROVAL =
        "reqInfoReapproval";
    public static final String PARAM_ROUTING_ACTION      = "routeTask";
    public static final String PARAM_ROUTING_CONCLUSION  = "routeConclusion";
    public static final String PARAM_TASK_LIST_SHOW_CHART="showListChart";
    public static final String PARAM_REDIRECT_URL        = "redirectURL";

    /**
     * Session attribute keys set and read through SessionWrapper. SESS_ATTR_WORKLIST_CONTEXT holds
     * the IWorklistContext that every handler needs. Login and the context-key entry both set it,
     * and its absence sends the user back to Login.
     */
    public static final String SESS_ATTR_WORKLIST_CONTEXT = "worklistContext";
    public static final String SESS_ATTR_CURRENT_USER     = "currentUser";
    public static final String SESS_ATTR_CURRENT_GROUP    = "currentGroup";
    public static final String SESS_ATTR_TASK_LIST        = "taskList";
    public static final String SESS_ATTR_CHART_TASK_LIST  = "chartTaskList";
    public static final String SESS_ATTR_TASK_VERSION     = "taskVersion";
    public static final String SESS_ATTR_TASK_SECTION     = "taskSection";
    public static final String SESS_ATTR_TASK_MAX_VERSION = "taskMaxVersion";
    public static final String SESS_ATTR_CURRENT_TASK     = "currentTask";
    public static final String SESS_ATTR_CURRENT_PARENT_HISTORY =
        "currentParentHistory";
    public static final String SESS_ATTR_CURRENT_TASK_HISTORY =
        "currentTaskHistory";
    public static final String SESS_ATTR_TASK_BP_LIST    = "taskBPList";
    public static final String SESS_ATTR_KEYWORDS        = "keywords";
    public static final String SESS_ATTR_ERROR_MESSAGE   = "errorMessage";
    public static final String SESS_ATTR_LOOKEDUP_USERS  = "lookedupUsers";
    public static final String SESS_ATTR_EXCEPTION_MESSAGE =
        "exceptionMessage";
    public static final String SESS_ATTR_EXCEPTION_STACK_TRACE =
        "exceptionStackTrace";
    public static final String SESS_ATTR_AUTHENTICATION_MODE =
        "authenticationMode";
    public static final String SESS_ATTR_HOME_URL           = "homeurl";
    public static final String SESS_ATTR_TASK_LIST_SHOW_CHART = "showListChart";
    public static final String SESS_ATTR_REQUEST_STATUS     = "requestStatus";

    /**
     * Message codes stored under SESS_ATTR_ERROR_MESSAGE. Only MESSAGE_LOGIN_FAILED is set in the
     * code shown, when a context key fails authentication.
     */
    public static final String MESSAGE_LOGIN_FAILED          =
        "LOGIN_FAILED";
    public static final String MESSAGE_SESSION_TIMEDOUT      =
        "SESSION_TIMEDOUT";
    public static final String MESSAGE_EXP_DATE_FROM_FILTER_ERROR =
        "EXP_DATE_FROM_FILTER_ERROR";
    public static final String MESSAGE_EXP_DATE_TO_FILTER_ERROR =
        "EXP_DATE_TO_FILTER_ERROR";
    public static final String MESSAGE_TASK_DETAILS_ERROR =
        "TASK_DETAILS_ERROR";

    /**
     * Values of PARAM_SOURCE_FORM that name the form a request came from.
     */
    public static final String SOURCE_FORM_LISTING       = "Listing";
    public static final String SOURCE_FORM_DETAILS       = "Details";

    /**
     * Action values of the assignee, routing and request-information parameters. The assignee and
     * request-information sets both use "View", so these are only distinct when compared against
     * their own parameter.
     */
    public static final String ASSIGNEE_ACTION_VIEW      = "View";
    public static final String ASSIGNEE_ACTION_LOOKUP    = "Lookup";
    public static final String ASSIGNEE_ACTION_REASSIGN  = "Reassign";

    public static final String ROUTING_ACTION_ROUT       = "Rout";
    public static final String ROUTING_ACTION_VIEW       = "viewRout";
    public static final String ROUTING_ACTION_LOOKUP     = "lookupRoute";

    public static final String REQUEST_INFO_ACTION_VIEW  = "View";
    public static final String REQUEST_INFO_ACTION_REQUEST = "Request";

    /**
     * Task attribute names and task section names, the latter being the values of
     * PARAM_TASK_SECTION.
     */
    public static final String TASK_ATTRIB_PRIORITY      = "priority";
    public static final String TASK_ATTRIB_ID_KEY        = "identificationKey";
    public static final String TASK_SECTION_ATTRIBUTES   = "attribute";
    public static final String TASK_SECTION_PAYLOAD      = "payload";
    public static final String TASK_SECTION_ATTACHMENT   = "attachment";
    public static final String TASK_SECTION_HISTORY      = "history";
    public static final String TASK_SECTION_SUBTASK      = "subTask";

    /**
     * Attachment and comment action values. "Add" and "View" occur in both sets, so the parameter
     * being read decides which set applies.
     */
    public static final String ATTACHMENT_ADD_URL        = "Add";
    public static final String ATTACHMENT_UPLOAD_FILE    = "Upload";
    public static final String ATTACHMENT_DOWNLOAD_FILE  = "Download";
    public static final String ATTACHMENT_DELETE         = "Delete";
    public static final String ATTACHMENT_VIEW           = "View";

    public static final String COMMENTS_ADD              = "Add";
    public static final String COMMENTS_VIEW             = "View";

    /**
     * Directory name with a trailing slash, so a file name can be appended directly.
     */
    public static final String FILE_UPLOAD_DIRECTORY     = "upload/";

    public static final String IMG_ARROW_UP              = "up.gif";
    public static final String IMG_ARROW_DOWN            = "down.gif";

    /**
     * Error code compared with PCException.getErrorCode() during context-key entry. A match sends
     * the user to the login page with MESSAGE_LOGIN_FAILED instead of the error page.
     */
    public static final int    EXCEPTION_CODE_AUTHENTICATON_FAILURE = 10528;

    /**
     * Task action value and the three request field names that together describe a payload update.
     */
    public static final String TASK_ACTION_UPDATE_PAYLOAD = "Update Payload";

    public static final String TASK_PAYLOAD_UPDATE_ELEMENT =
        "PayloadUpdateElement";
    public static final String TASK_PAYLOAD_UPDATE_NAMESPACE =
        "PayloadUpdateNamespace";
    public static final String TASK_PAYLOAD_UPDATE_VALUE = "PayloadUpdateValue";

    /**
     * Values of SESS_ATTR_AUTHENTICATION_MODE. Login sets "direct" and a context-key entry sets
     * "other". setRequestStatus stores the status only in direct mode and otherwise edits the home
     * URL.
     */
    public static final String AUTH_MODE_DIRECT  = "direct";
    public static final String AUTH_MODE_OTHER   = "other";
    
    public static final String PARAM_VALUE_TRUE  = "true";
    public static final String PARAM_VALUE_FALSE = "false";
    
    /**
     * Values kept under SESS_ATTR_REQUEST_STATUS. "none" is the starting value set by
     * initRequestStatus, and "failure" makes setRequestStatus append a failure marker to the home
     * URL outside direct mode.
     */
    public static final String REQUEST_STATUS_NONE    = "none";
    public static final String REQUEST_STATUS_SUCCESS = "success";
    public static final String REQUEST_STATUS_FAILURE = "failure";

    /**
     * Names of the first-row and last-row paging values of the task list.
     */
    public static final String TASKLIST_LAST_PAGING_ROW  = "endRow"; 
    public static final String TASKLIST_FIRST_PAGING_ROW = "startRow";

    /**
     * Both read once when the class is loaded, with 20 and "P7D" passed as defaults, so property
     * changes after loading are not seen until the class is loaded again.
     */
    public static final int TASKLIST_MAX_ROWS_PER_PAGE = PCProperties.getIntProperty("oracle.tip.worklist.samples.tasklist.maxrows", 20);
    public static final String TASK_ACTION_RENEW_DURATION = PCProperties.getProperty("oracle.tip.worklist.samples.taskaction.renew.duration","P7D");

    /* Page identifiers for paging */
    public static final String TASKLIST_REQUEST_PAGE   = "TasklistRequestPage";
    /**
     * The advanced search page string is "AdvancedSearch", while the servlet name is
     * "AdvanceSearch", so the two are not interchangeable.
     */
    public static final String ADVANCE_SEARCH_PAGE_STRING = "AdvancedSearch";
    public static final String SEARCH_PAGE_STRING ="Search";
}
