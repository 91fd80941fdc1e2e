/*
 * Renders HTML fragments for a task-list web interface. Most methods write to a caller-supplied
 * Writer; the action dropdown and the report link resolver return strings instead. The output
 * covers a task-status bar chart, filter and action dropdowns, paging links, task-type tables and
 * details, identity rows, and report link URIs whose %name% placeholders are filled in from a
 * result row, the request or the report definition. Every method is static, and the only shared
 * state is the pair of action-option bit flags, so output order is simply call order. Visible
 * labels come from i18NUtil.fmt for the user's Locale. Table markup is built by small private
 * begin/end helpers, which callers must open and close in matching pairs so the emitted tags nest
 * correctly.
 */
package meltavan.util;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import oracle.bpel.services.workflow.metadata.taskdefinition.model.TaskDefinition;
import oracle.bpel.services.workflow.metadata.taskmetadata.model.TaskMetadata;
import oracle.bpel.services.workflow.report.model.ReportDefinitionType;
import oracle.bpel.services.workflow.report.model.ReportOutput;
import oracle.bpel.services.workflow.report.model.ReportParameterType;
import oracle.bpel.services.workflow.report.model.ReportResultType;
import oracle.bpel.services.workflow.report.model.ResultColumnType;
import oracle.bpel.services.workflow.report.model.ResultRowCellType;
import oracle.bpel.services.workflow.report.model.ResultRowType;
import oracle.bpel.services.workflow.task.model.ActionType;
import oracle.bpel.services.workflow.task.model.Task;
import oracle.tip.pc.api.worklist.IWorklistTask;
import oracle.tip.pc.services.identity.BPMIdentity;
import oracle.tip.pc.services.identity.BPMUser;

import meltavan.MeltavanConstants;

/**
 * A holder of static rendering helpers that keeps no per-request state; each writer-based method
 * wraps the given Writer in a fresh PrintWriter that it does not close, so the caller keeps
 * ownership of the stream.
 */
public class HTMLFormatter
{
    // Numerical codes for various formats of actions
    public static int CUSTOM_ACTION_OPTIONS = 1;
    /**
     * Equals 16. Its bit does not overlap CUSTOM_ACTION_OPTIONS (1), so displayTaskActionsDropdown
     * can test each with (actionOption & flag) == flag, and ALL_ACTION_OPTIONS works out to 17,
     * which passes both tests.
     */
    public static int SYSTEM_ACTION_OPTIONS = 1<<4;
    public static int ALL_ACTION_OPTIONS    =
        CUSTOM_ACTION_OPTIONS | SYSTEM_ACTION_OPTIONS;

    
  /**
   * Replaces <, > and the double quote with their entities and copies every other character
   * unchanged, so the result can sit inside a double-quoted attribute; for example a"<b becomes
   * a&quot;&lt;b. A null input throws NullPointerException at input.length(), which is why the
   * file's own callers go through encodeHTML.
   */
  public static String escapeHTMLString(String input) {
    StringBuffer result = new StringBuffer();
    int len = input.length();
    for (int i = 0; i < len; i++) {
      char c = input.charAt(i);
      switch(c)  {
        case '<':  result.append("&lt;"); break;
        case '>':  result.append("&gt;");  break;
        case '"':    result.append("&quot;"); break;
        default: result.append(c);
      }
    }
    return result.toString();
  }
  
  
  /**
   * A null-tolerant wrapper over escapeHTMLString that returns null for null instead of throwing;
   * when the result is concatenated into markup, Java string concatenation prints that null as the
   * text null.
   */
  private static String encodeHTML(String input) {
      return (input == null) ? null : escapeHTMLString(input);
  }


  /** Returns a copy of 'input' with HTML tags escaped.
   */
  public static String escapeHTMLTags(String input) {
      // Returning null for a null input lets resolveParameterHolder pass request.getParameter
      // straight in and still detect an absent parameter by the null result.
      if (input == null)
          return null;

      // Only angle brackets are replaced here; double quotes pass through unchanged, unlike
      // escapeHTMLString, so this output is meant for element text rather than quoted attributes.
      StringBuffer result = new StringBuffer();
      int len = input.length();
      for (int i = 0; i < len; i++) {
          char c = input.charAt(i);
          switch(c) {
              case '<': result.append("&lt;"); break;
              case '>': result.append("&gt;"); break;
              default: result.append(c);
          }
      }
      return result.toString();
  }
  
  
  /**
   * Draws a status chart with one row per tracked task state and one total row. Each bar is a
   * blank image whose pixel width is that state's share of the whole task list scaled to 100; for
   * example, 8 tasks of which 3 are ASSIGNED give a scale of 12.5 and an ASSIGNED bar of
   * round(37.5) = 38 pixels.
   */
  public static void displayChart(Writer writer,
                                  List tasks,
                                  Locale userLocale) {

    // The PrintWriter writes straight through to the caller's writer and is not closed, so later
    // output from the caller still reaches the same stream.
    PrintWriter out = new PrintWriter(writer);
    
    /* Build a text-based bar graph showing status summary of
     * tasks in the task list
     */

    // Print 'close chart' button
    beginTable(out, " CLASS=\"customNavTable\" CELLPADDING=0 CELLSPACING=0 WIDTH=\"100%\"");
    // The header row holds a centred title and, on the right, a link to
    // TaskList?showListChart=false, which is the only control on the chart for closing it.
    out.println("<TR CLASS=\"customContentTableRowHead\"><TD COLSPAN=2 ALIGN=CENTER>");
    out.println("<TABLE WIDTH=\"100%\" BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\">");
    out.println("<TR>");
    out.println("<TD ALIGN=LEFT WIDTH=\"10%\"></TD>");
    out.println("<TD ALIGN=CENTER CLASS=\"customContentText\" WIDTH=\"80%\"><b>" +
                i18NUtil.fmt("LABEL_LISTING_CHART", userLocale) +
                "</b></TD>");
    out.println("<TD ALIGN=RIGHT WIDTH=\"10%\">");
    out.println("  <A HREF=\"TaskList?showListChart=false\">" +
                "<IMG border=0 SRC=\"img/windowClose.png\"></A>");
    out.println("</TD>");
    out.println("</TR>");
    out.println("</TABLE>");
    out.println("</TD></TR>");
    // Opens the outer row and cell that hold the inner chart table; they are closed by endColumn,
    // endRow and endTable at the end of the method, so the two sets must be changed together.
    beginRow(out);
    beginColumn(out);    

    // Create the list of all task states that are shown on the chart
    List stateNames = new ArrayList();
    // This list fixes both the row order of the chart and which states are counted at all. A state
    // not in it, such as STALE, gets no row and is left out of the total.
    stateNames.add("ASSIGNED");
    stateNames.add("COMPLETED");
    stateNames.add("SUSPENDED");
    stateNames.add("EXPIRED");
    stateNames.add("WITHDRAWN");
    stateNames.add("ERRORED");
    stateNames.add("ALERTED");
    stateNames.add("INFO_REQUESTED");

    // The same count drives both the seeding loop and the row loop, so adding a state to the list
    // is enough to count it and show it, apart from giving it a bar colour below.
    int numStates = stateNames.size();

    // Initialize a HashMap that stores tasks count under relevant states
    Map statusMap = new HashMap();
    for (int i = 0; i < numStates; i++) {
      String thisState = (String)stateNames.get(i);
      // Seeding every tracked state with zero means statusMap.get returns non-null only for
      // tracked states, which is how the counting loop below skips untracked ones.
      statusMap.put(thisState, new Long(0l));
    }

    // Now build the HashMap
    int totalTaskCount = 0;
    // totalTaskCount counts every task while finalTaskCount counts only tracked states. The scale
    // uses the former, so with 10 tasks of which 2 are STALE the scale is 10 and the total bar is
    // 80 pixels rather than 100.
    int finalTaskCount = 0;
    // A null list leaves both counts at zero, so every row shows 0 and no bar is drawn.
    if (tasks != null) {
      totalTaskCount = tasks.size();
      for (int i = 0; i < totalTaskCount; i++) {
        Task thisTask = (Task)tasks.get(i);
        // Each list element is cast to Task and must have non-null system attributes; a different
        // element type or a null attributes object throws here and aborts the whole chart.
        String taskState = thisTask.getSystemAttributes().getState();
        // Counts are held as boxed Long values, so each hit replaces the map entry with a new Long
        // one higher instead of changing it in place.
        Long stateCountLong = (Long)statusMap.get(taskState);
        if (stateCountLong != null) {
          long stateCount = stateCountLong.longValue();
          statusMap.put(taskState, new Long(stateCount+1));
          finalTaskCount++;
        }
      }    
    }

    // Determine the scale factor
    float scaleFactor = Float.valueOf("1.0");
    // Guarding the division keeps the scale finite; with no tasks the factor stays 1.0, but it is
    // not used because every count is zero and no bar is drawn.
    if (totalTaskCount > 0) {
      scaleFactor = 100f/totalTaskCount;          
    }

    // Now create the image
    String barImgURL = "img/blank.gif";

    // Start the table    
    out.println ("<TABLE WIDTH=\"100%\" cellspacing=\"0\" cellpadding=\"3\" border=\"0\">");
    out.println ("<TR>");
    out.println ("<TD NOWRAP><b><SPAN CLASS=\"customContentText\">" + 
                 i18NUtil.fmt("LABEL_TASK_STATUS", userLocale) +
                 "</SPAN></b></TD>");
    out.println ("<TD><b><SPAN CLASS=\"customContentText\">" +
                 i18NUtil.fmt("LABEL_LISTING_CHARTCOUNT", userLocale) +
                 "</SPAN></b></TD>");
    out.println ("</TR>");

    // Show a table row for each state
    for (int i = 0; i < numStates; i++) {

      // The null check is a fallback only, since every name in stateNames was seeded into
      // statusMap with zero.
      String stateName = (String)stateNames.get(i);
      long numTasks = 0;
      Long numTasksLong = (Long)statusMap.get(stateName);
      if (numTasksLong != null) {
        numTasks = numTasksLong.longValue();
      }
      
      // Determine the color of the graph bar for this state
      String barColor = "";
      // Each tracked state has its own branch giving a hex bgcolor for its bar cell; a state added
      // to the list without a branch here would get an empty bgcolor.
      if (stateName.equals("COMPLETED")) {
        barColor = "79FC4E";
      } else if (stateName.equals("EXPIRED")) {
        barColor = "FF4848";
      } else if (stateName.equals("ERRORED")) {
        barColor = "FFB5C5";
      } else if (stateName.equals("ALERTED")) {
        barColor = "FFA54F";
      } else if (stateName.equals("ASSIGNED")) {
        barColor = "06DCFB";
      } else if (stateName.equals("INFO_REQUESTED")) {
        barColor = "AAAAFF";
      } else if (stateName.equals("SUSPENDED")) {
        barColor = "57BCD9";
      } else if (stateName.equals("WITHDRAWN")) {
        barColor = "FFFF84";
      }
      
      // Show the table row
      out.println ("<TR>");
      out.println ("     <TD NOWRAP ALIGN=LEFT VALIGN=MIDDLE>");
      // stateName comes from the fixed list above, so it goes into the filter link unescaped, and
      // the link targets the same StatusFilter parameter that displayTaskStatusDropdown submits.
      out.println ("<A CLASS=\"customContentLink\" HREF=\"TaskList?StatusFilter=" + stateName + "\">");
      // The visible label is the localized state name from getTaskStatusDisplayString, while the
      // link keeps the raw state code.
      out.println (HTMLFormatter.getTaskStatusDisplayString(stateName, userLocale));
      out.println ("</A> &nbsp;&nbsp </TD>");
      out.println ("     <TD VALIGN=MIDDLE>");
      out.println ("         <TABLE><TR>");
      // A bar cell is written only for a nonzero count; a state with no tasks shows just its
      // number with no coloured cell.
      if (numTasks > 0) {
        // Math.round on a float returns an int, so the width is rounded to the nearest pixel; for
        // example a scale of 100/3 with one task gives round(33.33) = 33.
        int barWidth = Math.round(scaleFactor * numTasks);      
        out.println ("<TD bgcolor=" + barColor + ">");
        out.println ("<IMG BORDER=\"0\" SRC='" + barImgURL +
                     "' width=" + barWidth + " height=5>");
        out.println ("</TD>");        
      }
      out.println ("         <TD><FONT SIZE=1><SPAN CLASS=\"customContentText\">" +
                   numTasks +
                   "</SPAN></FONT></TD></TR></TABLE>");
      out.println ("</TD>");
      out.println ("</TR>");
    }

    // Now show entry for total task count
    out.println ("<TR>");
    // The total row links to StatusFilter=Any so that selecting it clears the status filter
    // instead of choosing a single state.
    out.println ("     <TD NOWRAP ALIGN=LEFT VALIGN=MIDDLE> <b>");
    out.println ("<A CLASS=\"customContentLink\" HREF=\"TaskList?StatusFilter=Any\">");
    out.println(i18NUtil.fmt("LABEL_LISTING_CHARTTOTAL", userLocale));
    out.println ("</A></b> </TD>");
    out.println ("     <TD VALIGN=MIDDLE>");
    out.println ("         <TABLE><TR>");
    // The total bar uses finalTaskCount with the same scale, so it reaches 100 pixels only when
    // every task is in a tracked state.
    if (finalTaskCount > 0) {
      int barWidth = Math.round(scaleFactor * finalTaskCount);    
      out.println ("<TD bgcolor=C1CDC1>");
      out.println ("<IMG BORDER=\"0\" SRC='" + barImgURL +
                   "' width=" + barWidth + " height=5>");
      out.println ("</TD>");
    }
    out.println ("         <TD><FONT SIZE=1><SPAN CLASS=\"customContentText\">" +
                 finalTaskCount +
                 "</SPAN></FONT></TD></TR></TABLE>");
    out.println ("</TD>");
    out.println ("</TR>");
    out.println ("</TABLE>");

    // Closes the cell, row and outer table opened before the inner chart table; the order must
    // mirror the opening calls.
    endColumn(out);
    endRow(out);
    endTable(out);
  }
  

