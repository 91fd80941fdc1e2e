package SolriRo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.tip.pc.api.worklist.IWorklistContext;
import oracle.tip.pc.services.hw.worklist.servlet.SessionWrapper;

/**
 * The TaskList servlet handles requests in order to populate the taskList session
 * attribute with Tasks based on the given filters and query parameters.
 * This session attribute is then used on JSP pages to show the list of tasks.
 */

public class TaskList extends BaseServlet {

  // Date format for parsing date parameters
  private static SimpleDateFormat df = new SimpleDateFormat("MM/dd/yy");

  /**
   * Builds the filter map from session values, stores the matching tasks as "taskList", and when
   * the chart is shown stores all tasks matching only TaskFilter as "chartTaskList".
   */
  public void handleRequest(HttpServletRequest request, 
                            HttpServletResponse response) throws ServletException, 
                                                                 IOException  {

    SessionWrapper sessWrapper = SessionWrapper.getInstance(request.getSession(false));
    IWorklistContext ctx = getWorklistContextFromSession(response,sessWrapper);
    if (ctx == null) {
      return;
    }
      
    try {

      /*
       * Get filter variables in order to retrieve the tasklist with
       * specific filter, sort, order values.
       */
      initTaskListParams(request);
      // Every value read below was just set from the request or a default by initTaskListParams,
      // so none is null here.
      Map filterMap = new HashMap();
      String keywords=(String)sessWrapper.get("keywords");
      String taskFilter=(String)sessWrapper.get("TaskFilter");
      String priorityFilter=(String)sessWrapper.get("PriorityFilter");
      String statusFilter=(String)sessWrapper.get("StatusFilter");
      String expDateFromFilter=(String)sessWrapper.get("ExpDateFromFilter");
      String expDateToFilter=(String)sessWrapper.get("ExpDateToFilter");
      String bpFilter=(String)sessWrapper.get("BusinessProcessFilter");
      String createDateFromFilter=(String)sessWrapper.get("CreateDateFromFilter");
      String createDateToFilter=(String)sessWrapper.get("CreateDateToFilter");
      String sortField = (String)sessWrapper.get("SortField");
      String sortOrder = (String)sessWrapper.get("SortOrder");

      filterMap.put("TaskFilter",taskFilter);
      filterMap.put("PriorityFilter",priorityFilter);
      filterMap.put("StatusFilter",statusFilter);

      // Do not add dates if they are empty strings.  These
      // would be ANDed in the filter.
      // The shared format is not thread-safe, so requests parse with it one at a time.
      synchronized (df) {
        if (expDateFromFilter != null && !expDateFromFilter.equals("")) {
          // Dates parse as MM/dd/yy to midnight in the server's default time zone. A malformed
          // value throws ParseException and leads to Error.jsp.
          java.sql.Date fromDate = new java.sql.Date((df.parse(expDateFromFilter)).getTime());
          filterMap.put("ExpDateFromFilter",fromDate);
        }
        if (expDateToFilter != null && !expDateToFilter.equals("")) {
          java.sql.Date toDate = new java.sql.Date((df.parse(expDateToFilter)).getTime());
          filterMap.put("ExpDateToFilter",toDate);
        }
        if (createDateFromFilter != null && !createDateFromFilter.equals("")) {
          java.sql.Date fromDate = new java.sql.Date((df.parse(createDateFromFilter)).getTime());
          filterMap.put("CreateDateFromFilter",fromDate);
        }
        if (createDateToFilter != null && !createDateToFilter.equals("")) {
          java.sql.Date toDate = new java.sql.Date((df.parse(createDateToFilter)).getTime());
          filterMap.put("CreateDateToFilter",toDate);
        }
      }
      filterMap.put("BusinessProcessFilter",bpFilter);

      List tasks = null;
      // If max row value is not positive retrieve task list without paging
      // otherwise use paging API
      if (AppConstants.TASKLIST_MAX_ROWS_PER_PAGE <= 0) {
        tasks = worklistService.getWorklistTasks(ctx, keywords,filterMap, sortField, sortOrder);
      }
      else {
        // If paging, startRow and endRow are input parameters.  Else, use default values 1
        // to TASKLIST_MAX_ROWS_PER_PAGE + 1
        int first = 0;
        int last = 0;
        String firstRow = request.getParameter(AppConstants.TASKLIST_FIRST_PAGING_ROW);
        String lastRow = request.getParameter(AppConstants.TASKLIST_LAST_PAGING_ROW);
        // startRow and endRow are used only when both are present. A non-numeric value throws
        // NumberFormatException.
        if (firstRow != null && lastRow != null) {
          first = Integer.parseInt(firstRow);
          last = Integer.parseInt(lastRow);
        }
        else {
          // If TASKLIST_MAX_ROWS_PER_PAGE were 20, rows 1 to 21 would be requested.
          first = 1;
          last = AppConstants.TASKLIST_MAX_ROWS_PER_PAGE + 1;
        }
        tasks = worklistService.getWorklistTasks(ctx, keywords,filterMap, sortField, sortOrder,first,last);
      }
      sessWrapper.set("taskList",tasks);

      // If the Chart view is displayed, retrieve all tasks that would be retrieved
      // if paging was never used.
      String showChart=(String)sessWrapper.get("showListChart");
      // The chart query keeps only TaskFilter and skips paging, so it can return more tasks than
      // the list page.
      if (showChart.equals("true")) {
        filterMap = new HashMap();
        filterMap.put("TaskFilter",taskFilter);
        tasks = worklistService.getWorklistTasks(ctx, keywords,filterMap, sortField, sortOrder);
        sessWrapper.set("chartTaskList",tasks);
      }
      

      pageRedirect(request, response, "/TaskList.jsp");    
    }
    catch (Exception e) {
      getStackTraceString(sessWrapper,e);
      pageRedirect(request,response,"/Error.jsp");
    }
  }

