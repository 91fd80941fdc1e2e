/*
 * Renders worklist users, groups, task lists, sub-tasks and task history as HTML tables, along
 * with their filter dropdowns, per-task action forms and paging links, written to a caller's
 * Writer. Each public display method wraps the Writer in a PrintWriter and builds markup through
 * the private table, row and cell helpers at the bottom, which must be called in table, row, cell
 * order so the tags nest. Labels come from Utils.fmt with the caller's locale, and the
 * get...DisplayString methods map raw state, sub-state, action and version-reason codes to
 * localized labels. Names from the worklist objects go through escapeHtml for display, and link
 * parameters are URL-encoded as UTF-8. The class holds no fields, so state passes between methods
 * only through arguments.
 */
package SolriRo;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import oracle.tip.pc.api.worklist.ITaskAssignee;
import oracle.tip.pc.api.worklist.IWorklistGroup;
import oracle.tip.pc.api.worklist.IWorklistTask;
import oracle.tip.pc.api.worklist.IWorklistUser;

public class HTMLFormatter {

  /**
   * Writes a two-column profile table: a header, seven fixed rows (name, work phone, cell phone,
   * fax, email, title, manager), then one row per reportee, one per group and one per role. In
   * each list only the first row carries the label, and later rows get an empty label cell so the
   * entries read as one block. Optional contact fields pass through Utils.nvl before escaping.
   */
  public static void displayUser(Writer writer, IWorklistUser thisUser, Locale userLocale) {
    PrintWriter out = new PrintWriter(writer);
    beginTable(out, "WIDTH=\"100%\" ALIGN=LEFT id=\"pcwtable\"");
    beginRow(out, "header");
    addColumn(out, "colspan=2", "<b>" + Utils.fmt("LABEL_USER_INFO_FOR", userLocale) + " " + escapeHtml(thisUser.getName()) + "</b>");
    endRow(out);
    
    // User info.
    int i = 0;
    // The counter i counts body rows and picks the row class of the list rows below. Each fixed
    // row adds one, so after the manager row i is 7, and the first reportee row gets "odd" (7 % 2
    // == 1), following the "even" manager row.
    beginRow(out, "even");
    i++;
    addColumn(out, Utils.fmt("LABEL_USER_INFO_NAME", userLocale));
    addColumn(out, escapeHtml(thisUser.getFirstName()) + " " + escapeHtml(thisUser.getLastName()));
    endRow(out);
      
    beginRow(out, "odd");
    i++;
    addColumn(out, Utils.fmt("LABEL_USER_INFO_WORK_PHONE", userLocale));
    addColumn(out, escapeHtml(Utils.nvl(thisUser.getWorkPhone())));
    endRow(out);
      
    beginRow(out, "even");
    i++;
    addColumn(out, Utils.fmt("LABEL_USER_INFO_CELL_PHONE", userLocale));
    addColumn(out, escapeHtml(Utils.nvl(thisUser.getCellPhone())));
    endRow(out);
    
    beginRow(out, "odd");
    i++;
    addColumn(out, Utils.fmt("LABEL_USER_INFO_FAX", userLocale));
    addColumn(out, escapeHtml(Utils.nvl(thisUser.getFax())));
    endRow(out);

    beginRow(out, "even");
    i++;
    addColumn(out, Utils.fmt("LABEL_USER_INFO_EMAIL", userLocale));
    addColumn(out, escapeHtml(Utils.nvl(thisUser.getEmail())));
    endRow(out);

    beginRow(out, "odd");
    i++;
    addColumn(out, Utils.fmt("LABEL_USER_INFO_TITLE", userLocale));
    addColumn(out, escapeHtml(Utils.nvl(thisUser.getTitle())));
    endRow(out);

    beginRow(out, "even");
    i++;
    addColumn(out, Utils.fmt("LABEL_USER_INFO_MANAGER", userLocale));
    // The manager name is URL-encoded into the link's query string and escaped for the link text.
    // With no manager the row still gets its second, empty cell, which keeps the table two columns
    // wide.
    if (thisUser.getManager() != null) {
      String managerLink = null;
      try {
        managerLink = "UserInfo?userName=" + java.net.URLEncoder.encode(thisUser.getManager(), "UTF-8");
      } catch (java.io.UnsupportedEncodingException ue) {}
      addColumn(out, "<A CLASS=\"blue\" HREF=\"" + managerLink + "\">" + escapeHtml(thisUser.getManager()) + "</A>");
    } else {
      addColumn(out, "");
    }
    endRow(out);
    
    // The lists are raw and each element is cast to String. size() is called on each list
    // directly, so the user object has to return a list here, possibly empty, rather than null.
    List list = thisUser.getReportees();
    for (int j = 0; j < list.size(); j++) {
      String value = (String) list.get(j);
      // The class comes from the shared counter i, not from j, so the striping carries on unbroken
      // across the reportee, group and role blocks.
      if (i % 2 == 1) {
        beginRow(out, "odd");
      } else {
        beginRow(out, "even");
      }
      // Only j == 0 prints the block label, and an empty list prints neither rows nor label.
      if (j == 0) {
        addColumn(out, Utils.fmt("LABEL_USER_INFO_REPORTEES", userLocale));
      } else {
        addColumn(out, "");
      }
      String userLink = null;
      try {
        userLink = "UserInfo?userName=" + java.net.URLEncoder.encode(value, "UTF-8");
      } catch (java.io.UnsupportedEncodingException ue) {}
      addColumn(out, "<A CLASS=\"blue\" HREF=\"" + userLink + "\">" + escapeHtml(value) + "</A>");
      endRow(out);
      i++;
    }

    // Group entries link with the groupName parameter instead of userName, so UserInfo receives a
    // group rather than a user.
    list = thisUser.getGroups();
    for (int j = 0; j < list.size(); j++) {
      String value = (String) list.get(j);
      if (i % 2 == 1) {
        beginRow(out, "odd");
      } else {
        beginRow(out, "even");
      }
      if (j == 0) {
        addColumn(out, Utils.fmt("LABEL_USER_INFO_GROUPS", userLocale));
      } else {
        addColumn(out, "");
      }
      String groupLink = null;
      try {
        groupLink = "UserInfo?groupName=" + java.net.URLEncoder.encode(value, "UTF-8");
      } catch (java.io.UnsupportedEncodingException ue) {}
      addColumn(out, "<A CLASS=\"blue\" HREF=\"" + groupLink + "\">" + escapeHtml(value) + "</A>");
      endRow(out);
      i++;
    }

    // Roles are shown as escaped plain text with no link.
    list = thisUser.getRoles();
    for (int j = 0; j < list.size(); j++) {
      String value = (String) list.get(j);
      if (i % 2 == 1) {
        beginRow(out, "odd");
      } else {
        beginRow(out, "even");
      }
      if (j == 0) {
        addColumn(out, Utils.fmt("LABEL_USER_INFO_ROLES", userLocale));
      } else {
        addColumn(out, "");
      }
      addColumn(out, escapeHtml(value));
      endRow(out);
      i++;
    }
    
    endTable(out);
  }
  