  /**
   * Delegates to the string overload with the worklist task's state; a null task throws
   * NullPointerException here.
   */
  public static String getTaskStatusDisplayString(IWorklistTask task,
                                                  Locale userLocale) {    
    return getTaskStatusDisplayString(task.getState(), userLocale);
  }

  /**
   * Reads the state from the task's system attributes, which must be non-null, and then maps it
   * like the string overload.
   */
  public static String getTaskStatusDisplayString(Task task, Locale userLocale) {
    return getTaskStatusDisplayString(task.getSystemAttributes().getState(),
                                      userLocale);
  }
  
  /**
   * Maps a state code to its localized label by exact, case-sensitive match. A null or unknown
   * code yields an empty string rather than the raw code. STALE has a label here even though the
   * chart does not count it.
   */
  public static String getTaskStatusDisplayString(String status, Locale userLocale){
    
    String displayString = "";
    
    if ( status == null ) {
      return "";
    }

    // Map 'status' string to an i18n key and get display string
    if ("ASSIGNED".equals(status)) {
      displayString = i18NUtil.fmt("LABEL_TASK_STATE_ASSIGNED", userLocale);
    } else if ("SUSPENDED".equals(status)) {
      displayString = i18NUtil.fmt("LABEL_TASK_STATE_SUSPENDED", userLocale);
    } else if ("COMPLETED".equals(status)) {
      displayString = i18NUtil.fmt("LABEL_TASK_STATE_COMPLETED", userLocale);
    } else if ("WITHDRAWN".equals(status)) {
      displayString = i18NUtil.fmt("LABEL_TASK_STATE_WITHDRAWN", userLocale);
    } else if ("EXPIRED".equals(status)) {
      displayString = i18NUtil.fmt("LABEL_TASK_STATE_EXPIRED", userLocale);
    } else if ("ERRORED".equals(status)) {
      displayString = i18NUtil.fmt("LABEL_TASK_STATE_ERRORED", userLocale);
    } else if ("ALERTED".equals(status)) {
      displayString = i18NUtil.fmt("LABEL_TASK_STATE_ALERTED", userLocale);
    } else if ("INFO_REQUESTED".equals(status)) {
      displayString = i18NUtil.fmt("LABEL_TASK_STATE_INFO_REQUESTED", userLocale);
    } else if ("STALE".equals(status)) {
      displayString = i18NUtil.fmt("LABEL_TASK_STATE_STALE", userLocale);
    }
    
    return displayString;
  }
  
  
  /**
   * Delegates to the string overload with the worklist task's sub-state.
   */
  public static String getTaskSubStateDisplayString(IWorklistTask task, Locale userLocale) {
    
    return getTaskSubStateDisplayString(task.getSubState(), userLocale);
  }

