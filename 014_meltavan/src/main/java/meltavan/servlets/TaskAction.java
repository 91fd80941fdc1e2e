/*
 * Applies one user action to a workflow task and then redirects the browser. handleRequest picks
 * the action from the "taskAction" parameter: plain lifecycle actions call a single task-service
 * method with the trimmed task id, and any unmatched value is sent as the task outcome. Reassign,
 * delegate and adhoc routing first record an optional comment, then read the identities chosen in
 * the identity browser held in the session. Routing converts those identities into a Participants
 * tree through one of three IParticipantGenerator classes. The session's request status starts as
 * "success" and becomes "failure", with the stack trace stored, when any step throws.
 */
package meltavan.servlets;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.bpel.services.workflow.StaleObjectException;
import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.metadata.routingslip.model.ObjectFactory;
import oracle.bpel.services.workflow.metadata.routingslip.model.ParallelCompletionCriteriaType;
import oracle.bpel.services.workflow.metadata.routingslip.model.ParameterType;
import oracle.bpel.services.workflow.metadata.routingslip.model.Participants;
import oracle.bpel.services.workflow.metadata.routingslip.model.ParticipantsType;
import oracle.bpel.services.workflow.metadata.routingslip.model.ResourceType;
import oracle.bpel.services.workflow.task.ITaskAssignee;
import oracle.bpel.services.workflow.task.model.Task;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;
import oracle.tip.pc.services.identity.BPMPrincipal;
import oracle.tip.pc.services.identity.BPMUser;
import oracle.xml.jaxb.JaxbNode;

import org.exolab.castor.types.Duration;

import meltavan.MeltavanConstants;
import meltavan.identity.IdentityBrowserManager;

public class TaskAction extends BaseServlet  {
    private static SimpleDateFormat df = new SimpleDateFormat("MM/dd/yy");

    public TaskAction () {
	super();
    }

