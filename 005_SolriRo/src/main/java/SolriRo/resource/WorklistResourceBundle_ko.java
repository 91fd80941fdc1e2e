/*
 * Supplies the Korean text for the worklist user interface as a fixed table of key and value pairs
 * that the standard ResourceBundle machinery reads. The class keeps no state of its own beyond the
 * static contents array, and getContents hands that array to ListResourceBundle.
 * ListResourceBundle calls getContents the first time any key is looked up or the key set is asked
 * for, copies every row into its own map, and serves all later getString and getObject calls from
 * that map. Nothing here runs per request, and no call order is needed beyond obtaining the bundle
 * through getBundle or constructing it directly.
 */
package SolriRo.resource;

import java.util.ListResourceBundle;

/**
 * Korean strings for the worklist pages. ResourceBundle.getBundle picks this class by its "_ko"
 * suffix when the requested locale's language is Korean, using the base name
 * SolriRo.resource.WorklistResourceBundle. A key not found here is looked up in the
 * parent bundles of the chain. If none of them holds it, getString throws
 * MissingResourceException, so every key the pages ask for must exist somewhere in that chain.
 */
public class WorklistResourceBundle_ko extends ListResourceBundle {
    /**
     * ResourceBundle.getBundle creates this class by reflection through its public no-argument
     * constructor, so the class and this constructor must stay public and must keep taking no
     * arguments, or the Korean bundle cannot be instantiated and lookups for a Korean locale fall
     * back to the parent bundles in the chain.
     */
    public WorklistResourceBundle_ko() {
        // Runs the public no-argument ListResourceBundle constructor, which builds no lookup table
        // yet; the table is filled lazily from getContents on the first key access, so
        // constructing this object does no work proportional to the number of entries.
        super();
    }