  /**
   * Maps a sub-state code to its localized label by exact match, returning an empty string for
   * null or unknown codes. ACQUIRED is the one case that returns the fixed text Claimed without a
   * bundle lookup, so it reads the same in every locale.
   */
  public static String getTaskSubStateDisplayString(String subState, Locale userLocale) {
    
    String displayString = "";
    
    if ( subState == null ) {
      return "";
    }
    
    if ("ASSIGNED".equals(subState)) {
      displayString = i18NUtil.fmt("LABEL_TASK_SUBSTATE_ASSIGNED", userLocale);
    } else if ("REASSIGNED".equals(subState)) {
      displayString = i18NUtil.fmt("LABEL_TASK_SUBSTATE_REASSIGNED", userLocale);
    } else if ("ROUTED".equals(subState)) {
      displayString = i18NUtil.fmt("LABEL_TASK_SUBSTATE_ROUTED", userLocale);
    } else if ("RENEWED".equals(subState)) {
      displayString = i18NUtil.fmt("LABEL_TASK_SUBSTATE_RENEWED", userLocale);
    } else if ("ESCALATED".equals(subState)) {
      displayString = i18NUtil.fmt("LABEL_TASK_SUBSTATE_ESCALATED", userLocale);
    } else if ("RESUMED".equals(subState)) {
      displayString = i18NUtil.fmt("LABEL_TASK_SUBSTATE_RESUMED", userLocale);
    } else if ("INFO_SUBMITTED".equals(subState)) {
      displayString = i18NUtil.fmt("LABEL_TASK_SUBSTATE_INFO_SUBMITTED", userLocale);
    } else if ("ACQUIRED".equals(subState)) {
      displayString = "Claimed";
    } else if ("RELEASED".equals(subState)) {
      displayString = i18NUtil.fmt("LABEL_TASK_SUBSTATE_RELEASED", userLocale);
    }
    
    return displayString;
  }
  
  
  /**
   * Builds the bundle key from the action code rather than matching a fixed list, so for example
   * SUSPEND looks up DROPDOWN_TASK_ACTION_SUSPEND. A new action therefore needs only a new bundle
   * entry, and a null action gives an empty string.
   */
  public static String getTaskActionDropdownDisplayString(String action, Locale userLocale){

    if (action == null) {
        return "";
    }

    // Try to find a display string for this action
    String bundleKey =
        "DROPDOWN_TASK_ACTION_" + action;

    return i18NUtil.fmt(bundleKey, userLocale);
  }
  
  
  /**
   * Matches the exact English reason text recorded for a task version and maps it to a localized
   * label; Process Undeployed maps to the STALE label. Any unlisted reason, or null, yields an
   * empty string.
   */
  public static String getTaskVersionReasonDisplayString(String versionReason, Locale userLocale){
    
    String displayString = "";
        
    if ( versionReason == null ) 
        return "";
    
    if ("Task Created".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_INITIATED", userLocale);
    } else if ("Task Reinitiated".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_REINITIATED", userLocale);
    } else if ("Task Acquired".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_ACQUIRED", userLocale);
    } else if ("Task Reassigned".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_REASSIGNED", userLocale);
    } else if ("Task Escalated".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_ESCALATED", userLocale);
    } else if ("Task Released".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_RELEASED", userLocale);
    } else if ("Task Renewed".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_RENEWED", userLocale);
    } else if ("Task Resumed".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_RESUMED", userLocale);
    } else if ("Task Routed".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_ROUTED", userLocale);
    } else if ("Task Suspended".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_SUSPENDED", userLocale);
    } else if ("Task Expired".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_EXPIRED", userLocale);
    } else if ("Task Updated".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_UPDATED", userLocale);
    } else if ("Task Withdrawn".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_WITHDRAWN", userLocale);
    } else if ("Attachment Added".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_ATTACHMENT_ADDED", userLocale);
    } else if ("Attachment Removed".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_ATTACHMENT_REMOVED", userLocale);
    } else if ("Comment Updated".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_COMMENT_UPDATED", userLocale);
    } else if ("Conclusion Updated".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_CONCLUSION_UPDATED", userLocale);
    } else if ("Info Requested".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_INFO_REQUESTED", userLocale);
    } else if ("Info Submitted".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_INFO_SUBMITTED", userLocale);
    } else if ("Process Undeployed".equals(versionReason)) {
        displayString = i18NUtil.fmt("LABEL_TASK_VERSION_REASON_STALE", userLocale);
    }

    
    return displayString;
  }
  
  

  
  
  /**
   * Writes the assignment filter dropdown in a fixed order. The Admin entry comes first and
   * appears only for administrators. The option whose value equals sessionValue is marked
   * SELECTED, so the user's last choice stays selected.
   */
  public static void displayAssignmentFilterDropdown(Writer writer, String sessionValue,
                                                     boolean isAdmin, Locale userLocale) {
    
    PrintWriter out = new PrintWriter(writer);
    
    // Begin dropdown
    out.println("<SELECT name=\"assignmentFilter\">");
    
    // Fill dropdown
    if ( isAdmin ) {
      // The option values are fixed tokens such as My+Group, and the code that reads
      // assignmentFilter must compare against these exact strings.
      displayDropdownFilterItem(out, sessionValue, "Admin", "DROPDOWN_CATEGORY_ADMIN", userLocale);
    }
    displayDropdownFilterItem(out, sessionValue, "My", "DROPDOWN_CATEGORY_MY", userLocale);
    displayDropdownFilterItem(out, sessionValue, "Group", "DROPDOWN_CATEGORY_GROUP", userLocale);
    displayDropdownFilterItem(out, sessionValue, "My+Group", "DROPDOWN_CATEGORY_MY_AND_GROUP", userLocale);
    displayDropdownFilterItem(out, sessionValue, "Reportees", "DROPDOWN_CATEGORY_REPORTEES", userLocale);
    displayDropdownFilterItem(out, sessionValue, "Owner", "DROPDOWN_CATEGORY_OWNER", userLocale);
    displayDropdownFilterItem(out, sessionValue, "Creator", "DROPDOWN_CATEGORY_CREATOR", userLocale);
    displayDropdownFilterItem(out, sessionValue, "Previous", "DROPDOWN_CATEGORY_PREVIOUS", userLocale);

    // End dropdown
    out.println("</SELECT>");
    
    return;    
  }
  
  
  /**
   * Writes a smaller assignment dropdown holding only the entries that apply to the current tab.
   * For an unrecognised or null tabSection, none of the branches match and an empty SELECT is
   * written.
   */
  public static void displayTabBasedAssignmentFilterDropdown(Writer writer,
                                                             String sessionValue,
                                                             boolean isAdmin,
                                                             String tabSection,
                                                             Locale userLocale) {
    
    PrintWriter out = new PrintWriter(writer);
    
    // Begin dropdown
    out.println("<SELECT name=\"assignmentFilter\">");
    
    // Fill dropdown
    // Show different dropdown items based on currently selected tab    
    if ("myTasks".equals(tabSection)) {
      // The myTasks tab offers the four personal and group views; the other tabs each get a single
      // entry.
      displayDropdownFilterItem(out, sessionValue, "My", "DROPDOWN_CATEGORY_MY", userLocale);
      displayDropdownFilterItem(out, sessionValue, "Group", "DROPDOWN_CATEGORY_GROUP", userLocale);
      displayDropdownFilterItem(out, sessionValue, "My+Group", "DROPDOWN_CATEGORY_MY_AND_GROUP", userLocale);
      displayDropdownFilterItem(out, sessionValue, "Previous", "DROPDOWN_CATEGORY_PREVIOUS", userLocale);
    }
    
    else if ("myStaffTasks".equals(tabSection)) {
      displayDropdownFilterItem(out,sessionValue,"Reportees", "DROPDOWN_CATEGORY_REPORTEES", userLocale);
    }
    
    else if ("initiatedTasks".equals(tabSection)) {
      displayDropdownFilterItem(out,sessionValue,"Creator", "DROPDOWN_CATEGORY_CREATOR", userLocale);
    }
    
    else if ("administrationTasks".equals(tabSection)) {
      // On the administration tab, administrators see the Admin view and everyone else sees the
      // Owner view, so the dropdown still holds exactly one entry.
      if (isAdmin) {
        displayDropdownFilterItem(out,sessionValue,"Admin", "DROPDOWN_CATEGORY_ADMIN", userLocale);
      } else {
        displayDropdownFilterItem(out,sessionValue,"Owner", "DROPDOWN_CATEGORY_OWNER", userLocale);
      }

    }    

    // End dropdown
    out.println("</SELECT>");
    
    return;    
  }
  

  
  /**
   * Writes the priority filter. The values are the strings Any and 1 to 5, so sessionValue must
   * match one of them exactly, for example "3", for an entry to be preselected.
   */
  public static void displayTaskPriorityDropdown(Writer writer, String sessionValue,
                                                 Locale userLocale) {
    
    PrintWriter out = new PrintWriter(writer);
  
    // Begin dropdown
    out.println("<SELECT name=\"PriorityFilter\">");
    
    // Fill dropdown
    displayDropdownFilterItem(out, sessionValue, "Any", "DROPDOWN_PRIORITY_ANY", userLocale);
    // Priorities are passed as the digit strings 1 to 5, with the label for each one coming from
    // its own bundle key.
    displayDropdownFilterItem(out, sessionValue, "1", "DROPDOWN_PRIORITY_ONE", userLocale);
    displayDropdownFilterItem(out, sessionValue, "2", "DROPDOWN_PRIORITY_TWO", userLocale);
    displayDropdownFilterItem(out, sessionValue, "3", "DROPDOWN_PRIORITY_THREE", userLocale);
    displayDropdownFilterItem(out, sessionValue, "4", "DROPDOWN_PRIORITY_FOUR", userLocale);
    displayDropdownFilterItem(out, sessionValue, "5", "DROPDOWN_PRIORITY_FIVE", userLocale);

    // End dropdown
    out.println("</SELECT>");
    
    return;    
  }
  
  
 /**
  * Writes the status filter. Its values are the same state codes the chart counts, plus Any, so
  * the chart's row links and this dropdown share the StatusFilter parameter.
  */
 public static void displayTaskStatusDropdown(Writer writer, String sessionValue,
                                                 Locale userLocale) {
    
    PrintWriter out = new PrintWriter(writer);
  
    // Begin dropdown
    out.println("<SELECT name=\"StatusFilter\">");
    
    // Fill dropdown
    displayDropdownFilterItem(out, sessionValue, "Any", "DROPDOWN_STATUS_ANY", userLocale);
    // Entry order here is independent of the chart's row order and can be changed without
    // affecting the chart.
    displayDropdownFilterItem(out, sessionValue, "ASSIGNED", "DROPDOWN_STATUS_ASSIGNED", userLocale);
    displayDropdownFilterItem(out, sessionValue, "COMPLETED", "DROPDOWN_STATUS_COMPLETED", userLocale);
    displayDropdownFilterItem(out, sessionValue, "SUSPENDED", "DROPDOWN_STATUS_SUSPENDED", userLocale);
    displayDropdownFilterItem(out, sessionValue, "WITHDRAWN", "DROPDOWN_STATUS_WITHDRAWN", userLocale);
    displayDropdownFilterItem(out, sessionValue, "EXPIRED", "DROPDOWN_STATUS_EXPIRED", userLocale);
    displayDropdownFilterItem(out, sessionValue, "ERRORED", "DROPDOWN_STATUS_ERRORED", userLocale);
    displayDropdownFilterItem(out, sessionValue, "ALERTED", "DROPDOWN_STATUS_ALERTED", userLocale);
    displayDropdownFilterItem(out, sessionValue, "INFO_REQUESTED", "DROPDOWN_STATUS_INFO_REQUESTED", userLocale);

    // End dropdown
    out.println("</SELECT>");
    
    return;    
  }
   
  
  
