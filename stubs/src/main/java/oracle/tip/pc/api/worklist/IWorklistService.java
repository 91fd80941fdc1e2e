/* Stand-in for the process engine's worklist API (not available): the worklist service. */
package oracle.tip.pc.api.worklist;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import oracle.tip.pc.infra.exception.PCException;
import oracle.tip.pc.services.identity.BPMIdentityException;

public interface IWorklistService {
    IWorklistContext authenticateUser(String user, String password) throws PCException, BPMIdentityException;
    IWorklistContext getContext(String ctxKey) throws PCException;
    void destroyContext(IWorklistContext ctx) throws PCException;

    List getWorklistTaskBusinessProcesses(IWorklistContext ctx) throws PCException;
    List getWorklistTasks(IWorklistContext ctx, String keywords, Map filter, String sortField, String sortOrder) throws PCException;
    List getWorklistTasks(IWorklistContext ctx, String keywords, Map filter, String sortField, String sortOrder, int first, int last) throws PCException;
    IWorklistTask getWorklistTaskDetails(IWorklistContext ctx, String taskId) throws PCException;
    IWorklistTask getWorklistTaskVersionDetails(IWorklistContext ctx, String taskId, int version) throws PCException;
    List getWorklistTaskHistory(IWorklistContext ctx, String taskId) throws PCException;

    void addTaskAttachment(IWorklistContext ctx, String taskId, String name, String url, String type, InputStream in, String boundary) throws PCException;
    void removeTaskAttachment(IWorklistContext ctx, String taskId, String[] names) throws PCException;
    void completeAndRouteTask(IWorklistContext ctx, String taskId, String conclusion, String comments, List assignees) throws PCException;
    void customTaskOperation(IWorklistContext ctx, String taskId, String conclusion, String comments) throws PCException;

    void acquireTask(IWorklistContext ctx, String taskId) throws PCException;
    void releaseTask(IWorklistContext ctx, String taskId) throws PCException;
    void escalateTask(IWorklistContext ctx, String taskId) throws PCException;
    void renewTask(IWorklistContext ctx, String taskId, String duration) throws PCException;
    void suspendTask(IWorklistContext ctx, String taskId) throws PCException;
    void resumeTask(IWorklistContext ctx, String taskId) throws PCException;
    void withdrawTask(IWorklistContext ctx, String taskId) throws PCException;

    List lookupAssignees(IWorklistContext ctx, String assigneeType, String lookup) throws PCException;
    IWorklistUser getUserInfo(IWorklistContext ctx, String userName) throws PCException;
    IWorklistGroup getGroupInfo(IWorklistContext ctx, String groupName) throws PCException;
}