  /**
   * Lists a group's direct users and then its indirect users in a two-column table with 25% and
   * 75% cell widths. Each user name links to UserInfo?userName=..., URL-encoded in the href and
   * escaped in the text. The counter i runs across both blocks, so with 3 direct users the first
   * indirect user lands on an "odd" row (3 % 2 == 1). An empty block writes no rows and no label.
   */
  public static void displayGroup(Writer writer, IWorklistGroup thisGroup, Locale userLocale) {
    PrintWriter out = new PrintWriter(writer);
    beginTable(out, "WIDTH=\"100%\" ALIGN=LEFT id=\"pcwtable\"");
    beginRow(out, "header");
    addColumn(out, "colspan=2", "<b>" + Utils.fmt("LABEL_GROUP_INFO_FOR", userLocale) + " " + escapeHtml(thisGroup.getName()) + "</b>");
    endRow(out);

    int i = 0;
    List list = thisGroup.getDirectWorklistUsers();
    for (int j = 0; j < list.size(); j++) {
      IWorklistUser thisUser = (IWorklistUser) list.get(j);
      if (i % 2 == 1) {
        beginRow(out, "odd");
      } else {
        beginRow(out, "even");
      }
      if (j == 0) {
        addColumn(out, "WIDTH=\"25%\"", Utils.fmt("LABEL_USER_INFO_DIRECT_USERS", userLocale));
      } else {
        addColumn(out, "WIDTH=\"25%\"", "");
      }
      String userLink = null;
      try {
        userLink = "UserInfo?userName=" + java.net.URLEncoder.encode(thisUser.getName(), "UTF-8");
      } catch (java.io.UnsupportedEncodingException ue) {}
      addColumn(out, "WIDTH=\"75%\"", "<A CLASS=\"blue\" HREF=\"" + userLink + "\">" + escapeHtml(thisUser.getName()) + "</A>");
      endRow(out);
      i++;
    }
    
    list = thisGroup.getIndirectWorklistUsers();
    for (int j = 0; j < list.size(); j++) {
      IWorklistUser thisUser = (IWorklistUser) list.get(j);
      if (i % 2 == 1) {
        beginRow(out, "odd");
      } else {
        beginRow(out, "even");
      }
      if (j == 0) {
        addColumn(out, "WIDTH=\"25%\"", Utils.fmt("LABEL_GROUP_INFO_INDIRECT_USERS", userLocale));
      } else {
        addColumn(out, "WIDTH=\"25%\"", "");
      }
      String userLink = null;
      try {
        userLink = "UserInfo?userName=" + java.net.URLEncoder.encode(thisUser.getName(), "UTF-8");
      } catch (java.io.UnsupportedEncodingException ue) {}
      addColumn(out, "WIDTH=\"75%\"", "<A CLASS=\"blue\" HREF=\"" + userLink + "\">" + escapeHtml(thisUser.getName()) + "</A>");
      endRow(out);
      i++;
    }
    
    endTable(out);
  }
  
  /**
   * Passes 0 for both paging bounds, which turns off the extra-row trimming in the full method, so
   * every task in the list is rendered.
   */
  public static void displayFilteredTasks(Writer writer, List tasks, 
  String sortField, String sortOrder, Locale userLocale, TimeZone timeZone) {
    displayFilteredTasks(writer, tasks, sortField, sortOrder, 0, 0, userLocale, timeZone);
  }
  