    /**
     * Every branch ends in a redirect, usually to the session's "homeurl" and for RENEW, ACQUIRE
     * and RESUME to TaskDetails for the same task. Exceptions from the service calls are caught
     * here, so the helpers below can throw freely.
     */
    public void handleRequest(HttpServletRequest request,
                              HttpServletResponse response) throws ServletException,IOException {
	SessionStore sessStore = SessionStore.getInstance(request.getSession(false));
	sessStore.set("headerNavURL", "Home");
	IWorkflowContext wfCtx = getWorkflowContextFromSession(response, sessStore);
	String taskId = getParameter(request, "taskId");
	// A missing task id ends the request with a redirect home, before any status is set or any
	// service is called.
	if (taskId == null) {
	    response.sendRedirect((String)sessStore.get("homeurl"));
	    return;
	}
	taskId = taskId.trim();
	String sourceForm = getParameter(request, "sourceForm");

	Task currentTask = null; //current task
	List sessTaskHistory = new ArrayList(); //task history
	RequestDispatcher rd = null;

	String action = getParameter(request,"taskAction");

	// Status is set before the switch so that only the catch block can change it; the next page
	// reads it from the session after the redirect.
	setRequestStatus(sessStore, "success");

	try {
	    if (action.equals("ESCALATE")) {
		wfSvcClient.getTaskService().escalateTask(wfCtx, taskId);
		response.sendRedirect((String)sessStore.get("homeurl"));
	    }
	    else if (action.equals("ERROR")) {
		wfSvcClient.getTaskService().errorTask(wfCtx, taskId);
		response.sendRedirect((String)sessStore.get("homeurl"));
	    } 
	    else if (action.equals("PUSH_BACK")) {
		wfSvcClient.getTaskService().pushBackTask(wfCtx, taskId);
		response.sendRedirect((String)sessStore.get("homeurl"));
	    }           
	    else if (action.equals("RENEW")) {
		// The renewal length comes from a shared constant parsed as a duration, not from the
		// request.
		Duration renewDuration = new Duration(MeltavanConstants.TASK_ACTION_RENEW_DURATION);
		wfSvcClient.getTaskService().renewTask(wfCtx, taskId, renewDuration);
		// The task remains with this user after renew, acquire and resume, so these actions return
		// to its detail page rather than home.
		response.sendRedirect("TaskDetails?taskId="+taskId);
	    }      
	    else if (action.equals("ACQUIRE")) {
		wfSvcClient.getTaskService().acquireTask(wfCtx, taskId);
		response.sendRedirect("TaskDetails?taskId="+taskId);
	    } 
	    else if (action.equals("RELEASE")) {
		wfSvcClient.getTaskService().releaseTask(wfCtx, taskId);
		response.sendRedirect((String)sessStore.get("homeurl"));
	    } 
	    else if (action.equals("WITHDRAW")) {
		wfSvcClient.getTaskService().withdrawTask(wfCtx, taskId);
		response.sendRedirect((String)sessStore.get("homeurl"));
	    }
	    else if (action.equals("INFO_REQUEST")) {
		performRequestInfo(wfCtx, request, sessStore);
		response.sendRedirect((String)sessStore.get("homeurl"));
	    }
	    else if (action.equals("INFO_SUBMIT")) {
		// submitInfoForTask takes a full Task object rather than an id, so the current details are
		// fetched first.
		currentTask = wfSvcClient.getTaskQueryService().getTaskDetailsById(wfCtx, taskId);
		wfSvcClient.getTaskService().submitInfoForTask( wfCtx, currentTask );
		response.sendRedirect((String)sessStore.get("homeurl"));
	    }
	    else if (action.equals("SUSPEND")) {
		wfSvcClient.getTaskService().suspendTask(wfCtx, taskId);
		response.sendRedirect((String)sessStore.get("homeurl"));
	    }
	    else if (action.equals("RESUME")) {
		wfSvcClient.getTaskService().resumeTask(wfCtx, taskId);
		response.sendRedirect("TaskDetails?taskId="+taskId);
	    }    
	    else if (action.equals("ADHOC_ROUTE")) {
		routeTask(wfCtx, request, sessStore);
		response.sendRedirect((String)sessStore.get("homeurl"));
	    }
	    else if (action.equals("REASSIGN")) {
		reassignTask(wfCtx, request, sessStore);
		response.sendRedirect((String)sessStore.get("homeurl"));
	    }
	    else if (action.equals("DELEGATE")) {
		delegateTask(wfCtx, request, sessStore);
		response.sendRedirect((String)sessStore.get("homeurl"));
	    }
	    else {
		// Any action string not matched above, such as a custom outcome name posted by the form,
		// is passed unchanged as the task outcome.
		wfSvcClient.getTaskService().updateTaskOutcome(wfCtx, taskId, action);
		response.sendRedirect((String)sessStore.get("homeurl"));
	    }
	    
	} catch(Exception e) {
	    e.printStackTrace();
	    // The failure status and the stack trace go into the session so the page reached through
	    // the redirect can report them.
	    setRequestStatus(sessStore, "failure");
	    getStackTraceString(sessStore, e);
	    response.sendRedirect((String)sessStore.get("homeurl"));
	} 
    }

    // Reads the identities selected in the identity browser from the session and converts them
    // into a list of task assignees
    private List getSelectedIdentitiesFromSession(IWorkflowContext wfCtx,
                                                  HttpServletRequest request,
                                                  SessionStore sessStore) {
        IdentityBrowserManager idMgr = IdentityBrowserManager.getFromSession(sessStore);
        
        ArrayList assignees = new ArrayList();
        Collection selectedPrincipals = idMgr.getSelectedPrincipals(false);
        Iterator iter = selectedPrincipals.iterator();
        while (iter.hasNext()) {
            BPMPrincipal principal = (BPMPrincipal) iter.next();
            // The group flag comes from the principal's type: any principal that is not a BPMUser
            // becomes a group assignee, and a BPMUser becomes a user assignee.
            assignees.add(new TaskAssignee(principal.getName(), !(principal instanceof BPMUser)));
        }
        return assignees;
    }
    