  /**
   * Writes the realm selector for a Set of realm names. Exactly one realm becomes a hidden input,
   * so the form still submits realm. An empty set gives an empty SELECT, and a null set throws at
   * realms.size().
   */
  public static void displayIdentityRealmDropdown(Writer writer, Set realms) {

      PrintWriter out = new PrintWriter(writer);
      
      // If there's only one realm in the set, there's no need for a dropdown
      // Display a hidden field instead
      if (realms.size() == 1) {
          // The single element is read through the iterator because a Set has no indexed access;
          // it must be a String or the cast throws.
          Iterator iter = realms.iterator();
          String realm = (String)iter.next();
          // The realm is encoded because it is placed inside a double-quoted attribute.
          out.println("<INPUT TYPE=\"HIDDEN\" NAME=\"realm\" VALUE=\"" + encodeHTML(realm) + "\">");
          
          return;
      }
      
      // If we are here, the number of identity realms is not one
      // So fill a dropdown
      out.println("<SELECT name=\"realm\">");
      // Options follow the Set's iteration order, and none is marked SELECTED, so the browser
      // preselects the first one it gets.
      Iterator iter = realms.iterator();
      while (iter.hasNext()) {
          String realm = (String)iter.next();
          out.println("<OPTION VALUE=\"" + encodeHTML(realm) + "\">" + encodeHTML(realm));
      }
      out.println("</SELECT>");
  }
  

  /**
   * Writes one OPTION element across several println calls; HTML allows the line breaks between
   * attributes, so it is still one tag. filterValue.equals(sessionValue) returns false for a null
   * sessionValue, but filterValue must not be null. The value and label are written without
   * encoding.
   */
  public static void displayDropdownFilterItem(PrintWriter out, String sessionValue,
                                               String filterValue, String key, Locale userLocale) {
    
    out.println("<OPTION ");
    if (filterValue.equals(sessionValue)) {
      out.println("SELECTED");
    }
    out.println("VALUE=\"" + filterValue + "\">" + i18NUtil.fmt(key, userLocale));
    
    return;
  }
  
  
  /**
   * The short form writes the full form with the default select name: dropDownOnly is false and
   * selectName is null.
   */
  public static String displayTaskActionsDropdown(Writer writer,
                                                  Task thisTask,
                                                  Locale userLocale,
                                                  String page,
                                                  int actionOption)
  {
      return displayTaskActionsDropdown(writer, thisTask,
                                        userLocale, page, false, null, actionOption);
  }