  /**
   * Decides whether the date and business process filters survive. The page name is remembered in
   * the session, so a later request without TasklistRequestPage reuses the last one. Only
   * "AdvancedSearch" keeps them. Any other page name clears them, and they are kept when no page
   * name was ever given.
   */
  private void initTaskListParams(HttpServletRequest request) {

    SessionWrapper sessWrapper = SessionWrapper.getInstance(request.getSession(false));

    // If the request is from the advanced search page keep the last selections.
    // If it is from anywhere else, clear them.
    boolean removeFromSession = false;
    String searchPage=request.getParameter("TasklistRequestPage");
    if (searchPage == null)
      searchPage = (String)sessWrapper.get("TasklistRequestPage");
    else
      sessWrapper.set("TasklistRequestPage",searchPage);
    if (searchPage != null) {
      if (searchPage.equals("AdvancedSearch")) {
        removeFromSession = false;
      }
      else {
        removeFromSession = true;
      }
    }


    // Set the default values in the Session if they are neither passed in the
    // request nor already set in the session.
    setSessionParamFilter(request, "keywords", "",false);
    setSessionParamFilter(request, "TaskFilter", "My & Group",false);
    setSessionParamFilter(request, "PriorityFilter", "Any",false);
    setSessionParamFilter(request, "StatusFilter", "ASSIGNED",false);
    setSessionParamFilter(request, "SortField", "TaskNumber",false);
    setSessionParamFilter(request, "SortOrder", "ASC",false);
    setSessionParamFilter(request, "showListChart", "false",false);

    // These filters are cleared if it is a new search.
    setSessionParamFilter(request, "ExpDateFromFilter", "",removeFromSession);
    setSessionParamFilter(request, "ExpDateToFilter", "",removeFromSession);
    setSessionParamFilter(request, "CreateDateFromFilter", "",removeFromSession);
    setSessionParamFilter(request, "CreateDateToFilter", "",removeFromSession);
    setSessionParamFilter(request, "BusinessProcessFilter", "Any",removeFromSession);

  }

  /**
   * Set a filter value (if passed in the request) into the session
   * @param request
   * @param filterType
   */
  private void setSessionParamFilter(HttpServletRequest request, String filterType, String defaultValue, boolean removeFromSession) {
    // With removeFromSession the old value is dropped first, so the default replaces it unless the
    // request supplies one. A request value always wins, even an empty string, and otherwise an
    // existing session value is kept.
    SessionWrapper sessWrapper = SessionWrapper.getInstance(request.getSession(false));
    if (removeFromSession)
      sessWrapper.remove(filterType);
    String requestFilter = request.getParameter(filterType);
    if (requestFilter == null) {
      // Set default value if not already set in session
      String sesFilter = (String)sessWrapper.get(filterType);
      if (sesFilter == null)
        sessWrapper.set(filterType,defaultValue);
    }
    else
      sessWrapper.set(filterType,requestFilter);
  }

}
