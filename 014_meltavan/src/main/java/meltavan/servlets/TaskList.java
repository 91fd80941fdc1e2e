/*
 * Builds the worklist home page. Each request merges its parameters into filter, paging, view and
 * display settings kept in the session. It turns those settings into workflow query predicates,
 * queries tasks for either a saved custom view or the inbox, and stores the task list, display
 * columns and optional chart data in the session before forwarding to the task list page.
 * handleRequest calls initTaskListParams, setListFolderStatus, checkTabsToDisplay and setUserPrefs
 * in that order, then reads back the session keys they filled. setSessionParamFilter applies the
 * shared rule that a request value beats a session value, which beats a default.
 */
package meltavan.servlets;

import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.common.model.Participant;
import oracle.bpel.services.workflow.metadata.taskattributes.TaskAttributesUtil;
import oracle.bpel.services.workflow.metadata.taskattributes.model.TaskAttribute;
import oracle.bpel.services.workflow.query.impl.QueryUtil;
import oracle.bpel.services.workflow.query.model.TaskPredicateQueryType;
import oracle.bpel.services.workflow.query.model.TaskPredicateType;
import oracle.bpel.services.workflow.repos.Column;
import oracle.bpel.services.workflow.repos.Ordering;
import oracle.bpel.services.workflow.repos.Predicate;
import oracle.bpel.services.workflow.user.impl.UserMetadataUtil;
import oracle.bpel.services.workflow.user.model.ColumnType;
import oracle.bpel.services.workflow.user.model.GrantedViewList;
import oracle.bpel.services.workflow.user.model.UserViewDetailType;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;
import oracle.bpel.services.workflow.worklist.util.FilterUtil;
import oracle.tip.pc.services.identity.BPMAuthorizationService;
import oracle.tip.pc.services.identity.BPMUser;

import meltavan.MeltavanConstants;
import meltavan.util.UserPrefsUtil;
import meltavan.util.i18NUtil;

public class TaskList extends BaseServlet {

  /**
   * Turns the date filter strings (month abbreviation, two-digit day, four-digit year) into dates;
   * handleRequest locks on it while parsing, since every request shares this one instance.
   */
  private static SimpleDateFormat df =
      new SimpleDateFormat("MMM dd, yyyy");    
  
  public TaskList() {
           
  }
    