  /**
   * Returns true for twelve system actions that the action dropdown leaves out. Matching is exact
   * and case-sensitive, and a null action throws NullPointerException because equals is called on
   * it.
   */
  private static boolean isComplexTaskAction(String systemAction)
  {
      /**
       * The following system actions are not rendered in the task
       * listing page.
       */
      if ( systemAction.equals("CUSTOM") ||
           systemAction.equals("DELEGATE") ||
           systemAction.equals("REASSIGN") ||
           systemAction.equals("INFO_REQUEST") ||
           systemAction.equals("UPDATE") ||
           systemAction.equals("ADHOC_ROUTE") ||
           systemAction.equals("OUTCOME_UPDATE_ROUTE") ||
           systemAction.equals("SKIP_CURRENT_ASSIGNMENT") ||
           systemAction.equals("OVERRIDE_ROUTING_SLIP") ||
           systemAction.equals("VIEW_SUB_TASKS") ||
           systemAction.equals("VIEW_TASK_HISTORY") ||
           systemAction.equals("VIEW_PROCESS_HISTORY") )
      {
          return true;
      }

      return false;
  }

  
  /**
   * Builds the action dropdown in two stages. First it collects OPTION tags: a prompt with an
   * empty value, the custom actions, a separator, then the system actions that pass
   * isComplexTaskAction. It then wraps them in a form with a Go button unless dropDownOnly is set.
   * The markup is returned as a string.
   */
  public static String displayTaskActionsDropdown(Writer writer,
                                                  Task thisTask,
                                                  Locale userLocale,
                                                  String page,
                                                  boolean dropDownOnly,
                                                  String selectName,
                                                  int actionOption)
  {
    // Set only by the catch below; any failure while reading the task's actions replaces the whole
    // dropdown with an error label.
    boolean errorFlag = false;
    StringBuffer actionBuffer = new StringBuffer();
    // Counts only real actions; the prompt and separator options are not counted, so a task with
    // only excluded system actions counts zero and gets no dropdown.
    long totalActions = 0l;
    
    /* Note that some actions may not be available for this task.
     * Determine which to show
     */
    try {
        
        // Fill in the actionBuffer with an option tag for each custom
        // action, only if there are any custom actions
        List customActions = thisTask.getSystemAttributes().getCustomActions();
        // Custom actions are used only when the CUSTOM bit is set in actionOption and the list is
        // non-empty. The prompt option with an empty value goes first so the onSubmit check can
        // reject a submission that still has it selected.
        if ( ((actionOption & CUSTOM_ACTION_OPTIONS) == CUSTOM_ACTION_OPTIONS) &&
             (customActions != null) && (customActions.size() > 0)) {

            actionBuffer = actionBuffer.append("<OPTION VALUE=\"\">" +
                    i18NUtil.fmt("DROPDOWN_SELECT_AN_ACTION", userLocale));

          int numActions = customActions.size();
          
          // Print each action in a pre-defined format
          for( int j = 0; j < numActions; j++ ) {
            ActionType actionType = (ActionType)customActions.get(j);
            String customAction = actionType.getAction();
            String actionDisplay = actionType.getDisplayName();
            // Both the action code and its display name are encoded, because the code sits in a
            // quoted attribute and the name is element text.
            actionBuffer = actionBuffer.append("<OPTION VALUE=\"" +
                    encodeHTML(customAction) + "\">" + encodeHTML(actionDisplay));
            totalActions++;
          }
        }
        
        // Now display the system actions        
        List systemActions = thisTask.getSystemAttributes().getSystemActions();
        if ( ((actionOption & SYSTEM_ACTION_OPTIONS) == SYSTEM_ACTION_OPTIONS) &&
             (systemActions != null) && (systemActions.size() > 0) ) {
          
          int numActions = systemActions.size();

          // Add the "select an action" entry unless the custom actions already added it
          if ( customActions == null || customActions.size() == 0 ) {
            actionBuffer = actionBuffer.append("<OPTION VALUE=\"\">" +
                    i18NUtil.fmt("DROPDOWN_SELECT_AN_ACTION", userLocale));
          } 
          
          // System options are collected in their own buffer so the separator can be placed before
          // them only if at least one survives the isComplexTaskAction filter.
          StringBuffer systemActionBuffer = new StringBuffer();
          long systemActionCount = 0;
          for( int j = 0; j < numActions; j++ ) {
            ActionType actionType = (ActionType)systemActions.get(j);
            String systemAction = actionType.getAction();

            // Only show the less complex actions here
            if( !isComplexTaskAction(systemAction) ) {
                systemActionBuffer = systemActionBuffer.append("<OPTION VALUE=\"" +
                        encodeHTML(systemAction) + "\">" +
                        encodeHTML(HTMLFormatter.getTaskActionDropdownDisplayString(systemAction, userLocale)));
                totalActions++;
                systemActionCount++;
              }
          }
          
          // Show the system action buffer
          if(systemActionCount > 0) {
            // The separator only divides custom from system actions, so it is added only when
            // custom actions were listed.
            if (customActions != null && customActions.size() > 0) {
              actionBuffer = actionBuffer.append("<OPTION VALUE=\"\">" + i18NUtil.fmt("DROPDOWN_SEPARATOR", userLocale));
            }
            actionBuffer = actionBuffer.append(systemActionBuffer);
          }
        } 

    } catch (Exception e) {
      // Any exception, for example from null system attributes, lands here. The partly filled
      // actionBuffer is then ignored and the message goes to standard output only.
      errorFlag = true;
      System.out.println("HTMLFormatter: TaskList: exception = " + e);
    }
          
    // Now display the action dropdown
    // Start a form displaying the custom actions dropdown
    StringBuffer finalBuffer = new StringBuffer();
    // The three outcomes are: a dropdown when at least one action was collected and nothing
    // failed, an error label after an exception, or a no-actions label. On /TaskDetails.jsp the
    // no-actions case gives an empty string.
    if (!errorFlag && (totalActions > 0) ) {
        // A null selectName falls back to taskAction. The same name is used by the SELECT and by
        // the onSubmit script, which finds the select as this.<name>.
        if ( selectName == null ) {
            selectName = "taskAction";
        }

        if ( !dropDownOnly ) {
        // The form posts to TaskAction with the source-form and task-id parameters. Its onSubmit
        // passes the select and the prompt text to the page's dropdown() script. The replaceAll
        // turns each apostrophe in the prompt into an acute accent so it cannot end the
        // single-quoted script string.
        finalBuffer = finalBuffer.append("<FORM STYLE=\"display:inline;\" " +
                "METHOD=\"POST\"  onSubmit=\"return dropdown(this."+selectName+",'"+
                i18NUtil.fmt("DROPDOWN_SELECT_AN_ACTION", userLocale).replaceAll("'", "\\´")+"')\" ACTION=\"TaskAction?" +
                MeltavanConstants.PARAM_SOURCE_FORM + "=" + MeltavanConstants.SOURCE_FORM_LISTING +
                "&" + MeltavanConstants.PARAM_TASK_ID + "=" + encodeHTML(thisTask.getSystemAttributes().getTaskId()) +
                "\">");
          
        // Show table tag
        finalBuffer = finalBuffer.append("<TABLE>");
          
        // Show table head tr
        finalBuffer = finalBuffer.append("<TR>");
                  
        // Show some header in case we are in the task details page  
        finalBuffer = finalBuffer.append("<TD>");
        // page must be non-null because equals is called on it. The bold Action label is written
        // only on the details page.
        if (page.equals("/TaskDetails.jsp")) {
          finalBuffer = finalBuffer.append("<SPAN CLASS=\"customContentText\"><b>" +
                 i18NUtil.fmt("LABEL_TASK_DETAILS_ACTION", userLocale) +
                 " </b></SPAN>");
        }
          
        }
      
        // Activate the dropdown
        finalBuffer = finalBuffer.append("<SELECT NAME=\""+selectName+"\">");
        // This is the point shared by both modes; with dropDownOnly set, only this SELECT and its
        // options are returned.
        finalBuffer = finalBuffer.append(actionBuffer.toString());
        finalBuffer = finalBuffer.append("</SELECT>");

        // Closes exactly the cell, row, table and form opened above, and only in the same
        // full-form mode, so the tags stay balanced in both modes.
        if ( !dropDownOnly ) {
        // Wrap up the dropdown
        finalBuffer = finalBuffer.append("</TD>");

        
        // Display a "GO" button
        finalBuffer = finalBuffer.append("<TD><INPUT VALUE=\"" +
               i18NUtil.fmt("BUTTON_APP_GO", userLocale) +
               "\" TYPE=\"SUBMIT\"></TD>");
          
          
        // Wrap up table
        finalBuffer = finalBuffer.append("</TR>");
        // The Go button above uses the BUTTON_APP_GO label and submits the form with the chosen
        // action.
        finalBuffer = finalBuffer.append("</TABLE>");
        finalBuffer = finalBuffer.append("</FORM>");
        }
      
      } else if (errorFlag) {
        // The error label replaces the dropdown entirely; the exception details are not shown in
        // the page.
        finalBuffer = finalBuffer.append("<font class=\"error\">"+i18NUtil.fmt("LABEL_TASK_ACTIONS_ERROR", userLocale)+"</font>");
      } else if (!page.equals("/TaskDetails.jsp")) {
        // On the details page the empty string is returned instead, so the page shows nothing
        // where the dropdown would be.
        finalBuffer = finalBuffer.append(i18NUtil.fmt("LABEL_TASK_ACTIONS_NONE", userLocale));
      }

    return finalBuffer.toString();
  }
  
  
  /**
   * Writes a previous/next paging bar for the task list. The list is expected to hold up to
   * maxRows + 1 rows, and the extra row only signals that a next page exists. Rows are numbered
   * from 1. The bar is written only when at least one of the two links is present.
   */
  public static void addNextPreviousLink(Writer writer,
                                         String viewId,
                                         String viewName,
                                         int firstRow,
                                         int lastRow,
                                         int maxRows, 
                                         List tasks, 
                                         Locale userLocale)
  {
    // Becomes true when either link is built; with neither, nothing is written, so a single short
    // page shows no range label either.
    boolean needLink = false;
    PrintWriter out = new PrintWriter(writer);
    int size = tasks.size();
    String viewParamAndValue = "";
    // A view id takes priority over a view name. The default Inbox view adds no parameter. Either
    // non-empty form ends in &, so the paging parameters can follow it directly.
    if (viewId != null) {
      viewParamAndValue = MeltavanConstants.PARAM_TASK_LIST_VIEW_ID + "=" + encodeHTML(viewId) + "&"; 
    } else {
      // default view Inbox doesn't require viewName parameter
      if ( !"Inbox".equals(viewName) ) {
        viewParamAndValue = MeltavanConstants.PARAM_TASK_LIST_VIEW_NAME + "=" + encodeHTML(viewName) + "&";
      }
    }
    
    StringBuffer buffer = new StringBuffer();
    
    // The link labels are looked up once up front, before either link is built.
    String previousString = i18NUtil.fmt("LABEL_LISTING_PREVIOUSPAGE", userLocale);
    String nextString = i18NUtil.fmt("LABEL_LISTING_NEXTPAGE", userLocale);
    buffer.append("<TABLE align=\"center\" cellspacing=\"0\" cellpadding=\"0\">")
      .append("<TR>");

    // Show previous link to view previous rows
    if (firstRow > maxRows)
    {
        StringBuffer previousLinkBuffer = new StringBuffer();        
        // Both bounds move back by one page; for example, with maxRows 10, firstRow 21 and lastRow
        // 30, the previous link asks for rows 11 to 20. A previous link appears only when firstRow
        // exceeds maxRows, so page one has none.
        int firstPRow = firstRow - maxRows;
        int lastPRow  = lastRow  - maxRows;
        previousLinkBuffer.append(MeltavanConstants.SERVLET_TASK_LIST)
                          .append("?")
                          .append(viewParamAndValue)
                          .append(MeltavanConstants.TASKLIST_FIRST_PAGING_ROW)
                          .append("="+firstPRow)
                          .append("&")
                          .append(MeltavanConstants.TASKLIST_LAST_PAGING_ROW)
                          .append("="+lastPRow);        
        
      needLink = true;
      String previousLink =  previousLinkBuffer.toString();
      
      buffer.append("<TD><A CLASS=\"customContentText\" HREF=\"")
        .append(previousLink)
        .append("\"> <img src=\"img/Previous.gif\" border=\"0\"></A></TD>")
        .append("<TD nowrap=\"nowrap\"><A CLASS=\"customContentText\" HREF=\"")
        .append(previousLink).append("\">").append(previousString)
        .append("</A></TD>");
    }
    
    // The shown range is derived from the rows actually received. For example, firstRow 11 with 11
    // rows for a 10-row page gives 11 - 21 before the adjustment below and 11 - 20 after it,
    // because the look-ahead row is not displayed.
    int actualLastRow = firstRow+size-1;
    // Only the extra look-ahead row can make size exceed maxRows, so this is the same test that
    // decides whether a next link is built.
    if (size > maxRows)
    {
        actualLastRow = firstRow+size-2;
    }
    buffer.append("<TD>&nbsp;[&nbsp;</TD><TD>")
      .append(firstRow)
      .append(" - ").append(actualLastRow)
      .append(" </TD><TD>&nbsp;]&nbsp;</TD>");
    
    //Show next link to view next rows
    if ( size > maxRows )
    {
        StringBuffer nextLinkBuffer = new StringBuffer();        
        // Both bounds move forward by one page; for example, rows 11 to 20 with maxRows 10 become
        // 21 to 30. The link is built from lastRow as passed in, not from actualLastRow.
        int firstPRow = firstRow + maxRows;
        int lastPRow  = lastRow  + maxRows;
        nextLinkBuffer.append(MeltavanConstants.SERVLET_TASK_LIST)
                          .append("?")
                          .append(viewParamAndValue)
                          .append(MeltavanConstants.TASKLIST_FIRST_PAGING_ROW)
                          .append("="+firstPRow)
                          .append("&")
                          .append(MeltavanConstants.TASKLIST_LAST_PAGING_ROW)
                          .append("="+lastPRow);
        needLink = true;
        String nextLink = nextLinkBuffer.toString();
      
        buffer.append("<TD><A CLASS=\"customContentText\" HREF=\"").append(nextLink).append("\">")
            .append(nextString).append("</A></TD>")
            .append("<TD><A CLASS=\"customContentText\" HREF=\"").append(nextLink).append("\">")
            .append(" <img src=\"img/Next.gif\" border=\"0\"></A></TD>");
    }
    
    buffer.append("</TR></TABLE>");

    // Nothing is written when neither link applies, even though the range cells were already built
    // into the buffer.
    if (needLink) {
      out.println(buffer.toString());
    }

  }
  
  
  /**
   * Writes the task-type selection table: a header with a select column and two sortable columns,
   * then one row per task type with a radio or checkbox, a details link and its process path. If
   * there are none, a message row is written instead.
   */
  public static void displayTaskTypes(Writer writer,
                                      List taskTypes,
                                      String sortField,
                                      String sortOrder,
                                      int firstRow,
                                      int lastRow,
                                      String selectMode,
                                      List selectedTypes,
                                      Locale userLocale)
  {
    PrintWriter out = new PrintWriter(writer);
    
        
    // First determine sort order
    String nextSortOrder = "";
    String arrow = "";
    // The clicked column's next order toggles the current one. A null or ASC current order gives
    // DESC with up.gif, and any other value gives ASC with down.gif. The arrow image is shown only
    // on the column named by sortField.
    if ((sortOrder != null) && !sortOrder.equals("ASC")) {
      nextSortOrder = "ASC";
      arrow = "down.gif";
    } else {
      nextSortOrder = "DESC";
      arrow = "up.gif";
    }
    
    // Now show the table tag
    beginTable(out, "CLASS=\"customContentable\" WIDTH=\"100%\" ALIGN=CENTER");
    
    // Now show the table headers
    beginRow(out, "customContentTableRowHead");
    
    //Select
    addColumn(out,
              "CLASS=\"customContentTableHeadText\" ALIGN=CENTER WIDTH=\"10%\"",
              i18NUtil.fmt("LABEL_SELECT", userLocale));
    // Task name
    String additionalParams = "&mode=list&preserveValues=TRUE";

    // additionalParams is appended directly after the sort-order parameter, which is why it starts
    // with &; the links point back to the TaskType servlet in list mode.
    addSortableColumn(out, 
                      "CLASS=\"customContentTableHeadText\" ALIGN=CENTER WIDTH=\"20%\"",
                      sortField,
                      "Name",
                      i18NUtil.fmt("LABEL_TASKTYPE_NAME", userLocale),
                      nextSortOrder,
                      "TaskType",
                      "taskTypeSortField",
                      "taskTypeSortOrder",
                      additionalParams,
                      arrow);  
    
    // Process path
    addSortableColumn(out,
                      "CLASS=\"customContentTableHeadText\" ALIGN=CENTER WIDTH=\"80%\"",
                      sortField,
                      "ProcessName",
                      i18NUtil.fmt("LABEL_TASKTYPE_PROCESS", userLocale),
                      nextSortOrder,
                      "TaskType",
                      "taskTypeSortField",
                      "taskTypeSortOrder",
                      additionalParams,
                      arrow);
    
    // Closes the header row opened by beginRow with the customContentTableRowHead class.
    endRow(out);
    
    // Now show the rows

    if (taskTypes != null) {
      int numTaskTypes = taskTypes.size();

      // When paging bounds are both set and more than ten entries arrived, the last entry is
      // dropped as a look-ahead row. For example, 11 entries with firstRow 1 and lastRow 10 show
      // 10 rows.
      if ( (firstRow != 0) && (lastRow != 0) && (numTaskTypes > 10) ) {
        --numTaskTypes;
      }

      for(int i = 0; i < numTaskTypes; i++) {
        TaskMetadata thisTaskType = (TaskMetadata)taskTypes.get(i);

        // Fill another table row
        if ( (i%2) == 1 ) {
          beginRow(out, "customContentTableRowOdd"); 
        } else {
          beginRow(out, "customContentTableRowEven");
        }    	

        // Show selected checkbox row
        String taskTypeId = thisTaskType.getId();

        // First determine if a checkbox or a radio must be shown
        String inputType = null;
        // A null or single selectMode gives radio buttons, which all share one name so only one
        // can be chosen; any other mode gives checkboxes.
        if ( (selectMode == null) || selectMode.equals("single") ) {
          inputType = "radio";
        } else {
          inputType = "checkbox";
        }

        // Next determine if the input must be checked or not
        String checked = "";
        // Matching uses List.contains, so selectedTypes must hold id strings equal to getId() for
        // an entry to be pre-checked.
        if ( (selectedTypes != null) && selectedTypes.contains(taskTypeId) ) {
          checked = " CHECKED ";
        }

        String inputField =
          "<INPUT type=\""+inputType+"\" "+
          "name=\""+"taskTypeSelected"+"\""+
          "value=\""+encodeHTML(taskTypeId)+"\""+
          checked +
          "/>";

        addColumn(out,
                  "ALIGN=CENTER",
                  inputField);

        String detailsLink = null;
        try{
          // The id is URL-encoded for the query string. UTF-8 is a charset every Java runtime must
          // support, so the empty catch is not expected to run; if it did, detailsLink would stay
          // null.
          String encodedId = URLEncoder.encode(taskTypeId, "UTF-8");
          detailsLink = MeltavanConstants.SERVLET_TASK_TYPE+"?mode=details&"+
                          MeltavanConstants.PARAM_TASK_TYPE_ID+"="+encodedId;
        } catch ( UnsupportedEncodingException ex ) { }

        // Show task type name        
        addColumn(out,
                  "ALIGN=CENTER",
                  "<A CLASS=\"customContentLink\" HREF=\"" + detailsLink + "\"> "+
                  encodeHTML(thisTaskType.getName()) + "</A>");

        // Show process path
        String processPath = thisTaskType.getDomainId()+"/"+
                             thisTaskType.getProcessName()+"/"+
                             thisTaskType.getProcessVersion();
        // The path joins domain, process name and version with slashes, and is encoded once as a
        // whole after being joined.
        addColumn(out, "ALIGN=CENTER", "<SPAN CLASS=\"customContentText\">"+encodeHTML(processPath)+"</SPAN>");   
        
        endRow(out);
      }
    } 

    // Display error message if no task types were found
    if (taskTypes == null || taskTypes.size() == 0) {
      beginRow(out, "even");
      addColumn(out, "colspan=8", i18NUtil.fmt("MESSAGE_LISTING_NOTASKTYPES", userLocale));
      endRow(out);
    }

    // Closes the table opened for the header, after both the data rows and any message row.
    endTable(out);
  }