  /**
   * Renders the main task list: a header of sortable and plain columns, then one striped row per
   * task with its number, linked title, priority, localized status, assignee links, expiration and
   * modified dates, and an action form. firstRow and lastRow are only tested for being non-zero
   * here. The rows shown come from the list exactly as given.
   */
  public static void displayFilteredTasks(Writer writer, List tasks, 
  String sortField, String sortOrder, int firstRow, int lastRow, Locale userLocale, TimeZone timeZone) {
    PrintWriter out = new PrintWriter(writer);

    String nextSortOrder = "";
    String arrow = "";
    // Any sortOrder other than exactly "ASC" is treated as descending. For example, "ASC" makes
    // the next click request "DESC" and shows down.gif, while "DESC" (or "asc") makes it request
    // "ASC" with up.gif. sortOrder must be non-null because equals is called on it.
    if (sortOrder.equals("ASC")) {
      nextSortOrder = "DESC";
      arrow = "down.gif";
    } else {
      nextSortOrder = "ASC";
      arrow = "up.gif";
    }

    beginTable(out, "WIDTH=\"100%\" ALIGN=CENTER id=\"pcwtable\"");
    beginRow(out, "header");
    // Each sortable header links back to TaskList with its field name, and the column whose name
    // equals sortField also gets the arrow image. Assignee and Actions are plain bold headers.
    // These field strings must match the sortField values the page passes in.
    addSortableColumn(out, "ALIGN=CENTER WIDTH=\"8%\"", sortField, "TaskNumber", Utils.fmt("LABEL_TASK_NUMBER", userLocale), nextSortOrder, arrow);
    addSortableColumn(out, "ALIGN=CENTER WIDTH=\"17%\"", sortField, "Title", Utils.fmt("LABEL_TASK_TITLE", userLocale), nextSortOrder, arrow);
    addSortableColumn(out, "ALIGN=CENTER WIDTH=\"8%\"", sortField, "Priority", Utils.fmt("LABEL_TASK_PRIORITY", userLocale), nextSortOrder, arrow);
    addSortableColumn(out, "ALIGN=CENTER WIDTH=\"8%\"", sortField, "Status", Utils.fmt("LABEL_TASK_STATUS", userLocale), nextSortOrder, arrow);
    addColumn(out, "ALIGN=CENTER WIDTH=\"10%\"", "<b>" + Utils.fmt("LABEL_TASK_ASSIGNEE", userLocale) + "</b>");
    addSortableColumn(out, "ALIGN=CENTER WIDTH=\"10%\"", sortField, "Expiration Date", Utils.fmt("LABEL_TASK_EXPIRATIONDATE", userLocale), nextSortOrder, arrow);
    addSortableColumn(out, "ALIGN=CENTER WIDTH=\"10%\"", sortField, "Modified Date", Utils.fmt("LABEL_TASK_MODIFIEDDATE", userLocale), nextSortOrder, arrow);
    addColumn(out, "ALIGN=CENTER WIDTH=\"10%\"", "<b>" + Utils.fmt("LABEL_TASK_ACTIONS", userLocale) + "</b>");
    endRow(out);
    
    out.println("<TD>");
    
    if (tasks != null) {
      int numTasks = tasks.size();
      // When paging is on and the list holds more than TASKLIST_MAX_ROWS_PER_PAGE tasks, the last
      // task is not shown. addNextPreviousLink reads that same extra element as the sign that a
      // next page exists. With a page size of 10 and 11 tasks, only indexes 0 to 9 are rendered.
      if (firstRow != 0 && lastRow != 0 && numTasks > AppConstants.TASKLIST_MAX_ROWS_PER_PAGE) {
        numTasks--;
      }
      for (int i=0; i < numTasks; i++) {
        IWorklistTask thisTask = (IWorklistTask) tasks.get(i);
        
        // Print out info for this task, with fixed columns first.
        if (i % 2 == 1) {
          beginRow(out, "odd");
        } else {
          beginRow(out, "even");
        }
        
        addColumn(out, "ALIGN=CENTER", Integer.toString(thisTask.getTaskNumber()));
        String detailsLink = null;
        try {
          // The task id is URL-encoded into the details link, and the title text is escaped.
          detailsLink = "TaskDetails?taskId=" + java.net.URLEncoder.encode(thisTask.getTaskId(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException ue) {}
        addColumn(out, "ALIGN=LEFT", "<A CLASS=\"blue\" HREF=\"" + detailsLink + "\"> " + escapeHtml(thisTask.getTitle()));
        addColumn(out, "ALIGN=CENTER", Integer.toString(thisTask.getPriority()));
        // Status codes without a mapping show as an empty cell.
        addColumn(out, "ALIGN=CENTER", getTaskStatusDisplayString(thisTask, userLocale));
        addColumn(out, "ALIGN=CENTER", getTaskAssigneeLinks(thisTask, userLocale));
        // A task without an expiration date gets an empty centered cell, which keeps the columns
        // aligned.
        if (thisTask.getExpirationDate() != null) {
          addColumn(out, "ALIGN=LEFT", Utils.getDateTimeString(thisTask.getExpirationDate(), userLocale, timeZone));
        } else {
          addColumn(out, "ALIGN=CENTER", "");
        }
        addColumn(out, "ALIGN=LEFT", Utils.getDateTimeString(thisTask.getModifyDate(), userLocale, timeZone));

        out.println("<TD>");
        
        // Passing the PrintWriter itself as the Writer puts the action form inside the open cell,
        // in order with the surrounding markup. The page value "/TaskList.jsp" keeps the "no
        // actions" text visible, because only "/TaskDetails.jsp" suppresses it.
        displayTaskActionsDropdown(out, thisTask, userLocale, "/TaskList.jsp");
        
        out.println("</TD>");
        
        endRow(out);
      }
    }

    // A null or empty list gets a single message row, whose colspan=8 spans the eight header
    // columns.
    if (tasks == null || tasks.size() == 0) {
      beginRow(out, "even");
      addColumn(out, "colspan=8", Utils.fmt("MESSAGE_LISTING_NOTASKS", userLocale));
      endRow(out);
    }
    
    endTable(out);
  }

  /**
   * Writes the same markup that getTaskAssigneeLinks returns, followed by a line break.
   */
  public static void displayTaskAssigneeLinks(Writer writer, IWorklistTask currentTask, Locale userLocale) {
    PrintWriter out = new PrintWriter(writer);
    out.println(getTaskAssigneeLinks(currentTask, userLocale));
  }
  
  /**
   * Builds a comma-separated run of assignee links, each followed by a localized user or group
   * marker. Groups link with groupName and users with userName. For a user assignee followed by a
   * group assignee, the result is the user link and user label, then ", ", then the group link and
   * group label. A null assignee list yields "".
   */
  public static String getTaskAssigneeLinks(IWorklistTask currentTask, Locale userLocale) {
    StringBuffer buffer = new StringBuffer();
    List assignees = currentTask.getAssignee();
    if (assignees != null) {
      int size = assignees.size();
      String userLink = null;
      for (int i = 0; i < size; i++) {
        ITaskAssignee assignee = (ITaskAssignee) assignees.get(i);
        // The separator goes only before the second and later assignees, so there is never a
        // leading or trailing comma.
        if (i > 0) buffer = buffer.append(", ");
        if (assignee.getIsGroup()) {
          userLink = null;
          try {
            userLink = "UserInfo?groupName=" + java.net.URLEncoder.encode(assignee.getName(), "UTF-8");
          } catch (java.io.UnsupportedEncodingException ue) {}
          buffer = buffer.append("<A CLASS=\"blue\" HREF=\"" + userLink + "\">" + escapeHtml(assignee.getName()) + "</A> ");
          buffer = buffer.append(Utils.fmt("LABEL_TASK_ASSIGNEE_GROUP", userLocale));
        } else {
          userLink = null;
          try {
            userLink = "UserInfo?userName=" + java.net.URLEncoder.encode(assignee.getName(), "UTF-8");
          } catch (java.io.UnsupportedEncodingException ue) {}
          buffer = buffer.append("<A CLASS=\"blue\" HREF=\"" + userLink + "\">" + escapeHtml(assignee.getName()) + "</A> ");
          buffer = buffer.append(Utils.fmt("LABEL_TASK_ASSIGNEE_USER", userLocale));
        }
      }
    }
    return buffer.toString();
  }

  /**
   * Delegates to the String overload with the task's state code.
   */
  public static String getTaskStatusDisplayString(IWorklistTask task, Locale userLocale) {
    return getTaskStatusDisplayString(task.getState(), userLocale);
  }
  
  /**
   * Maps a task state code to its localized label by exact, case-sensitive match. displayString
   * starts empty, so both null and any unlisted code give "". For example, "ASSIGNED" maps to
   * LABEL_TASK_STATE_ASSIGNED, while "assigned" maps to "".
   */
  public static String getTaskStatusDisplayString(String status, Locale userLocale) {
    String displayString = new String();
    if (status == null) return "";

    if ("ASSIGNED".equals(status)) {
      displayString = Utils.fmt("LABEL_TASK_STATE_ASSIGNED", userLocale);
    } else if ("SUSPENDED".equals(status)) {
      displayString = Utils.fmt("LABEL_TASK_STATE_SUSPENDED", userLocale);
    } else if ("COMPLETED".equals(status)) {
      displayString = Utils.fmt("LABEL_TASK_STATE_COMPLETED", userLocale);
    } else if ("WITHDRAWN".equals(status)) {
      displayString = Utils.fmt("LABEL_TASK_STATE_WITHDRAWN", userLocale);
    } else if ("EXPIRED".equals(status)) {
      displayString = Utils.fmt("LABEL_TASK_STATE_EXPIRED", userLocale);
    } else if ("ERRORED".equals(status)) {
      displayString = Utils.fmt("LABEL_TASK_STATE_ERRORED", userLocale);
    } else if ("INFO_REQUESTED".equals(status)) {
      displayString = Utils.fmt("LABEL_TASK_STATE_INFO_REQUESTED", userLocale);
    } else if ("STALE".equals(status)) {
      displayString = Utils.fmt("LABEL_TASK_STATE_STALE", userLocale);
    }
    return displayString;
  }

  /**
   * Delegates to the String overload with the task's sub-state code.
   */
  public static String getTaskSubStateDisplayString(IWorklistTask task, Locale userLocale) {
    return getTaskSubStateDisplayString(task.getSubState(), userLocale);
  }
  
  /**
   * Maps sub-state codes in the same way as the state mapping. "ASSIGNED" appears in both mappings
   * but resolves to a different resource key here. Null and unlisted codes give "".
   */
  public static String getTaskSubStateDisplayString(String subState, Locale userLocale) {
    String displayString = new String();
    if (subState == null) return "";

    if ("ASSIGNED".equals(subState)) {
      displayString = Utils.fmt("LABEL_TASK_SUBSTATE_ASSIGNED", userLocale);
    } else if ("REASSIGNED".equals(subState)) {
      displayString = Utils.fmt("LABEL_TASK_SUBSTATE_REASSIGNED", userLocale);
    } else if ("ROUTED".equals(subState)) {
      displayString = Utils.fmt("LABEL_TASK_SUBSTATE_ROUTED", userLocale);
    } else if ("RENEWED".equals(subState)) {
      displayString = Utils.fmt("LABEL_TASK_SUBSTATE_RENEWED", userLocale);
    } else if ("ESCALATED".equals(subState)) {
      displayString = Utils.fmt("LABEL_TASK_SUBSTATE_ESCALATED", userLocale);
    } else if ("RESUMED".equals(subState)) {
      displayString = Utils.fmt("LABEL_TASK_SUBSTATE_RESUMED", userLocale);
    } else if ("INFO_SUBMITTED".equals(subState)) {
      displayString = Utils.fmt("LABEL_TASK_SUBSTATE_INFO_SUBMITTED", userLocale);
    } else if ("ACQUIRED".equals(subState)) {
      displayString = Utils.fmt("LABEL_TASK_SUBSTATE_ACQUIRED", userLocale);
    } else if ("RELEASED".equals(subState)) {
      displayString = Utils.fmt("LABEL_TASK_SUBSTATE_RELEASED", userLocale);
    }

    return displayString;
  }
  
  /**
   * Maps system action names to the dropdown labels used by displayTaskActionsDropdown. An action
   * that is not listed here gets an empty option label.
   */
  public static String getTaskActionDropdownDisplayString(String action, Locale userLocale) {
    String displayString = new String();
    if (action == null) return "";

    if ("Escalate".equals(action)) {
      displayString = Utils.fmt("DROPDOWN_TASK_ACTION_ESCALATE", userLocale);
    } else if ("Renew".equals(action)) {
      displayString = Utils.fmt("DROPDOWN_TASK_ACTION_RENEW", userLocale);
    } else if ("Acquire".equals(action)) {
      displayString = Utils.fmt("DROPDOWN_TASK_ACTION_ACQUIRE", userLocale);
    } else if ("Release".equals(action)) {
      displayString = Utils.fmt("DROPDOWN_TASK_ACTION_RELEASE", userLocale);
    } else if ("Submit More Info".equals(action)) {
      displayString = Utils.fmt("DROPDOWN_TASK_ACTION_SUBMIT_MORE_INFO", userLocale);
    } else if ("Suspend".equals(action)) {
      displayString = Utils.fmt("DROPDOWN_TASK_ACTION_SUSPEND", userLocale);
    } else if ("Resume".equals(action)) {
      displayString = Utils.fmt("DROPDOWN_TASK_ACTION_RESUME", userLocale);
    } else if ("Withdraw".equals(action)) {
      displayString = Utils.fmt("DROPDOWN_TASK_ACTION_WITHDRAW", userLocale);
    }
    return displayString;
  }
  
  /**
   * Maps the recorded reason for each task version to a history label. "Process Undeployed" maps
   * to the STALE key. Null and unlisted reasons give "", which leaves the Action cell of the
   * history table blank.
   */
  public static String getTaskVersionReasonDisplayString(String versionReason, Locale userLocale) {
    String displayString = new String();
    if (versionReason == null) return "";

    if ("Task Created".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_INITIATED", userLocale);
    } else if ("Task Reinitiated".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_REINITIATED", userLocale);
    } else if ("Task Acquired".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_ACQUIRED", userLocale);
    } else if ("Task Reassigned".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_REASSIGNED", userLocale);
    } else if ("Task Escalated".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_ESCALATED", userLocale);
    } else if ("Task Released".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_RELEASED", userLocale);
    } else if ("Task Renewed".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_RENEWED", userLocale);
    } else if ("Task Resumed".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_RESUMED", userLocale);
    } else if ("Task Routed".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_ROUTED", userLocale);
    } else if ("Task Suspended".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_SUSPENDED", userLocale);
    } else if ("Task Expired".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_EXPIRED", userLocale);
    } else if ("Task Updated".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_UPDATED", userLocale);
    } else if ("Task Withdrawn".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_WITHDRAWN", userLocale);
    } else if ("Attachment Added".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_ATTACHMENT_ADDED", userLocale);
    } else if ("Attachment Removed".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_ATTACHMENT_REMOVED", userLocale);
    } else if ("Comment Updated".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_COMMENT_UPDATED", userLocale);
    } else if ("Conclusion Updated".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_CONCLUSION_UPDATED", userLocale);
    } else if ("Info Requested".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_INFO_REQUESTED", userLocale);
    } else if ("Info Submitted".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_INFO_SUBMITTED", userLocale);
    } else if ("Process Undeployed".equals(versionReason)) {
      displayString = Utils.fmt("LABEL_TASK_VERSION_REASON_STALE", userLocale);
    }

    return displayString;
  }
  
  
  /**
   * Writes the TaskFilter select. The Admin option comes first and appears only when isAdmin is
   * true. Option values are fixed English keys, and the option equal to sessionValue is marked
   * SELECTED.
   */
  public static void displayTaskFilterDropdown(Writer writer, String sessionValue, boolean isAdmin, Locale userLocale) {
    PrintWriter out = new PrintWriter(writer);
    out.println("<SELECT name=\"TaskFilter\">");

    if (isAdmin) {
      displayDropdownFilterItem(out, sessionValue, "Admin", "DROPDOWN_CATEGORY_ADMIN", userLocale);
    }
    displayDropdownFilterItem(out, sessionValue, "My", "DROPDOWN_CATEGORY_MY", userLocale);
    displayDropdownFilterItem(out, sessionValue, "Group", "DROPDOWN_CATEGORY_GROUP", userLocale);
    displayDropdownFilterItem(out, sessionValue, "My & Group", "DROPDOWN_CATEGORY_MY_AND_GROUP", userLocale);
    displayDropdownFilterItem(out, sessionValue, "Reportees", "DROPDOWN_CATEGORY_REPORTEES", userLocale);
    displayDropdownFilterItem(out, sessionValue, "Owner", "DROPDOWN_CATEGORY_OWNER", userLocale);
    displayDropdownFilterItem(out, sessionValue, "Creator", "DROPDOWN_CATEGORY_CREATOR", userLocale);
    displayDropdownFilterItem(out, sessionValue, "Previous", "DROPDOWN_CATEGORY_PREVIOUS", userLocale);
    displayDropdownFilterItem(out, sessionValue, "All", "DROPDOWN_CATEGORY_ALL", userLocale);
    
    out.println("</SELECT>");
  }
  
  /**
   * Priority filter values are "Any" and the digits 1 to 5, compared as strings against
   * sessionValue.
   */
  public static void displayTaskPriorityDropdown(Writer writer, String sessionValue, Locale userLocale) {
    PrintWriter out = new PrintWriter(writer);
    out.println("<SELECT name=\"PriorityFilter\">");
    
    displayDropdownFilterItem(out, sessionValue, "Any", "DROPDOWN_PRIORITY_ANY", userLocale);
    displayDropdownFilterItem(out, sessionValue, "1", "DROPDOWN_PRIORITY_ONE", userLocale);
    displayDropdownFilterItem(out, sessionValue, "2", "DROPDOWN_PRIORITY_TWO", userLocale);
    displayDropdownFilterItem(out, sessionValue, "3", "DROPDOWN_PRIORITY_THREE", userLocale);
    displayDropdownFilterItem(out, sessionValue, "4", "DROPDOWN_PRIORITY_FOUR", userLocale);
    displayDropdownFilterItem(out, sessionValue, "5", "DROPDOWN_PRIORITY_FIVE", userLocale);
    
    out.println("</SELECT>");
  }
  
  /**
   * Status filter values are "Any" plus the same state codes that getTaskStatusDisplayString
   * recognizes, so a chosen value can be matched against task states directly.
   */
  public static void displayTaskStatusDropdown(Writer writer, String sessionValue, Locale userLocale) {
    PrintWriter out = new PrintWriter(writer);
    out.println("<SELECT name=\"StatusFilter\">");
    
    displayDropdownFilterItem(out, sessionValue, "Any", "DROPDOWN_STATUS_ANY", userLocale);
    displayDropdownFilterItem(out, sessionValue, "ASSIGNED", "DROPDOWN_STATUS_ASSIGNED", userLocale);
    displayDropdownFilterItem(out, sessionValue, "COMPLETED", "DROPDOWN_STATUS_COMPLETED", userLocale);
    displayDropdownFilterItem(out, sessionValue, "SUSPENDED", "DROPDOWN_STATUS_SUSPENDED", userLocale);
    displayDropdownFilterItem(out, sessionValue, "WITHDRAWN", "DROPDOWN_STATUS_WITHDRAWN", userLocale);
    displayDropdownFilterItem(out, sessionValue, "EXPIRED", "DROPDOWN_STATUS_EXPIRED", userLocale);
    displayDropdownFilterItem(out, sessionValue, "ERRORED", "DROPDOWN_STATUS_ERRORED", userLocale);
    displayDropdownFilterItem(out, sessionValue, "INFO_REQUESTED", "DROPDOWN_STATUS_INFO_REQUESTED", userLocale);
    out.println("</SELECT>");
  }
  
  /**
   * Writes one OPTION across several lines. equals is called on filterValue, so a null
   * sessionValue matches nothing and no option is preselected. The label is not escaped, but
   * filterValue here always comes from the fixed strings of the dropdown methods above.
   */
  private static void displayDropdownFilterItem(PrintWriter out, String sessionValue, String filterValue, String key, Locale userLocale) {
    out.println("<OPTION ");
    if (filterValue.equals(sessionValue)) {
      out.println("SELECTED");
    }
    out.println("VALUE=\"" + filterValue + "\">" + Utils.fmt(key, userLocale));
  }
  
  /**
   * Builds the options of a task's action select and writes them as a POST form to TaskAction,
   * carrying the source-form and task-id parameters. Custom actions come first, shown by their
   * conclusion display names, followed by the filtered system actions with localized labels. A
   * separator option sits between the two groups when both have entries. If reading the actions
   * throws, an error label is written instead, and with no actions a "none" label is written
   * unless page is "/TaskDetails.jsp".
   */
  public static void displayTaskActionsDropdown(Writer writer, IWorklistTask thisTask, Locale userLocale, String page) {
    PrintWriter out = new PrintWriter(writer);
    // Set only by the catch below, and it chooses the error output over both the form and the
    // "none" text.
    boolean errorFlag = false;
    StringBuffer actionBuffer = new StringBuffer();
    // Counts the actions actually offered from both lists. The placeholder and separator options
    // are not counted, so a select holding only the placeholder produces no form.
    long totalActions = 0;
    // Holds a pipe-separated list of the option labels in the same order as actionBuffer, starting
    // with the placeholder prompt.
    StringBuffer actionDisplayStringBuffer = new StringBuffer();

    try {
      List customActions = thisTask.getCustomActions();
      // A non-null custom list, even an empty one, opens the options with the empty-valued
      // placeholder prompt.
      if (customActions != null) {
        actionBuffer = actionBuffer.append("<OPTION VALUE=\"\">" + Utils.fmt("DROPDOWN_SELECT_AN_ACTION", userLocale));
        actionDisplayStringBuffer = actionDisplayStringBuffer.append(Utils.fmt("DROPDOWN_SELECT_AN_ACTION", userLocale)).append("|");

        int numActions = customActions.size();
        for (int j=0; j < numActions; j++) {
          String customAction = (String) customActions.get(j);
          // The option value is the raw action name, escaped, while the visible text is its
          // conclusion display name.
          String actionDisplay = thisTask.getConclusionDisplayName(customAction);
          actionBuffer = actionBuffer.append("<OPTION VALUE=\"" + 
            escapeHtml(customAction) + "\">" + escapeHtml(actionDisplay));
          // The first label after "Select|" is appended without a leading pipe, so custom actions
          // [A, B] give "Select|A|B".
          if (totalActions == 0) {
            actionDisplayStringBuffer = actionDisplayStringBuffer.append(actionDisplay);
          } else {
            actionDisplayStringBuffer = actionDisplayStringBuffer.append("|").append(actionDisplay);
          }
          totalActions++;
        }
      }
      
      List systemActions = thisTask.getSystemActions();
      if (systemActions != null) {
        int numActions = systemActions.size();
        // The empty-valued placeholder option is added here only when there is no custom action
        // list. A non-null custom list, even an empty one, has already added it at the top.
        if (customActions == null) {
          actionBuffer = actionBuffer.append("<OPTION VALUE=\"\">" + Utils.fmt("DROPDOWN_SELECT_AN_ACTION", userLocale));
          actionDisplayStringBuffer = actionDisplayStringBuffer.append(Utils.fmt("DROPDOWN_SELECT_AN_ACTION", userLocale)).append("|");
        }
        
        // System actions collect in their own buffers first, so the separator can be inserted
        // before them only when at least one passes the filter.
        StringBuffer systemActionBuffer = new StringBuffer();
        StringBuffer systemActionDisplayStringBuffer = new StringBuffer();
        long systemActionCount = 0;
        for (int j=0; j < numActions; j++) {
          String systemAction = (String) systemActions.get(j);
          // Do not display the following actions in the dropdown.
          if (!systemAction.equals("Custom Action") &&
              !systemAction.equals("Delegate") &&
              !systemAction.equals("Reassign") &&
              !systemAction.equals("Request More Info") &&
              !systemAction.equals("Update") &&
              !systemAction.equals("View Sub Tasks") &&
              !systemAction.equals("View Task History") &&
              !systemAction.equals("View Process History")) {
              // The option value is the escaped system action name, and its text comes from
              // getTaskActionDropdownDisplayString.
              systemActionBuffer = systemActionBuffer.append("<OPTION VALUE=\"" + 
              escapeHtml(systemAction) + "\">" + 
              getTaskActionDropdownDisplayString(systemAction, userLocale));
              // This reuses the total count across both lists, so a system label gets a leading
              // pipe whenever a custom action preceded it. Custom [A] with system [Suspend] gives
              // "Select|A|SEP|Suspend", and with no custom list it gives "Select|Suspend".
              if (totalActions == 0) {
                systemActionDisplayStringBuffer = systemActionDisplayStringBuffer.append(getTaskActionDropdownDisplayString(systemAction, userLocale));
              } else {
                systemActionDisplayStringBuffer = systemActionDisplayStringBuffer.append("|").append(getTaskActionDropdownDisplayString(systemAction, userLocale));
              }
              totalActions++;
              systemActionCount++;  
          }
        }
        // The separator appears only when both groups are non-empty. If every system action is
        // filtered out, nothing from the system list is added, not even a separator.
        if (systemActionCount > 0) {
          if (customActions != null && customActions.size() > 0) {
            actionBuffer = actionBuffer.append("<OPTION VALUE=\"\">" + Utils.fmt("DROPDOWN_SEPARATOR", userLocale));
            actionDisplayStringBuffer = actionDisplayStringBuffer.append("|").append(Utils.fmt("DROPDOWN_SEPARATOR", userLocale));
          }
          actionBuffer = actionBuffer.append(systemActionBuffer);
          actionDisplayStringBuffer = actionDisplayStringBuffer.append(systemActionDisplayStringBuffer);
        }
      }
    } catch (Exception e) {
      // Any exception from the task getters or the list casts lands here. The partly built buffers
      // are then ignored.
      errorFlag = true;
      System.out.println("HTMLFormatter: TaskList: exception = " + e);
    }
    // The form is written only when no exception occurred and at least one real action exists.
    if (!errorFlag && totalActions > 0) {
      // onSubmit passes the select and the localized prompt to a page-level dropdown script
      // function. Each apostrophe in the prompt becomes an acute accent (U+00B4) so it cannot
      // close the single-quoted script argument. The task id is escaped for the attribute.
      out.println("<FORM STYLE=\"display:inline;\" METHOD=\"POST\"  " +
        "onSubmit=\"return dropdown(this.taskAction,'" + Utils.fmt("DROPDOWN_SELECT_AN_ACTION", userLocale).replaceAll("'", "\\\u00B4") + "')\" " +
        "ACTION=\"TaskAction?" + 
        AppConstants.PARAM_SOURCE_FORM + "=" + AppConstants.SOURCE_FORM_LISTING + "&" + 
        AppConstants.PARAM_TASK_ID + "=" + escapeHtml(thisTask.getTaskId()) + "\">");

      // Start displaying the table elements for the box and button.
      out.println("<TABLE>");
      out.println("<TR>");
      
      out.println("<TD>");
      // On the details page the select gets a bold leading label.
      if (page.equals("/TaskDetails.jsp")) {
        out.println("<b>" + Utils.fmt("LABEL_TASK_DETAILS_ACTION", userLocale) + " " + "</b>");
      }
      out.println("<SELECT NAME=\"taskAction\">");
      out.println(actionBuffer.toString());
      out.println("</SELECT>");
      out.println("</TD>");

      out.println("<TD><INPUT VALUE=\"" + Utils.fmt("BUTTON_APP_GO", userLocale) + "\" TYPE=\"SUBMIT\"></TD>");
      
      out.println("</TR>");
      
      out.println("</TABLE>");

      out.println("</FORM>");
    } else if (errorFlag) {
      out.println("<font class=\"error\">" + Utils.fmt("LABEL_TASK_ACTIONS_ERROR", userLocale) + "</font>");
    } else {
      // With no actions, the details page writes nothing, and every other page writes the "none"
      // label.
      if (!page.equals("/TaskDetails.jsp")) {
        out.println(Utils.fmt("LABEL_TASK_ACTIONS_NONE", userLocale));
      }
    }
  }
  
  /**
   * Writes a previous/next strip with the shown row range for a paged task list. firstRow and
   * lastRow are the current page bounds, and tasks is the fetched list, which may hold one element
   * beyond the page size. tasks must be non-null since size() is called on it. The strip, range
   * included, is written only when a previous or next link exists.
   */
  public static void addNextPreviousLink(Writer writer, int firstRow, int lastRow, List tasks, Locale userLocale) {
    boolean needLink = false;
    PrintWriter out = new PrintWriter(writer);
    int size = tasks.size();
    StringBuffer buffer = new StringBuffer();
    String previousString = Utils.fmt("LABEL_LISTING_PREVIOUSPAGE", userLocale);
    String nextString = Utils.fmt("LABEL_LISTING_NEXTPAGE", userLocale);
    
    buffer.append("<br><TABLE cellspacing=\"0\" cellpadding=\"0\">").append("<TR>");
    // A previous link appears only when firstRow exceeds the page size, and both bounds move back
    // by one page. With a page size of 10, firstRow 11 and lastRow 20 link back to rows 1 to 10.
    if (firstRow > AppConstants.TASKLIST_MAX_ROWS_PER_PAGE) {
      StringBuffer previousLinkBuffer = new StringBuffer();
      int firstPRow = firstRow - AppConstants.TASKLIST_MAX_ROWS_PER_PAGE;
      int lastPRow = lastRow - AppConstants.TASKLIST_MAX_ROWS_PER_PAGE;
      previousLinkBuffer.append("TaskList?")
                   .append(AppConstants.TASKLIST_FIRST_PAGING_ROW)
                   .append("=" + firstPRow)
                   .append("&")
                   .append(AppConstants.TASKLIST_LAST_PAGING_ROW)
                   .append("=" + lastPRow);
      String previousLink = previousLinkBuffer.toString();
      buffer.append("<TD><A CLASS=\"blue\" HREF=\"").append(previousLink).append("\"> <img src=\"img/Previous.gif\" border=\"0\"></A></TD>")
            .append("<TD nowrap=\"nowrap\"><A CLASS=\"blue\" HREF=\"").append(previousLink).append("\">").append(previousString).append("</A></TD>");
      needLink = true;
    }
    // The shown last row excludes the extra lookahead element. With firstRow 11 and 11 fetched
    // tasks on a page of 10, it is 11 + 11 - 2 = 20, and with 4 tasks it is 11 + 4 - 1 = 14.
    int actualLastRow = firstRow + size - 1;
    if (size > AppConstants.TASKLIST_MAX_ROWS_PER_PAGE) {
        actualLastRow = firstRow + size - 2;
    }
    buffer.append("<TD>&nbsp;[&nbsp;</TD><TD>" + firstRow)
          .append(" - " + actualLastRow)
          .append(" </TD><TD>&nbsp;]&nbsp;</TD>");
    // The extra element means more rows exist, so the next link moves both bounds up one page,
    // from 11 to 20 to 21 to 30 in the same example.
    if (size > AppConstants.TASKLIST_MAX_ROWS_PER_PAGE) {
        StringBuffer nextLinkBuffer = new StringBuffer();
        int firstPRow = firstRow + AppConstants.TASKLIST_MAX_ROWS_PER_PAGE;
        int lastPRow = lastRow + AppConstants.TASKLIST_MAX_ROWS_PER_PAGE;
        nextLinkBuffer.append("TaskList?")
                   .append(AppConstants.TASKLIST_FIRST_PAGING_ROW)
                   .append("=" + firstPRow)
                   .append("&")
                   .append(AppConstants.TASKLIST_LAST_PAGING_ROW)
                   .append("=" + lastPRow);
          String nextLink = nextLinkBuffer.toString();
          buffer.append("<TD><A CLASS=\"blue\" HREF=\"").append(nextLink).append("\">").append(nextString).append("</A></TD>")
                .append("<TD><A CLASS=\"blue\" HREF=\"").append(nextLink).append("\"> <img src=\"img/Next.gif\" border=\"0\"></A></TD>");
          needLink = true;
    }
    buffer.append("</TR></TABLE>");
    // On a single page with no previous rows, both flags stay false and nothing is written.
    if (needLink) {
      out.println(buffer.toString());
    }
  }
    
  /**
   * Writes a nine-column sub-task table with a title row and an italic header row. Each task row
   * shows its number, linked title, status, assignees, expiration, conclusion, last modifier,
   * modified date and an action form. Unlike the task list, there is no priority column and no
   * paging trim, and every task in the list is shown.
   */
  public static void displaySubTasks(Writer writer, List tasks, Locale userLocale, TimeZone timeZone) {
    PrintWriter out = new PrintWriter(writer);
    beginTable(out, "WIDTH=\"100%\" ALIGN=CENTER id=\"pcwtable\"");
    beginRow(out, "header");
    addColumn(out, "colspan=9", "<b>" + Utils.fmt("LABEL_SUB_TASKS", userLocale) + "</b>");
    endRow(out);
    beginRow(out, "header");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_NUMBER", userLocale) + "</i>");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_TITLE", userLocale) + "</i>");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_STATUS", userLocale) + "</i>");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_ASSIGNEE", userLocale) + "</i>");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_EXPIRATIONDATE", userLocale) + "</i>");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_CONCLUSION", userLocale) + "</i>");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_LASTMODIFIER", userLocale) + "</i>");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_MODIFIEDDATE", userLocale) + "</i>");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_ACTIONS", userLocale) + "</i>");
    endRow(out);

    if (tasks != null) {
      int numTasks = tasks.size();
      for (int i=0; i < numTasks; i++) {
        IWorklistTask thisTask = (IWorklistTask) tasks.get(i);
        
        // Print out info for this task, with fixed columns first.
        if (i % 2 == 1) {
          beginRow(out, "odd");
        } else {
          beginRow(out, "even");
        }
        
        addColumn(out, "ALIGN=CENTER", Integer.toString(thisTask.getTaskNumber()));
        String detailsLink = "TaskDetails?taskId=" + escapeHtml(thisTask.getTaskId());
        addColumn(out, "ALIGN=LEFT", "<A CLASS=\"blue\" HREF=\"" + detailsLink + "\"> " + escapeHtml(thisTask.getTitle()));
        addColumn(out, "ALIGN=CENTER", getTaskStatusDisplayString(thisTask, userLocale));
        addColumn(out, "ALIGN=CENTER", getTaskAssigneeLinks(thisTask, userLocale));
        if (thisTask.getExpirationDate() != null) {
          addColumn(out, "ALIGN=LEFT", Utils.getDateTimeString(thisTask.getExpirationDate(), userLocale, timeZone));
        } else {
          addColumn(out, "ALIGN=CENTER", "");
        }
        // The conclusion cell prefers the task's display name for its conclusion code and falls
        // back to the escaped raw code. A null or "" conclusion leaves the cell empty.
        if (thisTask.getConclusion() != null && ! thisTask.getConclusion().equals("")) {
          if (thisTask.getConclusionDisplayName(thisTask.getConclusion()) != null) {
            addColumn(out, "ALIGN=CENTER", escapeHtml(thisTask.getConclusionDisplayName(thisTask.getConclusion())));
          } else {
            addColumn(out, "ALIGN=CENTER", escapeHtml(thisTask.getConclusion()));
          }
        } else {
          addColumn(out, "ALIGN=CENTER", "");
        }
        String userLink = null;
        try {
          // The last modifier is linked to its UserInfo page, URL-encoded in the href and escaped
          // in the text.
          userLink = "UserInfo?userName=" + java.net.URLEncoder.encode(thisTask.getUpdatedBy(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException ue) {}
        addColumn(out, "ALIGN=CENTER", "<A CLASS=\"blue\" HREF=\"" + userLink + "\">" + escapeHtml(thisTask.getUpdatedBy()) + "</A>");
        addColumn(out, "ALIGN=LEFT", Utils.getDateTimeString(thisTask.getModifyDate(), userLocale, timeZone));

        out.println("<TD>");
        
        // The "/SubTasks.jsp" page value keeps the "no actions" label visible when a sub-task has
        // no actions.
        displayTaskActionsDropdown(out, thisTask, userLocale, "/SubTasks.jsp");
        
        out.println("</TD>");
        
        endRow(out);
      }
    }

    // colspan=9 spans the nine header columns.
    if (tasks == null || tasks.size() == 0) {
      beginRow(out, "even");
      addColumn(out, "colspan=9", Utils.fmt("MESSAGE_LISTING_NOTASKS", userLocale));
      endRow(out);
    }
    
    endTable(out);
  
  }

  /**
   * Writes two tables, both with id set to style. The first holds the history: pending future
   * approvers first, then one row per task version in list order. The second is a footer with an
   * optional business-process link and the approver footnote. label becomes the bold title of the
   * first table.
   */
  public static void displayTaskHistory(Writer writer, String label, IWorklistTask currentTask, List tasks, String[] futureApprovers, String style, Locale userLocale, TimeZone timeZone, boolean showBPHistory) {
    PrintWriter out = new PrintWriter(writer);
    boolean futureApproversFlag = false;

    beginTable(out, "WIDTH=\"100%\" ALIGN=CENTER id=\"" + style + "\"");
    beginRow(out, "header");
    addColumn(out, "colspan=8", "<b>" + label + "</b>");
    endRow(out);
    beginRow(out, "header");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_SEQUENCE", userLocale) + "</i>");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_ACTION", userLocale) + "</i>");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_PRIORITY", userLocale) + "</i>");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_STATUS", userLocale) + "</i>");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_ASSIGNEE", userLocale) + "</i>");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_CONCLUSION", userLocale) + "</i>");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_LASTMODIFIER", userLocale) + "</i>");
    addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_MODIFIEDDATE", userLocale) + "</i>");
    endRow(out);

    // Approvers are written from the end of the array backwards, so [A, B, C] appears as C, B, A
    // above the recorded versions. Each entry is marked with an asterisk that points to the
    // footnote written in the footer.
    if (futureApprovers != null) {
      for (int i = futureApprovers.length - 1; i >= 0; i--) {
        beginRow(out, "grey");
        addColumn(out, "ALIGN=CENTER", "<i>" + Utils.fmt("LABEL_TASK_HISTORY_PENDING", userLocale) + "</i>");
        addColumn(out, "ALIGN=LEFT", "");
        addColumn(out, "ALIGN=CENTER", "");
        addColumn(out, "ALIGN=CENTER", "");
        String futureApproversString = escapeHtml(futureApprovers[i]);
        // The comparison runs on the escaped text, but "To Be Determined" has no characters that
        // escapeHtml changes, so the literal still matches and is replaced by the localized label.
        if ("To Be Determined".equals(futureApproversString)) {
          futureApproversString = Utils.fmt("LABEL_TASK_FUTURE_APPROVERS_TO_BE_DETERMINED", userLocale);
        }
        addColumn(out, "ALIGN=CENTER", futureApproversString + "<sup>*</sup>");
        addColumn(out, "ALIGN=CENTER", "");
        addColumn(out, "ALIGN=CENTER", "");
        addColumn(out, "ALIGN=CENTER", "");
        endRow(out);
      }
      // The footnote is enabled only when at least one approver row was written.
      if (futureApprovers.length > 0) {
        futureApproversFlag = true;
      }
    }

    // These fields feed the business-process link in the footer.
    String processName = null;
    String processVersion = null;
    String processInstanceId = null;
    String domainId = null;
    
    if (tasks != null) {
      int numTasks = tasks.size();
      for (int i=0; i < numTasks; i++) {
        IWorklistTask thisTask = (IWorklistTask) tasks.get(i);
        
        // The process fields are overwritten on each task until one returns a non-null process
        // name, and after that they are kept.
        if (processName == null) {
          processName = thisTask.getProcessName();
          processVersion = thisTask.getProcessVersion();
          processInstanceId = thisTask.getInstanceId();
          domainId = thisTask.getDomainId();
        }
        
        // Print out info for this task, with fixed columns first.
        if (i % 2 == 1) {
          beginRow(out, "odd");
        } else {
          beginRow(out, "even");
        }
           
        // The link carries the task id and version number so TaskDetails opens that specific
        // version, and the version number is also shown as the sequence.
        String versionLink = "TaskDetails?taskId=" + escapeHtml(thisTask.getTaskId()) + "&taskVersion=" + thisTask.getVersionNumber();
        addColumn(out, "ALIGN=CENTER", "<A CLASS=\"blue\" HREF=\"" + versionLink + "\"> " + thisTask.getVersionNumber());
        // Version reasons without a mapping leave this cell empty.
        addColumn(out, "ALIGN=LEFT", getTaskVersionReasonDisplayString(thisTask.getVersionReason(), userLocale));
        addColumn(out, "ALIGN=CENTER", Integer.toString(thisTask.getPriority()));
        addColumn(out, "ALIGN=CENTER", getTaskStatusDisplayString(thisTask, userLocale));
        addColumn(out, "ALIGN=CENTER", getTaskAssigneeLinks(thisTask, userLocale));
        if (thisTask.getConclusion() != null && ! thisTask.getConclusion().equals("")) {
          if (thisTask.getConclusionDisplayName(thisTask.getConclusion()) != null) {
            addColumn(out, "ALIGN=CENTER", escapeHtml(thisTask.getConclusionDisplayName(thisTask.getConclusion())));
          } else {
            addColumn(out, "ALIGN=CENTER", escapeHtml(thisTask.getConclusion()));
          }
        } else {
          addColumn(out, "ALIGN=CENTER", "");
        }
        String userLink = null;
        try {
          userLink = "UserInfo?userName=" + java.net.URLEncoder.encode(thisTask.getUpdatedBy(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException ue) {}
        addColumn(out, "ALIGN=CENTER", "<A CLASS=\"blue\" HREF=\"" + userLink + "\">" + escapeHtml(thisTask.getUpdatedBy()) + "</A>");
        addColumn(out, "ALIGN=CENTER", Utils.getDateTimeString(thisTask.getModifyDate(), userLocale, timeZone));

        endRow(out);
      }
    }

    if (tasks == null || tasks.size() == 0) {
      beginRow(out, "even");
      addColumn(out, "colspan=9", Utils.fmt("MESSAGE_TASK_HISTORY_NONE", userLocale));
      endRow(out);
    }
    
    endTable(out);

    // Print our links out to other pages.
    beginTable(out, "WIDTH=\"100%\" ALIGN=CENTER id=\"" + style + "\"");
    beginRow(out);
    String processFlowLink = null;
    // The console link combines the domain, the process name and version joined by "~", and the
    // instance id, each URL-encoded, and opens in a new window. It needs the process fields
    // captured from the task list above.
    if (showBPHistory) {
      try {
        processFlowLink = "/BPELConsole/" + 
          java.net.URLEncoder.encode(domainId, "UTF-8") + "/displayInstance.jsp?referenceId=" + 
          "bpel://localhost/default/" + java.net.URLEncoder.encode(processName, "UTF-8") + 
          "~" + java.net.URLEncoder.encode(processVersion, "UTF-8") + "/" + 
          java.net.URLEncoder.encode(processInstanceId, "UTF-8") + 
          "&mode=flow";
      } catch (java.io.UnsupportedEncodingException ue) {}

      addColumn(out, "<a class=\"blue\" href=\"" + processFlowLink + "\" target=\"_blank\">" + 
        Utils.fmt("LINK_TASK_BUSINESS_PROCESS_HISTORY", userLocale) + "</a> (" + 
        escapeHtml(processName) + " " + Utils.fmt("LABEL_TASK_HISTORY_PROCESS", userLocale) + ")");
    } else {
      addColumn(out, "");
    }
    // This empty spacer cell separates the process link from the footnote.
    addColumn(out, "");
    // The footnote explains the asterisks placed on future approvers.
    if (futureApproversFlag) {
      addColumn(out, "<sup>*</sup>" + Utils.fmt("MESSAGE_TASK_FUTURE_APPROVERS_CAN_CHANGE", userLocale));
    }
    endRow(out);
    endTable(out);

  }
  
  /**
   * Replaces the five HTML-special characters with entities and copies every other character
   * unchanged. For example, Tom & "Jerry" becomes Tom &amp; &quot;Jerry&quot;. null input returns
   * null.
   */
  private static String escapeHtml(String text) {
    if (text == null) {
      return null;
    }
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  private static void beginTable(PrintWriter out) {
    out.println("<TABLE>");
  }
  
  /**
   * options are inserted verbatim as the table's attributes.
   */
  private static void beginTable(PrintWriter out, String options) {
    out.println("<TABLE " + options + ">");
  }
  
  private static void endTable(PrintWriter out) {
    out.println("</TABLE>");
  }
  
  private static void beginRow(PrintWriter out) {
    out.println("<TR>");
  }
  
  /**
   * classType becomes the row's CSS class, one of "header", "even", "odd" or "grey" in this class.
   */
  private static void beginRow(PrintWriter out, String classType) {
    out.println("<TR class=\"" + classType + "\">");
  }
  
  private static void endRow(PrintWriter out) {
    out.println("</TR>");
  }
  
  /**
   * data is written as-is, so callers escape any user text before passing it.
   */
  private static void addColumn(PrintWriter out, String data) {
    out.println("<TD>" + data + "</TD>");
  }
  
  /**
   * options and data are written as-is, and options carries attributes such as alignment, width or
   * colspan.
   */
  private static void addColumn(PrintWriter out, String options, String data) {
    out.println("<TD " + options + ">" + data + "</TD>");
  }
  
  /**
   * The active column (sortField equals fieldName) links with nextSortOrder and shows the arrow
   * image, and every other column links with "ASC". With sortField "Priority" and nextSortOrder
   * "DESC", the Priority header links SortOrder=DESC and carries the arrow, while Title links
   * SortOrder=ASC.
   */
  private static void addSortableColumn(
  PrintWriter out, String columnOptions, String sortField, String fieldName, String displayName, String nextSortOrder, String imgName) {
    if (sortField.equals(fieldName)) {
      String columnLink = "<A class=\"white\" style=\"text-decoration:none\" HREF=\"TaskList?" +
          "SortField" + "=" + fieldName + "&" + 
          "SortOrder" + "=" + nextSortOrder + 
        "\"><B>" + displayName + "</B></A>&nbsp;&nbsp";
      String imgLink = "<IMG VALIGN=\"absmiddle\" width=\"10\" height=\"10\" src=\"img/" + imgName + "\">";
      addColumn(out, columnOptions, columnLink + imgLink);
    } else {
      String columnLink = "<A class=\"white\" style=\"text-decoration:none\" HREF=\"TaskList?" +
          "SortField" + "=" + fieldName + "&" + 
          "SortOrder" + "=" + "ASC" + 
        "\"><B>" + displayName + "</B></A>";
      addColumn(out, columnOptions, columnLink);
    }
  }
    
}