    /**
     * Adds the "taskComments" text as one task comment when it is non-blank after trimming; a
     * missing or all-space value adds nothing. The reassign, delegate and route helpers call it
     * before checking the selection, so the comment is saved even when no assignee was chosen.
     */
    private void addComments(IWorkflowContext wfCtx, String taskId, HttpServletRequest request) throws StaleObjectException, WorkflowException {
        String comments = getParameter(request, "taskComments");
        if (comments != null) {
            comments = comments.trim();
        }
        if (comments != null && !"".equals(comments)) {
            wfSvcClient.getTaskService().addComment(wfCtx, taskId, comments);
        }        
    }

    /**
     * Reassigns the task to every identity selected in the session's identity browser, after
     * saving any comment.
     */
    private void reassignTask(IWorkflowContext wfCtx,
                              HttpServletRequest request,
                              SessionStore sessStore)
                              throws StaleObjectException, WorkflowException {
        String taskId = getParameter(request,"taskId").trim();

        addComments(wfCtx, taskId, request);

        List assignees = getSelectedIdentitiesFromSession(wfCtx, request, sessStore);
        // With an empty selection the service is not called, and handleRequest still redirects
        // home with a "success" status.
        if (assignees.size() > 0) {
            wfSvcClient.getTaskService().reassignTask(wfCtx, taskId, assignees);
        }
    }
    
    /**
     * Same sequence as reassignTask, but hands the task to the selected identities through
     * delegateTask.
     */
    private void delegateTask(IWorkflowContext wfCtx,
                              HttpServletRequest request,
                              SessionStore sessStore) throws StaleObjectException, WorkflowException {
        String taskId = getParameter(request,"taskId").trim();

        addComments(wfCtx, taskId, request);
        
        List assignees = getSelectedIdentitiesFromSession(wfCtx, request, sessStore);
        if (assignees.size() > 0) {
            wfSvcClient.getTaskService().delegateTask(wfCtx, taskId, assignees);
        }
    }
    

    /**
     * Routes the task appropriately based on the routing type specified in the request.
     * Multiple participant types are supported, which are:
     *  - simple : all assignees are resources of the same adhoc participant
     *  - sequential : each assignee is a separate participant and assigned in order
     *  - parallel : all assignees are added as voters in a single voting participant
     * @param wfCtx
     * @param request
     * @param sessStore
     * @throws StaleObjectException
     * @throws WorkflowException
     */
    private void routeTask(IWorkflowContext wfCtx,
                           HttpServletRequest request,
                           SessionStore sessStore) throws StaleObjectException, WorkflowException {
        String action = getParameter(request,"routingAction");
        String taskId = getParameter(request,"taskId").trim();
        // The trimmed value is matched exactly against "simple", "sequential" and "parallel" to
        // choose a generator.
        String routingType = getParameter(request, "routingType").trim();

        addComments(wfCtx, taskId, request);

        // An optional outcome; when present and non-blank after trimming, the task is routed and
        // its outcome set in one service call.
        if (action != null) {
            action = action.trim();
        }

        List assignees = getSelectedIdentitiesFromSession(wfCtx, request, sessStore);
        if (assignees.size() > 0) {
            IParticipantGenerator generator = null;
            if ("simple".equals(routingType)) {
                generator = new SimpleGenerator();
            }
            else if ("sequential".equals(routingType)) {
                generator = new SequentialGenerator();
            }
            else if ("parallel".equals(routingType)) {
                generator = new ParallelGenerator();
            }
            // After generation, the participants' DOM node is appended to its owner document, so
            // it becomes that document's root element before the tree goes to the service.
            Participants participants = generator.generate(assignees, request);
            ((JaxbNode)participants).getDOMNode().getOwnerDocument().appendChild(((JaxbNode)participants).getDOMNode());
            
            // An outcome such as a vote is applied together with the route; without one the task
            // is only routed.
            if (action != null && !"".equals(action)) {
                wfSvcClient.getTaskService().updateTaskOutcomeAndRoute(wfCtx, taskId, action, participants);
            }
            else {
                wfSvcClient.getTaskService().routeTask(wfCtx, taskId, participants);
            }
        }
    }