  /**
   * Writes a task type's details as an outer table. It has a row with the name beside a nested
   * process table, a description label row, a description row, and a row holding a nested table of
   * outcomes. A null taskType writes only a message and returns before any table is opened.
   */
  public static void displayTaskTypeDetails(Writer writer,
                                            TaskDefinition taskType,
                                            Locale userLocale)
  {
      PrintWriter out = new PrintWriter(writer);

      if ( taskType == null )
      {
          out.println(i18NUtil.fmt("MESSAGE_LISTING_NOTASKTYPEDETAILS", userLocale));
          return;
      }

      // Put the details in a box
      beginTable(out, "WIDTH=\"100%\" ALIGN=CENTER");
      beginRow(out);
      // Task type name

      String nameField
          = "<b>"
          + i18NUtil.fmt("LABEL_TASKTYPE_NAME", userLocale)
          + "</b> " + encodeHTML(taskType.getName());

      // The name is encoded, and the cell is top-aligned so it lines up with the taller nested
      // process table in the cell beside it.
      addColumn(out, "width=\"50%\" align=\"LEFT\" valign=\"TOP\"", nameField);

      // Task type process
      out.println("<TD width=\"50%\" align=\"LEFT\">");
      // The nested table sits inside a TD written by hand, so the endTable below must come before
      // that TD is closed.
      beginTable(out, "WIDTH=\"100%\" ALIGN=CENTER");
      beginRow(out);
      addColumn(out, "width=\"100%\" align=\"LEFT\"", "<b>"+i18NUtil.fmt("LABEL_TASKTYPE_PROCESS", userLocale)+"</b>");
      endRow(out);
      
      // These calls need getProcess() to be non-null; the values are encoded once here and reused
      // in the rows below.
      String domainId = encodeHTML(taskType.getProcess().getDomainId());
      String processName = encodeHTML(taskType.getProcess().getProcessName());
      String processVersion = encodeHTML(taskType.getProcess().getProcessVersion());
      beginRow(out);
      addColumn(out, "width=\"100%\" align=\"LEFT\"", "<b>"+i18NUtil.fmt("LABEL_PROCESS_DOMAIN", userLocale)+"</b> "+domainId);
      endRow(out);
      beginRow(out);
      addColumn(out, "width=\"100%\" align=\"LEFT\"", "<b>"+i18NUtil.fmt("LABEL_PROCESS_NAME", userLocale)+"</b> "+processName);
      endRow(out);
      beginRow(out);
      addColumn(out, "width=\"100%\" align=\"LEFT\"", "<b>"+i18NUtil.fmt("LABEL_PROCESS_VERSION", userLocale)+"</b> "+processVersion);
      endRow(out);
      endTable(out);
      out.println("</TD>");

      // Closes the first outer row, after the hand-written TD holding the nested process table was
      // closed.
      endRow(out);      

      // Next row
      beginRow(out);

      // Show label
      addColumn(out, "width=\"100%\" align=\"LEFT\" colspan=\"2\"", "<b>"+i18NUtil.fmt("LABEL_TASKTYPE_DESCRIPTION", userLocale)+"</b>");
      endRow(out);
      
      // Now show type description
      beginRow(out);
      // The description spans both columns of the outer table; a null description is passed
      // through encodeHTML as null.
      addColumn(out, "width=\"100%\" align=\"LEFT\" colspan=\"2\"", encodeHTML(taskType.getDescription()));
      endRow(out);

      // Next row
      beginRow(out);

      // Now show the outcomes label
      out.println("<TD width=\"100%\" align=\"LEFT\" colspan=\"2\">");
      // The outcomes get their own nested table without attributes, opened inside a hand-written
      // TD that spans both columns.
      beginTable(out);
      beginRow(out);
      addColumn(out, "<b>"+i18NUtil.fmt("LABEL_TASKTYPE_OUTCOMES", userLocale)+"</b>");
      endRow(out);

      // Now fill the rows for the allowed outcomes
      Iterator outcomes =
          taskType.getWorkflowConfiguration().getOutcomes().getOutcome().iterator();
      // The chain of getters needs a workflow configuration and an outcomes element to exist. Each
      // outcome must be a String, and each gets its own row.
      while ( outcomes.hasNext() )
      {
          String outcome = (String)outcomes.next();
          beginRow(out);
          addColumn(out, encodeHTML(outcome));
          endRow(out);
      }
      
      // Close the emebedded inner table
      endTable(out);

      // Now close the enclosing <TD>
      out.println("</TD>");
      endRow(out);
                  
      endTable(out);
  }
  