    /**
     * Overrides the protected abstract method of ListResourceBundle and widens it to public, so
     * code outside the package may also call it directly. ListResourceBundle reads the rows in
     * order, casting the first element of each row to String as the key and taking the second as
     * the value. A row with a null key or null value makes that first lookup throw
     * NullPointerException, and a non-String key throws ClassCastException.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself on every call, not a copy. ListResourceBundle has
        // already copied the rows into its own map by the time it answers lookups, so a change to
        // this array after the first lookup does not show up in that bundle instance, while a
        // later fresh instance would read the changed rows.
        return contents;
    }

    static final Object[][] contents =
    {
        {
            "BUTTON_ADVANCED_SEARCH_SEARCH", "\uac80\uc0c9"
        },
        {
            "BUTTON_APP_CHECK_ALL", "\uBaA8\uB450 \uC120\uD0DD"
        },
        {
            "BUTTON_APP_GO", "\uC2E4\uD589"
        },
        {
            "BUTTON_APP_UNCHECK_ALL", "\uBaA8\uB450 \uC120\uD0DD \uCDE8\uC18C"
        },
        {
            "BUTTON_ERROR_BACK", "\uB4A4\uB85C"
        },
        {
            "BUTTON_ERROR_SHOW_HIDE_DETAILS", "\uC138\uBD80 \uC815\uBCF4 \uD45C\uC2DC/\uC228\uAE30\uAE30"
        },
        {
            "BUTTON_LISTING_HIDECHART", "\uCC28\uD2B8 \uC228\uAE30\uAE30"
        },
        {
            "BUTTON_LISTING_SHOWCHART", "\uCC28\uD2B8 \uD45C\uC2DC"
        },
        {
            "BUTTON_LOGIN", "\uB85C\uADF8\uC778"
        },
        {
            "BUTTON_TASK_ACTION_ADD_DOT", "\uCD94\uAC00..."
        },
        {
            "BUTTON_TASK_ACTION_CHANGE_DOT", "\uBCC0\uACBD..."
        },
        {
            "BUTTON_TASK_ACTION_REASSIGN", "\uC7AC\uC9C0\uC815"
        },
        {
            "BUTTON_TASK_ACTION_REASSIGN_DOT", "\uC7AC\uC9C0\uC815..."
        },
        {
            "BUTTON_TASK_ACTION_REQUEST_MORE_INFO", "\uC815\uBCF4 \uC694\uCCAD"
        },
        {
            "BUTTON_TASK_ACTION_REQUEST_MORE_INFO_DOT", "\uCD94\uAC00 \uC815\uBCF4 \uC694\uCCAD..."
        },
        {
            "BUTTON_TASK_ACTION_ROUTE", "\uACBD\uB85C \uC9C0\uC815"
        },
        {
            "BUTTON_TASK_ACTION_ROUTE_DOT", "\uACBD\uB85C \uC9C0\uC815..."
        },
        {
            "BUTTON_TASK_ACTION_UPDATE_FIELDS", "\uD544\uB4DC \uAC31\uC2E0"
        },
        {
            "BUTTON_TASK_ACTION_UPDATE_FIELDS_DOT", "\uD544\uB4DC \uAC31\uC2E0..."
        },
        {
            "BUTTON_TASK_ACTION_VIEW_HISTORY", "\uAE30\uB85D \uBCF4\uAE30"
        },
        {
            "BUTTON_TASK_ACTION_VIEW_SUB_TASKS", "\uD558\uC704 \uC791\uC5C5 \uBCF4\uAE30"
        },
        {
            "BUTTON_TASK_ATTACHMENT_ADD", "\uCD94\uAC00"
        },
        {
            "BUTTON_TASK_ATTACHMENT_DELETE", "\uC0AD\uC81C"
        },
        {
            "BUTTON_TASK_ATTACHMENT_UPLOAD", "\uC5C5\uB85C\uB4DC"
        },
        {
            "BUTTON_TASK_COMMENTS_APPEND", "\uCD94\uAC00"
        },
        {
            "DROPDOWN_CATEGORY_ADMIN", "\uAD00\uB9AC\uC790"
        },
        {
            "DROPDOWN_CATEGORY_ALL", "\uBaA8\uB450"
        },
        {
            "DROPDOWN_CATEGORY_CREATOR", "\uC0DD\uC131\uC790"
        },
        {
            "DROPDOWN_CATEGORY_GROUP", "\uADF8\uB8F9"
        },
        {
            "DROPDOWN_CATEGORY_MY", "\uB0B4 \uD56D\uBAA9"
        },
        {
            "DROPDOWN_CATEGORY_MY_AND_GROUP", "\uB0B4 \uD56D\uBAA9 \uBC0F \uADF8\uB8F9 \uD56D\uBAA9"
        },
        {
            "DROPDOWN_CATEGORY_OWNER", "\uC18C\uC720\uC790"
        },
        {
            "DROPDOWN_CATEGORY_PREVIOUS", "\uC774\uC804"
        },
        {
            "DROPDOWN_CATEGORY_REPORTEES", "\uBCF4\uACE0 \uB300\uC0C1\uC790"
        },
        {
            "DROPDOWN_PRIORITY_ANY", "\uC784\uC758"
        },
        {
            "DROPDOWN_PRIORITY_FIVE", "5"
        },
        {
            "DROPDOWN_PRIORITY_FOUR", "4"
        },
        {
            "DROPDOWN_PRIORITY_ONE", "1"
        },
        {
            "DROPDOWN_PRIORITY_THREE", "3"
        },
        {
            "DROPDOWN_PRIORITY_TWO", "2"
        },
        {
            "DROPDOWN_SELECT_AN_ACTION", "-- \uC791\uC5C5 \uC120\uD0DD --"
        },
        {
            "DROPDOWN_SEPARATOR", "----------------------"
        },
        {
            "DROPDOWN_STATUS_ANY", "\uC784\uC758"
        },
        {
            "DROPDOWN_STATUS_ASSIGNED", "\uC9C0\uC815\uB428"
        },
        {
            "DROPDOWN_STATUS_COMPLETED", "\uC644\uB8CC\uB428"
        },
        {
            "DROPDOWN_STATUS_ERRORED", "\uC624\uB958 \uBC1C\uC0DD"
        },
        {
            "DROPDOWN_STATUS_EXPIRED", "\uB9CC\uB8CC\uB428"
        },
        {
            "DROPDOWN_STATUS_INFO_REQUESTED", "\uC815\uBCF4\uAC00 \uC694\uCCAD\uB428"
        },
        {
            "DROPDOWN_STATUS_SUSPENDED", "\uC77C\uC2DC \uC911\uC9C0\uB428"
        },
        {
            "DROPDOWN_STATUS_WITHDRAWN", "\uCDE8\uC18C\uB428"
        },
        {
            "DROPDOWN_TASK_ACTION_ACQUIRE", "\uD68D\uB4DD"
        },
        {
            "DROPDOWN_TASK_ACTION_ESCALATE", "\uC5D0\uC2A4\uCEEC\uB808\uC774\uC158"
        },
        {
            "DROPDOWN_TASK_ACTION_RELEASE", "\uD574\uC81C"
        },
        {
            "DROPDOWN_TASK_ACTION_RENEW", "\uAC31\uC2E0"
        },
        {
            "DROPDOWN_TASK_ACTION_RESUME", "\uC7AC\uAC1C"
        },
        {
            "DROPDOWN_TASK_ACTION_ROUTE_SELECT_CONCLUSION", "-- \uACB0\uB860 \uC120\uD0DD --"
        },
        {
            "DROPDOWN_TASK_ACTION_SUBMIT_MORE_INFO", "\uCD94\uAC00 \uC815\uBCF4 \uC81C\uCD9C"
        },
        {
            "DROPDOWN_TASK_ACTION_SUSPEND", "\uC77C\uC2DC \uC911\uC9C0"
        },
        {
            "DROPDOWN_TASK_ACTION_WITHDRAW", "\uCDE8\uC18C"
        },
        {
            "LABEL_ADVANCED_SEARCH_BUSINESS_PROCESS", "\uC5C5\uBB34 \uD504\uB85C\uC138\uC2A4: "
        },
        {
            "LABEL_ADVANCED_SEARCH_CREATE_DATE", "\uC0DD\uC131 \uB0A0\uC9DC: "
        },
        {
            "LABEL_ADVANCED_SEARCH_DATE_TO", "\uC885\uB8CC"
        },
        {
            "LABEL_ADVANCED_SEARCH_EXP_DATE", "\uB9CC\uB8CC \uB0A0\uC9DC: "
        },
        {
            "LABEL_ADVANCED_SEARCH_KEYWORD", "\uD0A4\uC6CC\uB4DC: "
        },
        {
            "LABEL_ADVANCED_SEARCH_PRIORITY", "\uC6B0\uC120\uC21C\uC704: "
        },
        {
            "LABEL_ADVANCED_SEARCH_STATUS", "\uC0C1\uD0DC: "
        },
        {
            "LABEL_ADVANCED_SEARCH_TASK_FILTER", "\uC791\uC5C5 \uD544\uD130: "
        },
        {
            "LABEL_APP_TASKS", "\uC791\uC5C5"
        },
        {
            "LABEL_BROWSER_TITLE", "Oracle BPEL \uC791\uC5C5 \uBAA9\uB85D"
        },
        {
            "LABEL_GROUP_INFO", "\uADF8\uB8F9 \uC815\uBCF4"
        },
        {
            "LABEL_GROUP_INFO_FOR", "\uADF8\uB8F9 \uC815\uBCF4 \uB300\uC0C1"
        },
        {
            "LABEL_GROUP_INFO_INDIRECT_USERS", "\uAC04\uC811 \uC0AC\uC6A9\uC790: "
        },
        {
            "LABEL_HEADER_CATEGORY", "\uBC94\uC8FC"
        },
        {
            "LABEL_HEADER_KEYWORD", "\uD0A4\uC6CC\uB4DC"
        },
        {
            "LABEL_HEADER_PRIORITY", "\uC6B0\uC120\uC21C\uC704"
        },
        {
            "LABEL_HEADER_SEARCH", "\uAC80\uC0C9: "
        },
        {
            "LABEL_HEADER_STATUS", "\uC0C1\uD0DC"
        },
        {
            "LABEL_HEADER_USER", "\uC0AC\uC6A9\uC790: "
        },
        {
            "LABEL_IDENTITY_SERVICE_LOOKUP", "\uC870\uD68C: "
        },
        {
            "LABEL_IDENTITY_SERVICE_LOOKUP_GROUP", "\uADF8\uB8F9"
        },
        {
            "LABEL_IDENTITY_SERVICE_LOOKUP_REPORTEE", "\uBCF4\uACE0 \uB300\uC0C1\uC790"
        },
        {
            "LABEL_IDENTITY_SERVICE_LOOKUP_USER", "\uC0AC\uC6A9\uC790"
        },
        {
            "LABEL_IDENTITY_SERVICE_LOOKUP_USER_EMAIL", "\uC804\uC790 \uBA54\uC77C"
        },
        {
            "LABEL_IDENTITY_SERVICE_LOOKUP_USER_PHONE", "\uC804\uD654 \uBC88\uD638"
        },
        {
            "LABEL_LISTING_CHART", "\uCC28\uD2B8"
        },
        {
            "LABEL_LISTING_CHARTCOUNT", "\uAC1C\uC218"
        },
        {
            "LABEL_LISTING_CHARTTOTAL", "\uCD1D\uACC4"
        },
        {
            "LABEL_LISTING_NEXTPAGE", "\uB2E4\uC74C"
        },
        {
            "LABEL_LISTING_PREVIOUSPAGE", "\uC774\uC804"
        },
        {
            "LABEL_LOGIN_PASSWORD", "\uC554\uD638:"
        },
        {
            "LABEL_LOGIN_USERNAME", "\uC0AC\uC6A9\uC790 \uC774\uB984: "
        },
        {
            "LABEL_SUB_TASKS", "\uD558\uC704 \uC791\uC5C5"
        },
        {
            "LABEL_TASK_ACTION", "\uC791\uC5C5"
        },
        {
            "LABEL_TASK_ACTION_REASSIGN_ASSIGNEES", "\uD53C\uC9C0\uC815\uC790"
        },
        {
            "LABEL_TASK_ACTION_REASSIGN_CURRENT_ASSIGNEES", "\uD604\uC7AC \uD53C\uC9C0\uC815\uC790"
        },
        {
            "LABEL_TASK_ACTION_REASSIGN_NEW_ASSIGNEES", "\uC0C8 \uD53C\uC9C0\uC815\uC790"
        },
        {
            "LABEL_TASK_ACTION_ROUTE_ROUTE_TASK", "\uC791\uC5C5 \uACBD\uB85C \uC9C0\uC815"
        },
        {
            "LABEL_TASK_ACTION_ROUTE_ROUTING", "\uACBD\uB85C \uC9C0\uC815"
        },
        {
            "LABEL_TASK_ACTIONS", "\uC791\uC5C5"
        },
        {
            "LABEL_TASK_ACTIONS_ERROR", "\uC791\uC5C5\uC744 \uAC00\uC838\uC624\uB294 \uC911 \uC624\uB958 \uBC1C\uC0DD"
        },
        {
            "LABEL_TASK_ACTIONS_NONE", "\uC5C6\uC74C"
        },
        {
            "LABEL_TASK_ASSIGNEE", "\uD53C\uC9C0\uC815\uC790"
        },
        {
            "LABEL_TASK_ASSIGNEE_GROUP", "(G)"
        },
        {
            "LABEL_TASK_ASSIGNEE_USER", "(U)"
        },
        {
            "LABEL_TASK_ATTACHMENT", "\uCCA8\uBD80"
        },
        {
            "LABEL_TASK_ATTACHMENT_ADD_FILE", "\uD30C\uC77C \uCCA8\uBD80 \uCD94\uAC00"
        },
        {
            "LABEL_TASK_ATTACHMENT_ADD_URL", "URL \uCD94\uAC00"
        },
        {
            "LABEL_TASK_ATTACHMENT_FILE_NAME", "\uD30C\uC77C \uC774\uB984: "
        },
        {
            "LABEL_TASK_ATTACHMENT_SUFFIX_FILE", "(F)"
        },
        {
            "LABEL_TASK_ATTACHMENT_SUFFIX_LINK", "(L)"
        },
        {
            "LABEL_TASK_ATTACHMENT_TYPE", "\uC720\uD615"
        },
        {
            "LABEL_TASK_ATTACHMENT_TYPE_FILE", "\uD30C\uC77C"
        },
        {
            "LABEL_TASK_ATTACHMENT_TYPE_LINK", "\uB9C1\uD06C"
        },
        {
            "LABEL_TASK_ATTACHMENT_URL_EXAMPLE", "\uC608"
        },
        {
            "LABEL_TASK_ATTACHMENT_URL_NAME", "\uC774\uB984:"
        },
        {
            "LABEL_TASK_ATTACHMENT_URL_URL", "URL: "
        },
        {
            "LABEL_TASK_ATTACHMENTS", "\uCCA8\uBD80 \uD30C\uC77C"
        },
        {
            "LABEL_TASK_COMMENTS", "\uC124\uBA85"
        },
        {
            "LABEL_TASK_COMMENTS_NEW", "\uC0C8\uB85C\uC6B4 \uC124\uBA85"
        },
        {
            "LABEL_TASK_COMMENTS_PREVIOUS", "\uC774\uC804 \uC124\uBA85(\uC77D\uAE30 \uC804\uC6A9)"
        },
        {
            "LABEL_TASK_CONCLUSION", "\uACB0\uACFC"
        },
        {
            "LABEL_TASK_DETAILS_ACQUIRER", "\uCDE8\uB4DD\uC790:"
        },
        {
            "LABEL_TASK_DETAILS_ACTION", "\uC791\uC5C5: "
        },
        {
            "LABEL_TASK_DETAILS_ASSIGNEES", "\uD53C\uC9C0\uC815\uC790: "
        },
        {
            "LABEL_TASK_DETAILS_ATTACHMENTS", "\uCCA8\uBD80 \uD30C\uC77C: "
        },
        {
            "LABEL_TASK_DETAILS_COMMENTS", "\uC124\uBA85:"
        },
        {
            "LABEL_TASK_DETAILS_CONCLUSION", "\uACB0\uACFC: "
        },
        {
            "LABEL_TASK_DETAILS_CREATED", "\uC0DD\uC131\uB428: "
        },
        {
            "LABEL_TASK_DETAILS_CREATOR", "\uC0DD\uC131\uC790: "
        },
        {
            "LABEL_TASK_DETAILS_EXPIRATION_DATE", "\uB9CC\uB8CC: "
        },
        {
            "LABEL_TASK_DETAILS_LAST_MODIFIED", "\uC218\uC815\uB428: "
        },
        {
            "LABEL_TASK_DETAILS_LAST_MODIFIER", "\uC218\uC815\uC790: "
        },
        {
            "LABEL_TASK_DETAILS_NUMBER", "\uC791\uC5C5 \uC218: "
        },
        {
            "LABEL_TASK_DETAILS_OWNER", "\uC18C\uC720\uC790: "
        },
        {
            "LABEL_TASK_DETAILS_PATTERN", "\uD328\uD134: "
        },
        {
            "LABEL_TASK_DETAILS_PRIORITY", "\uC6B0\uC120\uC21C\uC704: "
        },
        {
            "LABEL_TASK_DETAILS_PROCESS", "\uD504\uB85C\uC138\uC2A4: "
        },
        {
            "LABEL_TASK_DETAILS_STATE", "\uC0C1\uD0DC: "
        },
        {
            "LABEL_TASK_DETAILS_SUBSTATE", "\uD558\uC704 \uC0C1\uD0DC: "
        },
        {
            "LABEL_TASK_DETAILS_TASK_KEY", "\uC791\uC5C5 \uD0A4: "
        },
        {
            "LABEL_TASK_EXPIRATIONDATE", "\uB9CC\uB8CC \uB0A0\uC9DC"
        },
        {
            "LABEL_TASK_FUTURE_APPROVERS_TO_BE_DETERMINED", "\uBBF8\uC815"
        },
        {
            "LABEL_TASK_HEADER_FIELDS", "\uBA38\uB9AC\uAE00 \uD544\uB4DC"
        },
        {
            "LABEL_TASK_HEADER_FIELDS_CURRENT_VALUE", "\uD604\uC7AC \uAC12"
        },
        {
            "LABEL_TASK_HEADER_FIELDS_DATE_FORMAT_HINT", "(YY/MM/DD \uD615\uC2DD)"
        },
        {
            "LABEL_TASK_HEADER_FIELDS_NAME", "\uC774\uB984"
        },
        {
            "LABEL_TASK_HEADER_FIELDS_NEW_VALUE", "\uC0C8 \uAC12"
        },
        {
            "LABEL_TASK_HISTORY", "\uAE30\uB85D"
        },
        {
            "LABEL_TASK_HISTORY_PENDING", "\uBCF4\uB958 \uC911"
        },
        {
            "LABEL_TASK_HISTORY_PROCESS", "\uD504\uB85C\uC138\uC2A4"
        },
        {
            "LABEL_TASK_LASTMODIFIER", "\uB9C8\uC9C0\uB9C9 \uC218\uC815\uC790"
        },
        {
            "LABEL_TASK_MODIFIEDDATE", "\uC218\uC815 \uB0A0\uC9DC"
        },
        {
            "LABEL_TASK_NUMBER", "\uC22B\uC790"
        },
        {
            "LABEL_TASK_PRIORITY", "\uC6B0\uC120\uC21C\uC704"
        },
        {
            "LABEL_TASK_REQUEST_MORE_INFO", "\uCD94\uAC00 \uC815\uBCF4 \uC694\uCCAD"
        },
        {
            "LABEL_TASK_REQUEST_MORE_INFO_FROM_USER", "\uBCF4\uB0B8 \uC0AC\uC6A9\uC790: "
        },
        {
            "LABEL_TASK_REQUEST_MORE_INFO_REAPPROVAL_NEEDED", "\uC7AC\uC2B9\uC778 \uD544\uC694: "
        },
        {
            "LABEL_TASK_SEQUENCE", "\uC2DC\uD000\uC2A4"
        },
        {
            "LABEL_TASK_STATE_ASSIGNED", "\uC9C0\uC815\uB428"
        },
        {
            "LABEL_TASK_STATE_COMPLETED", "\uC644\uB8CC\uB428"
        },
        {
            "LABEL_TASK_STATE_ERRORED", "\uC624\uB958 \uBC1C\uC0DD"
        },
        {
            "LABEL_TASK_STATE_EXPIRED", "\uB9CC\uB8CC\uB428"
        },
        {
            "LABEL_TASK_STATE_INFO_REQUESTED", "\uC815\uBCF4\uAC00 \uC694\uCCAD\uB428"
        },
        {
            "LABEL_TASK_STATE_STALE", "\uC0AC\uC6A9\uB418\uC9C0 \uC54A\uC74C"
        },
        {
            "LABEL_TASK_STATE_SUSPENDED", "\uC77C\uC2DC \uC911\uC9C0\uB428"
        },
        {
            "LABEL_TASK_STATE_WITHDRAWN", "\uCDE8\uC18C\uB428"
        },
        {
            "LABEL_TASK_STATUS", "\uC0C1\uD0DC"
        },
        {
            "LABEL_TASK_SUBSTATE_ACQUIRED", "\uD68D\uB4DD\uB428"
        },
        {
            "LABEL_TASK_SUBSTATE_ASSIGNED", "\uC9C0\uC815\uB428"
        },
        {
            "LABEL_TASK_SUBSTATE_ESCALATED", "\uC5D0\uC2A4\uCEEC\uB808\uC774\uC158\uB428"
        },
        {
            "LABEL_TASK_SUBSTATE_INFO_SUBMITTED", "\uC815\uBCF4\uAC00 \uC81C\uCD9C\uB428"
        },
        {
            "LABEL_TASK_SUBSTATE_REASSIGNED", "\uC7AC\uC9C0\uC815\uB428"
        },
        {
            "LABEL_TASK_SUBSTATE_RELEASED", "\uD574\uC81C\uB428"
        },
        {
            "LABEL_TASK_SUBSTATE_RENEWED", "\uAC31\uC2E0\uB428"
        },
        {
            "LABEL_TASK_SUBSTATE_RESUMED", "\uC7AC\uAC1C\uB428"
        },
        {
            "LABEL_TASK_SUBSTATE_ROUTED", "\uACBD\uB85C \uC9C0\uC815\uB428"
        },
        {
            "LABEL_TASK_TASK_ATTACHMENTS", "\uC791\uC5C5 \uC815\uBCF4 \uCCA8\uBD80"
        },
        {
            "LABEL_TASK_TASK_COMMENTS", "\uC791\uC5C5 \uC124\uBA85"
        },
        {
            "LABEL_TASK_TASK_HEADER_FIELDS", "\uC791\uC5C5 \uBA38\uB9AC\uAE00 \uD544\uB4DC"
        },
        {
            "LABEL_TASK_TASK_HISTORY", "\uC791\uC5C5 \uAE30\uB85D"
        },
        {
            "LABEL_TASK_TASK_HISTORY_PARENT", "\uC0C1\uC704 \uC791\uC5C5 \uAE30\uB85D"
        },
        {
            "LABEL_TASK_TITLE", "\uC81C\uBAA9"
        },
        {
            "LABEL_TASK_VERSION_REASON_ACQUIRED", "\uC791\uC5C5\uC774 \uD68D\uB4DD\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_ATTACHMENT_ADDED", "\uCCA8\uBD80 \uD30C\uC77C\uC774 \uCD94\uAC00\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_ATTACHMENT_REMOVED", "\uCCA8\uBD80 \uD30C\uC77C\uC774 \uC81C\uAC70\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_COMMENT_UPDATED", "\uC124\uBA85\uC774 \uAC31\uC2E0\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_CONCLUSION_UPDATED", "\uACB0\uB860\uC774 \uAC31\uC2E0\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_ESCALATED", "\uC791\uC5C5\uC774 \uC5D0\uC2A4\uCEEC\uB808\uC774\uC158\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_EXPIRED", "\uC791\uC5C5\uC774 \uB9CC\uB8CC\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_INFO_REQUESTED", "\uC815\uBCF4\uAC00 \uC694\uCCAD\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_INFO_SUBMITTED", "\uC815\uBCF4\uAC00 \uC81C\uCD9C\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_INITIATED", "\uC791\uC5C5\uC774 \uC0DD\uC131\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_REASSIGNED", "\uC791\uC5C5\uC774 \uC7AC\uC9C0\uC815\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_REINITIATED", "\uC791\uC5C5\uC774 \uC7AC\uC2DC\uC791\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_RELEASED", "\uC791\uC5C5\uC774 \uD574\uC81C\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_RENEWED", "\uC791\uC5C5\uC774 \uAC31\uC2E0\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_RESUMED", "\uC791\uC5C5\uC774 \uC7AC\uAC1C\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_ROUTED", "\uC791\uC5C5 \uACBD\uB85C\uAC00 \uC9C0\uC815\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_STALE", "\uD504\uB85C\uC138\uC2A4 \uBC30\uCE58\uAC00 \uD574\uC81C\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_SUSPENDED", "\uC791\uC5C5\uC774 \uC77C\uC2DC \uC911\uC9C0\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_UPDATED", "\uC791\uC5C5\uC774 \uAC31\uC2E0\uB428"
        },
        {
            "LABEL_TASK_VERSION_REASON_WITHDRAWN", "\uC791\uC5C5\uC774 \uCDE8\uC18C\uB428"
        },
        {
            "LABEL_USER_INFO", "\uC0AC\uC6A9\uC790 \uC815\uBCF4"
        },
        {
            "LABEL_USER_INFO_CELL_PHONE", "\uD734\uB300 \uC804\uD654 \uBC88\uD638: "
        },
        {
            "LABEL_USER_INFO_DIRECT_USERS", "\uC9C1\uC811 \uC0AC\uC6A9\uC790: "
        },
        {
            "LABEL_USER_INFO_EMAIL", "\uC804\uC790 \uBA54\uC77C: "
        },
        {
            "LABEL_USER_INFO_FAX", "\uD329\uC2A4: "
        },
        {
            "LABEL_USER_INFO_FOR", "\uB2E4\uC74C \uC0AC\uC6A9\uC790 \uC815\uBCF4"
        },
        {
            "LABEL_USER_INFO_GROUPS", "\uADF8\uB8F9: "
        },
        {
            "LABEL_USER_INFO_MANAGER", "\uAD00\uB9AC\uC790: "
        },
        {
            "LABEL_USER_INFO_NAME", "\uC774\uB984:"
        },
        {
            "LABEL_USER_INFO_REPORTEES", "\uBCF4\uACE0 \uB300\uC0C1\uC790: "
        },
        {
            "LABEL_USER_INFO_ROLES", "\uB864: "
        },
        {
            "LABEL_USER_INFO_TITLE", "\uC9C1\uD568: "
        },
        {
            "LABEL_USER_INFO_WORK_PHONE", "\uC9C1\uC7A5 \uC804\uD654 \uBC88\uD638: "
        },
        {
            "LINK_APP_HOME", "\uD648"
        },
        {
            "LINK_HEADER_ADVANCEDSEARCH", "\uACE0\uAE09 \uAC80\uC0C9"
        },
        {
            "LINK_HEADER_LOGOUT", "\uB85C\uADF8\uC544\uC6C3"
        },
        {
            "LINK_TASK_BUSINESS_PROCESS_HISTORY", "\uC5C5\uBB34 \uD504\uB85C\uC138\uC2A4 \uAE30\uB85D"
        },
        {
            "LINK_TASK_DETAILS", "\uC791\uC5C5 \uC138\uBD80 \uC815\uBCF4"
        },
        {
            "MESSAGE_ERROR_OCCURED", "\uC694\uCCAD\uC744 \uCC98\uB9AC\uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4."
        },
        {
            "MESSAGE_FOOTER_PAGE_REFRESHED_ON", "\uD398\uC774\uC9C0 \uC0C8\uB85C \uACE0\uCE68"
        },
        {
            "MESSAGE_HEADER_REQUEST_FAILED", "\uC694\uCCAD\uC744 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4."
        },
        {
            "MESSAGE_HEADER_REQUEST_SUCCESSFUL", "\uC694\uCCAD\uC774 \uC131\uACF5\uC801\uC73C\uB85C \uCC98\uB9AC\uB418\uC5C8\uC2B5\uB2C8\uB2E4."
        },
        {
            "MESSAGE_IDENTITY_SERVICE_LOOKUP_CHOOSE", "\uBA3C\uC800 \uC870\uD68C\uB97C \uC0AC\uC6A9\uD558\uC5EC \uC0AC\uC6A9\uC790/\uADF8\uB8F9\uC744 \uC120\uD0DD\uD574\uC57C \uD569\uB2C8\uB2E4."
        },
        {
            "MESSAGE_LISTING_NOTASKS", "\uD45C\uC2DC\uD560 \uC791\uC5C5\uC774 \uC5C6\uC2B5\uB2C8\uB2E4."
        },
        {
            "MESSAGE_LOGIN_FAILED", "\uB85C\uADF8\uC778 \uC2E4\uD328!"
        },
        {
            "MESSAGE_LOGIN_FAILURE_REASON", "\uC6D0\uC778"
        },
        {
            "MESSAGE_TASK_ACTION_CONFIRM", "&quot;{1}&quot; \uC791\uC5C5\uC5D0 \uB300\uD574 &quot;{0}&quot; \uC791\uC5C5\uC744 \uC218\uD589\uD558\uACA0\uC2B5\uB2C8\uAE4C?"
        },
        {
            "MESSAGE_TASK_ACTION_ROUTE_CHOOSE_CONCLUSION", "\uC791\uC5C5 \uACBD\uB85C\uB97C \uC9C0\uC815\uD558\uAE30 \uC804\uC5D0 \uC801\uD569\uD55C \uACB0\uB860\uC744 \uC120\uD0DD\uD574\uC57C \uD569\uB2C8\uB2E4."
        },
        {
            "MESSAGE_TASK_DETAILS_NO_ATTACHMENTS", "\uD45C\uC2DC\uD560 \uCCA8\uBD80 \uD30C\uC77C\uC774 \uC5C6\uC2B5\uB2C8\uB2E4."
        },
        {
            "MESSAGE_TASK_DETAILS_SEQUENCE", "\uC2DC\uD000\uC2A4 \uBC88\uD638 \uC138\uBD80 \uC815\uBCF4"
        },
        {
            "MESSAGE_TASK_DETAILS_VIEW_SEQUENCE", "\uC791\uC5C5 \uC2DC\uD000\uC2A4 \uBC88\uD638 \uBCF4\uAE30"
        },
        {
            "MESSAGE_TASK_FUTURE_APPROVERS_CAN_CHANGE", "\uC774\uD6C4 \uD53C\uC9C0\uC815\uC790\uAC00 \uBCC0\uACBD\uD560 \uC218 \uC788\uC2B5\uB2C8\uB2E4."
        },
        {
            "MESSAGE_TASK_HISTORY_NONE", "\uD45C\uC2DC\uD560 \uAE30\uB85D\uC774 \uC5C6\uC2B5\uB2C8\uB2E4."
        },
        {
            "MESSAGE_TASK_PATTERN_FYI", "FYI \uC791\uC5C5"
        },
        {
            "MESSAGE_TASK_PATTERN_PARALLEL", "\uBCD1\uB82C \uC6CC\uD06C\uD50C\uB85C\uC6B0"
        },
        {
            "MESSAGE_TASK_PATTERN_SEQUENTIAL", "\uC21C\uCC28\uC801 \uC6CC\uD06C\uD50C\uB85C\uC6B0"
        },
        {
            "MESSAGE_TASK_PATTERN_SEQUENTIAL_ADHOC", "\uD2B9\uC815 \uC6CC\uD06C\uD50C\uB85C\uC6B0"
        },
        {
            "MESSAGE_TASK_PATTERN_SEQUENTIAL_WITH_ESCALATION", "\uC790\uB3D9 \uC5D0\uC2A4\uCEEC\uB808\uC774\uC158\uC774 \uD3EC\uD568\uB41C \uC21C\uCC28\uC801 \uC6CC\uD06C\uD50C\uB85C\uC6B0"
        },
        {
            "MESSAGE_TASK_PATTERN_SIMPLE", "\uB2E8\uC21C \uC6CC\uD06C\uD50C\uB85C\uC6B0"
        },
        {
            "MESSAGE_TASK_PATTERN_SIMPLE_WITH_ESCALATION", "\uC790\uB3D9 \uC5D0\uC2A4\uCEEC\uB808\uC774\uC158\uC774 \uD3EC\uD568\uB41C \uB2E8\uC21C \uC6CC\uD06C\uD50C\uB85C\uC6B0"
        },
        {
            "MESSAGE_TASK_PATTERN_SIMPLE_WITH_RENEWAL", "\uC790\uB3D9 \uAC31\uC2E0\uC774 \uD3EC\uD568\uB41C \uB2E8\uC21C \uC6CC\uD06C\uD50C\uB85C\uC6B0"
        },
        {
            "MESSAGE_TASK_PAYLOAD_ERROR", "\uC624\uB958: \uC774 \uC791\uC5C5\uC5D0 \uB300\uD55C \uAE30\uBCF8 \uD398\uC774\uB85C\uB4DC \uD3FC\uC744 \uC0DD\uC131\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4!"
        }
    };
}