    /**
     * Requests more information on the task from the single user named in "reqInfoUser", after
     * adding any non-blank comment. The requested user is always a user assignee, never a group.
     */
    private void performRequestInfo(IWorkflowContext wfCtx,
                                    HttpServletRequest request,
                                    SessionStore sessStore)
                                    throws StaleObjectException, WorkflowException {
        String taskId = getParameter(request,"taskId").trim();
        String reqInfoUser = getParameter(request, "reqInfoUser").trim();
        String reapprovalStr = getParameter(request, "reqInfoReapproval");
        String comments = getParameter(request, "taskComments");
        if (comments!=null) comments=comments.trim();
        if (comments != null && !"".equals(comments)) {
            wfSvcClient.getTaskService().addComment(wfCtx, taskId, comments);
        }
        
        if (reapprovalStr != null) reapprovalStr = reapprovalStr.trim();
        // Only the exact text "true" after trimming turns on reapproval; "TRUE", "yes" or a
        // missing value all give the plain request.
        boolean isReapprovalNeeded = "true".equals(reapprovalStr);

        TaskAssignee assignee = new TaskAssignee(reqInfoUser, false);
        if (isReapprovalNeeded) {
            wfSvcClient.getTaskService().requestInfoForTaskWithReapproval(wfCtx, taskId, assignee);
        }
        else {
            wfSvcClient.getTaskService().requestInfoForTask(wfCtx, taskId, assignee);
        }
    }

    /**
     * Implementation of ITaskAssignee for tracking identity search results.
     */
    public class TaskAssignee implements ITaskAssignee
    {
        /**
         * Name of the user or group, as the principal reported it.
         */
        private String name = null;
        private boolean isGroup = false;

        public TaskAssignee(String name, boolean isGroup) {
            this.name = name;
            this.isGroup = isGroup;
        }

        public String getName() {
            return name;
        }
        
        public boolean getIsGroup() {
            return isGroup;
        }

        /**
         * Adds a marker after the name: a group "sales" gives "sales (G)" with a space, and a user
         * "x" gives "x(U)" without one.
         */
        public String toString() {
            if (isGroup) {
                return name + " (G)";
            }
            else {
                return name + "(U)";
            }
        }              
    }

    /**
     * Interface for participant generators.
     * Implementors create the participants used when routing a task.
     */
    public interface IParticipantGenerator
    {
        public Participants generate(List assignees, HttpServletRequest req);

        /**
         * Name of the request parameter holding how many parallel voters must agree;
         * ParallelGenerator reads it.
         */
        public static final String NUM_PARALLEL_APPROVERS = "numApprovers";
    }

    /**
     * Mode-1 IParticipantGenerator implementation.
     * All listed assignees are added as resources of a single adhoc participant.
     */
    public class SimpleGenerator implements IParticipantGenerator
    {
        /**
         * Build a single adhoc participant with all assignees added as resources.
         */
        public Participants generate(List assignees, HttpServletRequest req) {
            // Each call builds a new tree from a new ObjectFactory; no state is kept between
            // calls.
            ObjectFactory objFactory = new ObjectFactory();
            Participants participants = objFactory.createParticipants();

            ParticipantsType.Participant participant = objFactory.createParticipantsTypeParticipant();
            participant.setName("adhoc participant");
            
            int numAssignees = assignees.size();

            for (int i = 0; i < numAssignees; i++) {
                ITaskAssignee assignee = (ITaskAssignee)assignees.get(i);
                ResourceType resource = objFactory.createResourceType(assignee.getName());
                resource.setIsGroup(assignee.getIsGroup());
                resource.setType("STATIC");

                // Every resource is typed "STATIC" and keeps the group flag of its assignee. Three
                // assignees produce one participant holding three resources.
                participant.getResource().add(resource);                
            }
            
            participants.getParticipantOrSequentialParticipantOrAdhoc().add(participant);
            return participants;
        }        
    }
    
    /**
     * Mode-2 IParticipantGenerator implementation.
     * Each assignee is mapped to an individual participant, which creates a
     * sequential or chained routing of the tasks participants.
     */
    public class SequentialGenerator implements IParticipantGenerator
    {
        public SequentialGenerator() {
        }
        