  /**
   * Writes table rows, but no TABLE tag, for users and groups: an optional header row, then one
   * row per identity with a link, phone and email. The caller must supply the enclosing table.
   * Rows alternate Even and Odd by position.
   */
  public static void displayIdentityRows(Writer writer,
                                         Iterator ids,
                                         Iterator idSelecteds,
                                         boolean displayHeader,
                                         String displaySelectBox,
                                         Locale userLocale)
  {
    
    PrintWriter out = new PrintWriter(writer);
    
    String name = "";
    String email = "";
    String phone = "";
    String userInfoUrl = "";
    StringBuffer nameHTML = null;

    // Fill table header if necessary
    if (displayHeader) {
      // The header labels are fixed English text rather than bundle lookups.
      out.println("<TR CLASS=\"customContentTableRowHead\">");
      out.println("<TD ALIGN=CENTER NOWRAP><b>User</b></TD>");
      out.println("<TD ALIGN=CENTER NOWRAP><b>Phone</b></TD>");
      out.println("  <TD ALIGN=CENTER NOWRAP><b>Email</b></TD>");
      out.println("</TR>");
    }


    // Now show an entry for each identity
    BPMIdentity id;
    // cnt drives both the row class and the suffix of each checkbox id, so ids are unique within
    // one call.
    int cnt = 0;
    while(ids.hasNext())
    {
      id = (BPMIdentity)ids.next();
      // The name must be non-null, because URLEncoder.encode below needs a string.
      name = id.getName();

      // email may be null
      email = "";
      // Any exception from getEmail is swallowed and the email cell is left empty; a null email is
      // also written as an empty cell.
      try {
        email = id.getEmail();
      } catch (Exception e) {
      }

      // the name goes into the link URL-encoded
      String encodedName = name;
      try {
        // On failure the raw name is kept as a fallback, but UTF-8 is a charset every Java runtime
        // supports.
        encodedName = URLEncoder.encode(name, "UTF-8");
      } catch ( UnsupportedEncodingException ex ) { }

      // phone may be null
      phone = "";
      // Users get a work phone and a UserInfo link keyed by the user-name parameter. Any other
      // identity is linked by the group-name parameter and has no phone.
      if (id instanceof BPMUser) {
          try {
              phone = ((BPMUser)id).getWorkPhone();
          } catch (Exception e){}
          // The phone lookup is also guarded, so an exception there leaves an empty phone cell
          // instead of ending the loop.
          userInfoUrl = "UserInfo?" + MeltavanConstants.PARAM_USER_NAME + "=" + encodedName;
      } else {
          userInfoUrl = "UserInfo?" + MeltavanConstants.PARAM_GROUP_NAME + "=" + encodedName;
      }

      // Make the HTML snippet
      nameHTML = new StringBuffer();

      // First append an optional checkbox if necessary
      if ( displaySelectBox != null ) {
        // Every checkbox is written pre-checked and shares the selected-principals name. Its id is
        // displaySelectBox followed by the row index, for example sel0, sel1. Its value is the
        // encoded identity key from IdentityMap.createIdentityKey.
        nameHTML.append("<INPUT type=\"checkbox\" CHECKED name=\"")
                .append(MeltavanConstants.PARAM_SELECTED_PRINCIPALS)
                .append("\" id=\"")
                .append(displaySelectBox)
                .append(cnt)
                .append("\" value=\"")
                .append(encodeHTML(meltavan.identity.IdentityMap.createIdentityKey(id)))
                .append("\" /> ");
      }

      // Add the link
      nameHTML.append("<A HREF=\"").append(encodeHTML(userInfoUrl)).append("\"> ").append(encodeHTML(name)).append("</A>");

      // Fill another row
      out.println ("<TR CLASS=\"customContentTableRow" + (cnt % 2 == 0 ? "Even" : "Odd") + "\">");
      // The URL is built with the URL-encoded name and then passed through encodeHTML, so it sits
      // correctly inside the quoted HREF.
      out.println ("  <TD ALIGN=LEFT NOWRAP>" + nameHTML + "</TD>");
      // A null phone or email is written as an empty cell rather than as the text null.
      out.println ("  <TD ALIGN=LEFT NOWRAP>" + (phone == null ? "" : encodeHTML(phone)) + "</TD>");
      out.println ("  <TD ALIGN=LEFT NOWRAP>" + (email == null ? "" : encodeHTML(email)) + "</TD>");
      out.println ("</TR>");

      // Incremented once per identity written, so rows alternate Even, Odd from index 0.
      cnt++;
    }//end while loop;
  }

  /**
   * These small writers each print one tag on its own line; every begin call must be matched by
   * its end call, in reverse order, for nesting to hold.
   */
  private static void beginTable(PrintWriter out) {
    out.println("<TABLE>");
  }
  
  /**
   * The options string is inserted into the tag as is, so callers pass ready-made attribute text.
   */
  private static void beginTable(PrintWriter out, String options) {
    out.println ("<TABLE " + options + ">");
  }
  
  private static void endTable(PrintWriter out) {
    out.println("</TABLE>");
  }
  
  private static void beginRow(PrintWriter out) {
    out.println("<TR>");
  }  
  
  /**
   * The class value is quoted here, so callers pass a bare class name.
   */
  private static void beginRow(PrintWriter out, String classType) {
    out.println("<TR class=\"" + classType + "\">");
  }
  
  
  private static void endRow(PrintWriter out) {
    out.println("</TR>");
  }
  
  private static void beginColumn(PrintWriter out) {
    out.println("<TD>");
  }
  
  /**
   * The data is written without escaping; callers encode any text that came from task data before
   * passing it in.
   */
  private static void addColumn(PrintWriter out, String data) {
    out.println("<TD>"+data+"</TD>");    
  }
  
  
  /**
   * Like the two-argument form, but with raw attribute text placed in the opening TD.
   */
  private static void addColumn(PrintWriter out, String options, String data) {
    out.println("<TD "+options+">"+data+"</TD>");    
  }
  
  
  private static void endColumn(PrintWriter out) {
    out.println("</TD>");
  }
  