  /** Retrieve task list and invoke the task list jsp page
   */
  @Override
  public void handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    // getSession(false) never creates a session, so this page relies on a session and store set up
    // by an earlier request.
    SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
    // save the value for the head navigation bar
    sessStore.set("headerNavURL","Home");
    IWorkflowContext wfCtx = getWorkflowContextFromSession(response, sessStore);    
    try {

      // display tasks
      initTaskListParams(request, wfCtx);      
      // Order matters: initTaskListParams fills showListChart and showListFolder, which
      // setUserPrefs then compares against the stored preferences.
      setListFolderStatus(request);
      checkTabsToDisplay(wfCtx, sessStore); // sets display of tabs
      setUserPrefs(wfCtx, sessStore); // user preferences
       
       
      // Read only after initTaskListParams, so each value is the request value, the earlier
      // session value, or its default.
      String viewName = (String)sessStore.get("viewName");
      String viewId = (String)sessStore.get("viewId");
      String keywords = (String)sessStore.get("keywords");
      String assignmentFilter = (String)sessStore.get("assignmentFilter");
       
      String priorityFilter = (String)sessStore.get("PriorityFilter");
      String statusFilter = (String)sessStore.get("StatusFilter");
      String expDateFromFilter = (String)sessStore.get("ExpDateFromFilter");
      String expDateToFilter = (String)sessStore.get("ExpDateToFilter");
      String bpFilter = (String)sessStore.get("BusinessProcessFilter");
      String createDateFromFilter = ( String)sessStore.get("CreateDateFromFilter");
      String createDateToFilter  = (String)sessStore.get("CreateDateToFilter");
   
      String sortField = (String)sessStore.get("sortColumn");
      String sortOrder = (String)sessStore.get("sortOrder");
          
      //State is missing for charting results....
      Map ignoreMap = new HashMap();
      // Passed as the ignore set so the chart predicates leave out the status filter, letting the
      // chart count tasks in every state.
      ignoreMap.put ("StatusFilter",""); 
        
      // Basic-search filters; the four date bounds are added below as java.sql.Date values only
      // when given.
      Map filterParams = new HashMap();
      filterParams.put ("PriorityFilter",priorityFilter);
      filterParams.put ("StatusFilter",statusFilter);
      filterParams.put ("BusinessProcessFilter",bpFilter);
      /** Date format in form of "MMM dd, yyyy".
       */
              
      // df is shared by all requests and SimpleDateFormat is not thread-safe
      synchronized (df) {
        // A null or empty string means no bound; text the formatter cannot parse throws
        // ParseException, which the outer catch turns into the error page.
        if (expDateFromFilter != null && !expDateFromFilter.equals("") ){
         Date fromDate = new java.sql.Date(df.parse(expDateFromFilter).getTime());
         filterParams.put ("ExpDateFromFilter",fromDate);
              
        }
        if (expDateToFilter != null && !expDateToFilter.equals("")){
         Date toDate = new java.sql.Date(df.parse(expDateToFilter).getTime()); 
         filterParams.put("ExpDateToFilter",toDate);
        }
        if ( createDateFromFilter != null && !createDateFromFilter.equals("")){
          Date fromDate = new java.sql.Date(df.parse(createDateFromFilter).getTime()); 
          filterParams.put("CreateDateFromFilter", fromDate);
        } 
        if (createDateToFilter != null && !createDateToFilter.equals("")){
         Date toDate = new java.sql.Date(df.parse(createDateToFilter).getTime());
         filterParams.put("CreateDateToFilter",toDate);
        }
      }
     
      
      // Both stay 0 when the page-size preference is 0 or negative, and are then passed unchanged
      // to the task queries.
      int firstIntRow = 0;
      int lastIntRow = 0;
      Map userPrefs = UserPrefsUtil.getUserPrefs(sessStore);
      String maxRows=(String)userPrefs.get("usrPrfmaxPageRows");
      // A non-numeric preference throws NumberFormatException here and ends on the error page.
      int maxIntRows = Integer.parseInt(maxRows);
    if (maxIntRows > 0) {
        String firstRow = getParameter(request,MeltavanConstants.TASKLIST_FIRST_PAGING_ROW);
        String lastRow = getParameter(request,MeltavanConstants.TASKLIST_LAST_PAGING_ROW);
        // Paging needs both row parameters; if either is missing the first page is used, e.g. a
        // page size of 10 gives rows 1 to 11.
        if (firstRow != null && lastRow != null) {
          firstIntRow = Integer.parseInt(firstRow);
          lastIntRow = Integer.parseInt(lastRow);
        } else {
           // First set of rows
          firstIntRow = 1;
          lastIntRow = maxIntRows + 1; // one extra row shows whether more rows exist
        }
      }
        
      String requestPage = (String)sessStore.get("TasklistRequestPage");
      Predicate filterPredicate = null;
      Predicate chartFilterPredicate = null;
      // Two predicate queries come from the same request: a full one for the list and one that
      // drops StatusFilter for the chart.
      TaskPredicateQueryType taskPredicateQueryType = FilterUtil.buildTaskPredicateQueryType(request,new HashMap(),wfCtx);
      TaskPredicateType predicateType = taskPredicateQueryType.getPredicate();
      
      TaskPredicateQueryType chartTaskPredicateQueryType = FilterUtil.buildTaskPredicateQueryType(request,ignoreMap,wfCtx);
      TaskPredicateType chartPredicateType = chartTaskPredicateQueryType.getPredicate();       
      
      // Advanced search keeps its filters in the session, because paging or sorting requests do
      // not resend the advanced form.
      if (requestPage != null && "AdvancedSearch".equals(requestPage)) {
        //Fetch filters to request search in session
        if (predicateType != null){
         // A request carrying an advanced predicate replaces both saved queries; otherwise the
         // else branch restores the saved ones.
         sessStore.set("advPredicateQuery",taskPredicateQueryType);
         sessStore.set("chartPredicateQuery",chartTaskPredicateQueryType);
        } else {
        //Restore request advancedSearch filter from session
         taskPredicateQueryType =
            (TaskPredicateQueryType)sessStore.get("advPredicateQuery");
         predicateType = taskPredicateQueryType.getPredicate();
         chartTaskPredicateQueryType =
            (TaskPredicateQueryType)sessStore.get("chartPredicateQuery");
         chartPredicateType = chartTaskPredicateQueryType.getPredicate();          
        }
        
          // In advanced mode the assignment filter comes from the predicate and overrides the
          // basic-search value read from the session.
          assignmentFilter = predicateType.getAssignmentFilter();
          filterPredicate = QueryUtil.getPredicateFromPredicateClause(predicateType.getClause());
          chartFilterPredicate = QueryUtil.getPredicateFromPredicateClause(chartPredicateType.getClause());
          keywords = ""; //We need to reset the keywords and assignmentFilter set from basic search filters
          // Special case of "StatusFilter" as charting requires the task stat to be not filtered
          String extraStatusFilter = getParameter(request,"StatusFilter");
          if (extraStatusFilter != null){
            if (filterPredicate != null){
              filterPredicate.addClause(Predicate.AND, Column.getColumn("State"),Predicate.OP_EQ, extraStatusFilter);   
            } else {
              filterPredicate = new Predicate (Column.getColumn("State"),Predicate.OP_EQ,extraStatusFilter);   
            }
          }
           // Check if adding taskTypeId to the filter
        String taskTypeId = getParameter(request, "taskType");
        // A blank or missing taskType is ignored; otherwise the same taskDefinitionId condition is
        // added to both predicates, so list and chart cover the same task type.
        if (taskTypeId != null && !taskTypeId.trim().equals("")){
          if (filterPredicate != null){
            filterPredicate.addClause(Predicate.AND,Column.getColumn("taskDefinitionId"),Predicate.OP_EQ,taskTypeId);  
          } else {
            filterPredicate = new Predicate(Column.getColumn("taskDefinitionId"), Predicate.OP_EQ, taskTypeId);
          }
          if (chartFilterPredicate != null){
            chartFilterPredicate.addClause(Predicate.AND,Column.getColumn("taskDefinitionId"),Predicate.OP_EQ,taskTypeId);  
          } else {
            chartFilterPredicate = new Predicate(Column.getColumn("taskDefinitionId"), Predicate.OP_EQ, taskTypeId);
          }
        }  
        
      } else {
        // Get filter parameter from request using parameter values (based on basic and static search fields)
        filterPredicate =
          FilterUtil.createPredicateFromRequest(wfCtx, filterParams, new HashMap());
        // Basic search: the same filterParams feed both predicates, with the chart one leaving out
        // StatusFilter through ignoreMap.
        chartFilterPredicate =
          FilterUtil.createPredicateFromRequest(wfCtx, filterParams, ignoreMap);
      }
      
      
      
      // Represents the current user as a USER participant in its identity realm, for the view-list
      // lookups below.
      Participant participant =
        QueryUtil.getCommonObjectFactory().createParticipant();
      participant.setName(wfCtx.getUser());
      participant.setRealm(wfCtx.getIdentityContext());
      participant.setType("USER");
         
      // get the user, granted and standard view lists
      sessStore.set("userViewList", wfSvcClient.getUserMetadataService().getUserTaskViewList(wfCtx, participant));
      // The user, granted and standard view lists are each stored under their own session key for
      // the page.
      GrantedViewList proxyViewList =
        wfSvcClient.getUserMetadataService().getGrantedTaskViewList(wfCtx, participant);
      
      sessStore.set("proxyViewList", proxyViewList);
      
      sessStore.set("standardViewList", wfSvcClient.getUserMetadataService().getStandardTaskViewList(wfCtx));
      
      //Query Task List 
      List tasks = null;
      String showChart = (String)sessStore.get("showListChart"); 
      Predicate extraPredicate = null;
      Predicate chartExtraPredicate = null;
      Ordering viewOrdering= null;    // for custom view
      // Only the inbox query uses the session sort settings; custom views pass a null ordering.
      Ordering inboxOrdering= createTaskOrdering(sortField,sortOrder); // for inbox
             
      
      UserViewDetailType customViewDetail = null;
      // A viewId that no longer resolves falls back to the inbox, and clearing it from the session
      // stops later requests from looking it up again.
      if (viewId != null){
        customViewDetail = wfSvcClient.getUserMetadataService().
              getUserTaskViewDetails(wfCtx, viewId);
        //reset back to inbox if customViewDetails not found
        if (customViewDetail == null) {
              viewId = null;
              viewName = "Inbox";
              sessStore.set("viewId", null);
        }
      }
      
      if (customViewDetail != null) {
        Map extraParams = new HashMap(); // status
        String extraStatusFilter = getParameter(request,"StatusFilter");
        // In a custom view only StatusFilter adds to the view's own filters. The chart predicate
        // is built from the full basic filterParams minus status. The label key comes from the
        // upper-cased state, e.g. "assigned" becomes LABEL_TASK_STATE_ASSIGNED.
        if (extraStatusFilter != null){
           extraParams.put("StatusFilter",extraStatusFilter);
           extraPredicate =
             FilterUtil.createPredicateFromRequest(wfCtx, extraParams, new HashMap());
           chartExtraPredicate=
             FilterUtil.createPredicateFromRequest(wfCtx, filterParams, ignoreMap); 
           String extraFilterDisplay = "Status = " + i18NUtil.fmt("LABEL_TASK_STATE_"+extraStatusFilter.toUpperCase(), wfCtx.getLocale());

           sessStore.set("viewExtraFilter",extraFilterDisplay);
        } else { sessStore.remove("viewExtraFilter"); }
             
        // Queries tasks through the saved view, adding extraPredicate (null when no status was
        // given) and the requested row range.
        tasks  = wfSvcClient.getTaskQueryService().queryViewTasks(wfCtx, viewId, extraPredicate, viewOrdering, firstIntRow, lastIntRow);
        sessStore.set("viewDisplayName",customViewDetail.getName());
        // The view's columns come back with empty labels filled from task attribute metadata.
        List displayColumns = setViewColumnDisplayNames(customViewDetail, sessStore, wfCtx); 
        sessStore.set("taskDisplayCols", displayColumns);
        // retrieve task actions
        if (customViewDetail.getViewOptionalInfo().
              getTaskOptionalInfo().contains("GroupActions")){
          // Stored as the strings "true" or "false", matching the inbox branch, which stores the
          // preference string directly.
          sessStore.set("taskListShowActions", String.valueOf(true));
        } else {sessStore.set("taskListShowActions", String.valueOf(false)); }
            
        // The chart query asks for rows 0 to 0 with the chart predicate; that predicate is null
        // when no status parameter was sent.
        if ( showChart.equals("true")){
             List chartTasks = wfSvcClient.getTaskQueryService().queryViewTasks(wfCtx, viewId, chartExtraPredicate, viewOrdering, 0, 0);
             sessStore.set("chartTaskList", chartTasks);
          }
            
      } else if ("Inbox".equals(viewName)){  
          // Inbox columns are names kept in the session; their labels come from the standard task
          // attribute metadata, keyed by column name.
          List inboxColumns = (List)sessStore.get("inboxCols");
          // Set taskDisplayColumns with column name, column display name
          List displayColumns = new ArrayList();
          List stdTaskAttrs = (List)sessStore.get("taskStdAttrs");
          Map taskAttrMap = TaskAttributesUtil.getTaskAttrMap(stdTaskAttrs); 
          for (Iterator inboxColIter = inboxColumns.iterator(); inboxColIter.hasNext(); ) {
            
            String colName = (String)inboxColIter.next();
            ColumnType dispCol = UserMetadataUtil.getFactory().createColumnType();
            dispCol.setColumnName(colName);
            TaskAttribute taskAttr = (TaskAttribute)taskAttrMap.get(colName);
            dispCol.setDisplayName(taskAttr.getAttributeLabel());
            displayColumns.add(dispCol);
          }
          
          sessStore.set("taskDisplayCols", displayColumns);
          // List of strings to determine Optional InfoType
          List optionalInfo = new ArrayList();
          String showActions = (String)userPrefs.get("usrPrfshowActions");                                 
          // new Boolean(String) is true only for "true" in any letter case, so null or any other
          // text leaves group actions out of the query.
          if (new Boolean(showActions).booleanValue()){
            optionalInfo.add ("GroupActions");
          };
          sessStore.set("taskListShowActions", showActions);
          // keywords is empty here after an advanced search, so only the advanced predicate and
          // its assignment filter narrow the inbox.
          tasks = wfSvcClient.getTaskQueryService().queryTasks(wfCtx,inboxColumns,optionalInfo,assignmentFilter,keywords,
                                                               filterPredicate,inboxOrdering,firstIntRow,lastIntRow);
          sessStore.set("viewDisplayName", viewName);
          if ( showChart.equals("true")){
             List chartTasks = wfSvcClient.getTaskQueryService().queryTasks(wfCtx,inboxColumns,optionalInfo,assignmentFilter,keywords,
                                                               chartFilterPredicate,null,0,0); //No Inbox "order by" needed for count query
             sessStore.set("chartTaskList", chartTasks);
          }
      }       
      // tasks stays null when there is no custom view and viewName is not "Inbox".
      sessStore.set("taskList",tasks);
      
      pageRedirect(request, response, "/TaskList.jsp");
    } catch (Exception e) {
      // The stack trace is printed and handed to getStackTraceString with the store, then the user
      // is sent to the error page.
      e.printStackTrace();
      getStackTraceString(sessStore, e);
      pageRedirect(request, response,"/Error.jsp");
    }
  }
  // Checks all request parameters for this page
  // If not present, look for Session values
  //
  private void initTaskListParams(HttpServletRequest request, IWorkflowContext wfCtx) {
    // Runs first on each request and settles every session key that handleRequest reads.
    SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
    //Get user preferred values
    Map userPrefs = UserPrefsUtil.getUserPrefs(sessStore);
    // setup homeTab param in session
    String currentTab = (String)sessStore.get("homeTab");
    
    String defaultTab;
    // The manageRules, flexFieldMappings and applicationPreferences tabs are not kept, so
    // returning from them gives myTasks, e.g. a session tab of "manageRules" with no parameter
    // becomes "myTasks".
    if (currentTab != null && !"manageRules".equals(currentTab) && !"flexFieldMappings".equals(currentTab) && !"applicationPreferences".equals(currentTab)){
      defaultTab = currentTab;
    }
    else {
      defaultTab = "myTasks";
    }
    
    // With removal on, the tab is either the request value or defaultTab, never a stale session
    // value.
    setSessionParamFilter(request, "homeTab", defaultTab, true);
        
    /* During clicking advanced search link the request parameter TasklistRequestPage
       is set.
       When Basic search link is clicked then this parameter is not set.
       This correctly set's the keywords and assignmentFilter values
       Basic search button from any page geneates this page with request paramaeter set
       from the JSP.
    */
    String searchPage = getParameter(request, "TasklistRequestPage");
    // A search page parameter is remembered in the session; without one, the page kept from the
    // earlier request applies.
    if ( searchPage== null) {
            // Look into session for previous set value...
      searchPage = (String)sessStore.get("TasklistRequestPage");
    } else {
      sessStore.set("TasklistRequestPage",searchPage);
            /* Override advanced filter values
                   when clicking Quick Links... */
    }
          
    // Any homeTab parameter leaves search mode, so quick links drop the advanced filters.
    if (getParameter(request, "homeTab")!= null){
      searchPage = null;
      sessStore.set("TasklistRequestPage",searchPage);
    }       
    
    // Removal is on only for a search page other than AdvancedSearch: a basic search resets the
    // date and process filters it does not send. With no search page or an advanced one, they are
    // kept.
    boolean removeFromSession = false;
    if (searchPage != null){
      if (searchPage.equals("AdvancedSearch")) {
        removeFromSession = false;
      } else { 
            // Remove Request Seet from Session
        removeFromSession = true;
      } 
    } 

        
    setSessionParamFilter(request, "keywords", "", false);
        
    // Tab defaults: myStaffTasks gives Reportees, initiatedTasks gives Creator,
    // administrationTasks gives Admin for administrators and Owner otherwise, and any other tab
    // gives My+Group.
    String defaultAssignmentFilter = "My+Group";
    String tabSection = (String)sessStore.get("homeTab");
    if ("myStaffTasks".equals(tabSection)){
      defaultAssignmentFilter = "Reportees";
    } 
    else if("initiatedTasks".equals(tabSection)) {
      defaultAssignmentFilter = "Creator";
    } 
    else if ("administrationTasks".equals(tabSection)){
    // check admin or owner
      if (wfCtx.getIsAdmin()){
          // "admin";
           defaultAssignmentFilter = "Admin";
      } else {
           //"owner";
           defaultAssignmentFilter = "Owner";
                  
      }
    }
   
    String assignmentFilter = getParameter(request, "assignmentFilter");
   
    
    // Removal is on, so the assignment filter is reset each request to the request value or the
    // tab default.
    setSessionParamFilter(request, "assignmentFilter", defaultAssignmentFilter, true);
    String sessionAssignmentFilter = (String) sessStore.get("assignmentFilter");
       
    setSessionParamFilter(request, "PriorityFilter", "Any", false);
    // Currently we set default filter "ASSIGNED Status"
    setSessionParamFilter(request, "StatusFilter", "ASSIGNED", false);
    // Sort and display settings persist in the session and fall back to the user preferences only
    // when never set.
    setSessionParamFilter(request, "sortColumn", (String)userPrefs.get("usrPrfinboxSortField"), false);
    setSessionParamFilter(request, "sortOrder", (String)userPrefs.get("usrPrfinboxSortOrder"), false);
    //Charting , Other display preferences
    setSessionParamFilter(request, "showListChart", (String)userPrefs.get("usrPrfdisplayChart"),false);
    setSessionParamFilter(request, "showListFolder", (String)userPrefs.get("usrPrfdisplayFolders"),false);
    
    
    // viewId and viewName are kept exclusive: choosing one removes the other. With neither in the
    // request or the session, the page opens the Inbox.
    if(getParameter(request, "viewId") != null){
      setSessionParamFilter(request, "viewId", null, false);
      sessStore.remove("viewName");
    } else if (getParameter(request, "viewName") != null){
      setSessionParamFilter(request, "viewName", "Inbox", false);
      sessStore.remove("viewId");
    } else {
      String viewName = (String)sessStore.get("viewName");
      String viewId = (String)sessStore.get("viewId");
      if (viewName == null && viewId == null) {
        setSessionParamFilter(request, "viewName", "Inbox", false);
      }
    }
    
    // These filters follow removeFromSession: kept across requests in advanced or no-search mode,
    // reset to their defaults after a basic search.
    setSessionParamFilter(request, "ExpDateFromFilter", "", removeFromSession);
    setSessionParamFilter(request, "ExpDateToFilter", "", removeFromSession);
    setSessionParamFilter(request, "CreateDateFromFilter", "", removeFromSession);
    setSessionParamFilter(request, "CreateDateToFilter", "", removeFromSession);
    setSessionParamFilter(request, "BusinessProcessFilter","Any", removeFromSession);
      
   
   
  }
  
  // Set default values for Show Standard Views,My Saved Views, Other Saved Views
  private void setListFolderStatus(HttpServletRequest request)
  {
    // All three folder states start as "expanded" the first time. The expand or collapse parameter
    // value is used directly as the session key, and expand wins when both are sent.
    SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
    // Initialize default value]
    // expand the standard view
    String stdViewStatus = (String)sessStore.get("standardView");
    if (stdViewStatus == null) sessStore.set("standardView", "expanded");
    // => expand my saved views
    String myViewStatus = (String)sessStore.get("myView");
    if (myViewStatus == null) sessStore.set("myView", "expanded");
    // => expand other saved views
    String otherViewStatus = (String)sessStore.get("otherView");
    if (otherViewStatus == null) sessStore.set("otherView", "expanded");
   
    String expandParam = getParameter(request,"expand"); // the view to expand
    String collapseParam = getParameter(request,"collapse"); // the view to collapse
 
    if (expandParam != null) {
      sessStore.set(expandParam, "expanded");
    } else if (collapseParam != null) {
      sessStore.set(collapseParam, "collapsed");   
    } 
      
  }
  
  // Get the value from the request & add to sessStore
  private void setSessionParamFilter (HttpServletRequest request, String filterType, String defaultValue,
                                      boolean removeFromSession ) {
    // Precedence is request, then existing session value, then default. Removal first clears the
    // session value, so only the request or the default can win. E.g. no keywords parameter with
    // "invoice" in the session leaves "invoice".
    SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
    if (removeFromSession)  sessStore.remove(filterType);
    String requestFilter = getParameter(request, filterType);
    if ( requestFilter == null) {
      String sesFilter = (String)sessStore.get(filterType);
      // The default is written only when nothing is stored; a null default, as used for viewId,
      // stores null.
      if (sesFilter == null){
        sessStore.set(filterType, defaultValue);
      }
    } else {
      sessStore.set(filterType, requestFilter);
    }  
  }
  
  //Set the visibility of the tabs based on conditions
  private void checkTabsToDisplay(IWorkflowContext wfCtx, SessionStore sessStore){
    
    // Both tabs stay hidden unless proven otherwise. An exception leaves the flags as far as they
    // got, and they are still stored below.
    Boolean showStaffTasksTab   = false; 
    Boolean showAdminTasksTab = false;
    
    try {
    String idCtx = wfCtx.getIdentityContext();   
    String user = wfCtx.getUser();
 
    BPMAuthorizationService authSvc = wfSvcClient.getAuthorizationService(idCtx);
    BPMUser bpmUser = authSvc.lookupUser(user);
    // determine if user has direct reports
    List directs = bpmUser.getReportees(1);
    // getReportees(1) asks for direct reports only; any single one shows the My Staff tab.
    if (directs != null && directs.size()  > 0){
      showStaffTasksTab = true;
    }
    
    // determine if user is authorized for Administration tab.
    // Either they are admin or they own a task.
    if (wfCtx.getIsAdmin()) {
      showAdminTasksTab = true;
    } 
    //
    String assignmentFilter = "Owner";
    if (!showAdminTasksTab) {
      //conduct a query to see if the user owns a task
      List ownedTasks = wfSvcClient.getTaskQueryService().queryTasks(wfCtx,null,null,assignmentFilter,null,null,null,1,2);
      if (ownedTasks != null && ownedTasks.size() > 0){
        showAdminTasksTab = true;
      }
    }
   
    } catch(Exception e) {
      e.printStackTrace();
    }
    sessStore.set("displayMyStaffTasksTab", showStaffTasksTab);
    sessStore.set("displayAdministrationTasksTab", showAdminTasksTab);
  }
  
  
  // Set User Preferences to reflect the changes.
  private void setUserPrefs(IWorkflowContext wfCtx, SessionStore sessStore)throws Exception{
    // Compares the session display settings with the stored preferences, writes back any that
    // differ, and saves once only when something changed. E.g. a request with showListChart=false
    // against a stored "true" updates the preference to "false" and saves.
    Map userPrefs =UserPrefsUtil.getUserPrefs(sessStore);
    boolean prefsUpdated = false;
    //Show Chart
    String currShowChart = (String)sessStore.get("showListChart");
    String prefShowChart = (String)userPrefs.get("usrPrfdisplayChart");
    if (!currShowChart.equals(prefShowChart)){
      //Previous changed different from Current
      //Change the User Preference (Show Chart)
      userPrefs.put("usrPrfdisplayChart", currShowChart);
      prefsUpdated = true;
    };
    //Show FolderList
    String currShowFolders = (String)sessStore.get("showListFolder");
    String prefShowFolders = (String)userPrefs.get("usrPrfdisplayFolders");
    if (!currShowFolders.equals(prefShowFolders)){
      //Previous changed different from Current
      //Change the User Preference (Show Folders)
      userPrefs.put("usrPrfdisplayFolders", currShowFolders);
      prefsUpdated = true;
    };

    if (prefsUpdated) saveUserPreferences(wfCtx,sessStore,userPrefs); ;
  }
  
  // Given a user view adds the display name with the correct attribute label from task metadata service
  private List setViewColumnDisplayNames(UserViewDetailType view, SessionStore sessStore,IWorkflowContext wfCtx) throws WorkflowException
  {
    // Returns the view's own column list, changed in place. Only columns with a null or empty
    // label get one.
    List viewColumnList = view.getViewColumns().getColumn();
    //Ensure that the label is available for each col
    for (Iterator viewColumns = viewColumnList.iterator();
         viewColumns.hasNext();) {
      ColumnType viewCol = (ColumnType)viewColumns.next();
      List viewAttrs = null;
      List<String> taskDefnIds = UserMetadataUtil.getTaskDefnIdsForView(view);
      // Labels come from the attributes of the view's first task definition id; a view with no
      // task definitions uses the standard attributes in the session.
      if (taskDefnIds.size() > 0){
        String taskDefnId = taskDefnIds.get(0);    
        viewAttrs = wfSvcClient.getTaskMetadataService().
                      getTaskAttributesForTaskDefinition(wfCtx, taskDefnId);
     } else {
        viewAttrs=(List)sessStore.get("taskStdAttrs");
      }         
      Map taskAttrMap = TaskAttributesUtil.getTaskAttrMap(viewAttrs);
      if (viewCol.getDisplayName() == null || viewCol.getDisplayName().length() ==0 ){
        String colName = viewCol.getColumnName();
        String displayName = ((TaskAttribute)taskAttrMap.get(colName)).getAttributeLabel();
        viewCol.setDisplayName(displayName);
      }
    }    
    return viewColumnList;
  }
   
   // Creates an ordering structure for the query
  private Ordering createTaskOrdering(String sortField, String sortOrder) throws Exception{
     // Sorts ascending unless the order is exactly "DESC", so a null or lower-case "desc" order
     // also sorts ascending; nulls are not placed first.
     Column column  = Column.getColumn(sortField);
     boolean isAscending = !("DESC".equals(sortOrder));
     boolean isNullFirst = false;
     return new Ordering(column, isAscending, isNullFirst);
   } 
}