        /**
         * Add an adhoc participant for each assignee.
         */
        public Participants generate(List assignees, HttpServletRequest req) {            
            ObjectFactory objFactory = new ObjectFactory();
            Participants participants = objFactory.createParticipants();
            
            int numAssignees = assignees.size();
            // Three assignees produce three participants with one resource each, added in the
            // list's order, which sets the order of the chain.
            for (int i = 0; i < numAssignees; i++) {
                ParticipantsType.Participant participant = objFactory.createParticipantsTypeParticipant();
                participant.setName("adhoc participant");
                
                ITaskAssignee assignee = (ITaskAssignee)assignees.get(i);
                ResourceType resource = objFactory.createResourceType(assignee.getName());
                resource.setIsGroup(assignee.getIsGroup());
                resource.setType("STATIC");
                
                participant.getResource().add(resource);

                participants.getParticipantOrSequentialParticipantOrAdhoc().add(participant);                
            }
            
            return participants;
        }        
    }
    
    /**
     * Mode-3 IParticipantGenerator implementation.
     * All assignees are added to a single parallel voting participant, and the
     * number of approvers in the request sets the percentage of votes needed
     * for the outcome.
     */
    public class ParallelGenerator implements IParticipantGenerator 
    {
        /**
         * Add a single adhoc parallel participant with all assignees as voters, and the specified
         * number required to vote in agreement.
         */ 
        public Participants generate(List assignees, HttpServletRequest req) {
            // routeTask calls generate only with a non-empty list, so numAssignees is at least 1
            // and the percentage division below cannot divide by zero.
            int numAssignees = assignees.size();
            int numVoters;
            
	    try {
		// Read directly from the request without trimming, so a value such as " 2" fails to parse.
		String votersStr = req.getParameter(NUM_PARALLEL_APPROVERS);
		if (votersStr != null && !"".equals(votersStr)) {
		    numVoters = Integer.parseInt(votersStr);
		}
		else {
		    numVoters = numAssignees;
		}
		
		// A count of zero, a negative count, or one above the number of assignees falls back to
		// requiring every assignee. With 3 assignees, "5" or "0" both become 3.
		if (numVoters <= 0 || numVoters > assignees.size()) {
		    numVoters = numAssignees;
		}
	    } catch (NumberFormatException nfe) {
		nfe.printStackTrace();
		// The parse error is rethrown after printing; handleRequest's catch turns it into a
		// "failure" status.
		throw nfe;
	    }
            
            ObjectFactory objFactory = new ObjectFactory();
            Participants participants = objFactory.createParticipants();
            
            // need to build 1 participant object and deem it a parallel approver voting participant
            // for all identities gathered.

            ParticipantsType.Parallel parallel = objFactory.createParticipantsTypeParallel();
            parallel.setName("adhoc participant");

            ParallelCompletionCriteriaType vote = objFactory.createParallelCompletionCriteriaType();
            
            // The needed count becomes an integer percentage that is truncated: 2 of 3 voters
            // gives 200/3 = 66, 1 of 4 gives 25, and all of them gives 100.
            ParameterType percentageOfOutcome = objFactory.createParameterType(String.valueOf((100*numVoters)/numAssignees));
            percentageOfOutcome.setType("STATIC");
            vote.setPercentageOfOutcome(percentageOfOutcome);
            parallel.setVote(vote);

            for (int i = 0; i < numAssignees; i++) {
                ITaskAssignee assignee = (ITaskAssignee)assignees.get(i);
                ResourceType resource = objFactory.createResourceType(assignee.getName());
                resource.setIsGroup(assignee.getIsGroup());
                resource.setType("STATIC");

                // Voters go into the parallel block's resource list, not into separate
                // participants, so one parallel participant is created however many assignees
                // there are.
                parallel.getResourceOrRoutingSlip().add(resource);                
            }

            participants.getParticipantOrSequentialParticipantOrAdhoc().add(parallel);
            return participants;
        }        
    }
}