  /**
   * Writes one header cell whose link re-sorts by fieldName. The currently sorted column links
   * with nextSortOrder and shows the arrow image; any other column links with ascending order. For
   * example, Name with DESC and the list params gives
   * TaskType?taskTypeSortField=Name&taskTypeSortOrder=DESC&mode=list&preserveValues=TRUE.
   */
  private static void addSortableColumn(PrintWriter out,
                                        String columnOptions,
                                        String sortField,
                                        String fieldName,
                                        String displayName,
                                        String nextSortOrder,
                                        String servletName,
                                        String sortFieldParamName,
                                        String sortOrderParamName,
                                        String additionalParams,
                                        String imgName)
  {
    
    // See if this column should show the sort order arrow
    if ( (sortField != null) && sortField.equals(fieldName)) {
      
      // Yes it should.  See what params to use in this URL
      String columnLink =
        "<A class=\"white\" style=\"text-decoration:none\" HREF=\""+
        servletName+"?"+
        sortFieldParamName+"="+fieldName+"&"+
        sortOrderParamName+"="+nextSortOrder+
        additionalParams+"\"><B>"+
        displayName+
        "</B></A>&nbsp;&nbsp";
      
      // The image name comes from displayTaskTypes' toggle, so the arrow matches the order a click
      // on this column would not produce.
      String imgLink = "<IMG VALIGN=\"absmiddle\" width=\"10\" height=\"10\" src=\"img/"+imgName+"\">";
      addColumn(out, columnOptions, columnLink+imgLink);
      
    } else {
      
      // Columns that are not currently sorted start in ascending order on their first click,
      // whatever the other column's order is.
      String columnLink =
        "<A class=\"white\" style=\"text-decoration:none\" HREF=\""+
        servletName+"?"+
        sortFieldParamName+"="+fieldName+"&"+
        sortOrderParamName+"="+MeltavanConstants.SORT_ORDER_ASCENDING+
        additionalParams+
        "\"><B>"+
        displayName+
        "</B></A>";
      addColumn(out, columnOptions, columnLink);    
    }
  }    
  

  
  
  /** Adds the HTML &lt;HTML&gt; tag to the passed 'writer', including
   * a 'dir' attribute for specifying the BiDi directive to be used if
   * we are in a RTL locale.
   * @param writer An HTTPWriter where the commands are to be written
   * @param userLocale A Locale representing the user's locale, or null
   * if the generic locale is to be used
   */
  public static void addHTMLTagWithBiDiDirective(Writer writer, Locale userLocale)
  {
    // First check the passed parameters
    if ( writer == null )
      return;

    // The writer is checked for null before wrapping, so a missing writer writes nothing instead
    // of throwing.
    PrintWriter out = new PrintWriter(writer);

    // Determine the used value for the 'dir' attribute
    String direction = "default";

    // If we are in a right-to-left locale...
    if ( userLocale != null ) {
      // Java has used the legacy code iw for Hebrew in some releases and he in others, so both are
      // accepted. Any other language, or a null locale, keeps dir=default.
      String lang = userLocale.getLanguage();
      if ( lang.equalsIgnoreCase("ar") || // Arabian locales
           lang.equalsIgnoreCase("fa") || // Farsi/Persan locales
           lang.equalsIgnoreCase("he") || // Hebrew locales: Should be iso-639..
           lang.equalsIgnoreCase("iw") ) { // .. but Java is using the legacy code 
        direction = "RTL";
      }
    }

    // Write the HTML tag to the passed writer
    out.println("<HTML dir="+direction+">");

    return;
  }

  /**
   * Returns a uri that will be rendered as HTML anchor 'href' attribute.
   */
  public static String resolveLinkURI(int rowNumber,
          HttpServletRequest request,
          ReportDefinitionType reportDef,
          ReportOutput reportOutput,
          String linkURI)
  {
      // Replaces each %name% placeholder with its resolved, URL-encoded value. Placeholders are
      // handled left to right, and replaceFirst removes the first remaining copy each time, so
      // %a%/%a% has both copies filled in turn. Any exception prints a stack trace and returns
      // null.
      try {
          if ( linkURI == null )
              return linkURI;

          String out = linkURI;
          // Get parameters inside '%' and '%' [starting place holder and ending place holder]
          List parameterHolderList = HTMLFormatter.fetchNextValuePlaceHolders(linkURI);
          // Unpaired trailing % signs are ignored by fetchNextValuePlaceHolders, so they stay in
          // the returned URI as typed.
          int numHolders = parameterHolderList.size();

          for( int i=0; i<numHolders; i++ ) {
              String parameterHolder = (String)parameterHolderList.get(i);
              String value = HTMLFormatter.resolveParameterHolder(rowNumber, parameterHolder, request, reportDef, reportOutput);
              //it is possible to get no value for place holder then put empty string "" instead of null 
              value = (value == null )?"":value ;
              // The single-argument URLEncoder.encode uses the platform default charset. Encoding
              // also turns $ and \ into %24 and %5C, so the value cannot be read as a group
              // reference by replaceFirst. For example, a b becomes a+b.
              value = URLEncoder.encode(value);

              // The search text is used as a regular expression built from the placeholder name.
              out = out.replaceFirst("%" + parameterHolder + "%", value);
          }
          return out;
      } catch(Exception e) {
          e.printStackTrace();
          return null;
      }
  }

  /**
   * Resolves a param-name, against the first available source in the
   * following sequence.
   *    (a) Result row with index as rownumber
   *    (b) Input request
   *    (c) rhs of ReportParameter - when it is not displayed on the input page.
   * Note: rownumber is zero based
   */
  private static String resolveParameterHolder(int rownumber, String paramName, HttpServletRequest request,
          ReportDefinitionType reportDef, ReportOutput reportOutput)
  {
      // Resolution order is: a matching result column in row rownumber, then a request parameter
      // of the same name, then the right-hand side of a report parameter that is not shown on the
      // input page. The first non-null value wins.
      if (paramName == null)
          return null;

      // Check if a result column with name as 'paramName' has a value field in the result row #rownumber 
      ReportResultType result = reportOutput.getReportResult();
      if ( result != null) {
          // The column position i is also used as the cell index, so this relies on each row
          // listing its cells in column order.
          List resultColumns = result.getResultColumns().getResultColumn();
          for( int i=0; i<resultColumns.size(); i++ ) {
              ResultColumnType resultCol = (ResultColumnType)resultColumns.get(i);
              if ( resultCol.getName().equals(paramName) ) {
                  //So 'paramName' name is described as a result column
                  //Check if it exists
                  List resultRowList = result.getResultRows().getResultRow();
                  // If the row index is out of range, the scan continues to later columns and then
                  // falls through to the request and definition lookups.
                  if ( resultRowList.size() > rownumber ) {
                      ResultRowType row = (ResultRowType)resultRowList.get(rownumber);
                      ResultRowCellType valueCell = (ResultRowCellType)row.getResultRowCell().get(i);
                      return valueCell.getValue();
                  }
              }
          }
      }

      // It is not yet resolved.. try resolving this as a HTTP param name
      // derived from input request ( incoming request before user interacts with displayed parameters )
      if ( request != null ) {
          // Angle brackets in the request value are escaped before it is used; a missing parameter
          // stays null and falls through.
          String value = HTMLFormatter.escapeHTMLTags(request.getParameter(paramName));
          if ( value != null )
              return value;
      }
      // Still not resolved.. check if there is rhs defined in ReportParameter with name 'paramName'
      ReportParameterType reportParam = getReportParameter(reportDef, paramName);
      // A report parameter shown on the input page is skipped here, so its value can come only
      // from the request above.
      if ( (reportParam != null) && (!reportParam.isDisplayOnInputPage())) {
          return reportParam.getRhs();
      } 
      return null;
  }

  /**
   * Fetches the holders within %...% and %..% from the uri
   * string. It will return the strings that sit between % and %.
   * e.g., %testing% and %dummy% will return 'testing' and 'dummy'. It will return only valid
   * pairs of place holders. For malformed uri with odd number of place holders
   * last holder will be skipped. e.g., if uri is %dummy% otheruri %more will
   * return 'dummy' only and %more will be ignored. 
   */
  private static List fetchNextValuePlaceHolders(String uri)
  {
      // Scans for pairs of % signs and returns the text between each pair. For example, a%x%b%y%c
      // gives x and y. A trailing unpaired % is dropped, and %% gives an empty name.
      List out = new ArrayList(); 
      if ( uri == null )
          return out;

      int uriLength = uri.length();
      // k needs no starting value because it is set before use on every pass. i jumps past each
      // closing %, so that sign cannot start the next pair.
      for( int i=0,k=0; i<uriLength; ) {
          i = uri.indexOf("%",i);
          if (i == -1)
              break;
          k = uri.indexOf("%",i+1);
          if ( k == -1 )
              break;
          // The name excludes both % signs, which resolveLinkURI adds back when it searches for
          // the placeholder to replace.
          String valueHolder = uri.substring(i+1, k);
          out.add(valueHolder);
          i=k+1;
      }
      return out;
  }

  // Returns the ReportParameter from the report definition which has the name paramName.
  private static ReportParameterType getReportParameter(ReportDefinitionType reportDef, String paramName)
  {
      // reportDef and its parameter container must be non-null. The assignment inside the
      // condition stores the list size, and the loop returns the first parameter whose name
      // matches exactly.
      List reportParams = reportDef.getReportParameters().getReportParameter();
      int numParams = 0;
      if ( reportParams != null && (numParams = reportParams.size()) != 0 ) {
          for( int i=0; i<numParams; i++ ) {
              ReportParameterType param = (ReportParameterType)reportParams.get(i);
              if ( param.getName().equals(paramName) ) {
                  return param;
              }
          }
      }
      // null is returned both for an empty list and when no name matches; resolveParameterHolder
      // then returns null itself.
      return null;
  }

}
