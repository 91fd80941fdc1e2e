/* Stand-in for the process engine's worklist service (not available): users, groups and tasks in memory, seeded from worklist-data.properties. */
package oracle.tip.pc.services.hw.worklist;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

import oracle.tip.pc.api.worklist.ITaskAssignee;
import oracle.tip.pc.api.worklist.IWorklistContext;
import oracle.tip.pc.api.worklist.IWorklistGroup;
import oracle.tip.pc.api.worklist.IWorklistService;
import oracle.tip.pc.api.worklist.IWorklistTask;
import oracle.tip.pc.api.worklist.IWorklistUser;
import oracle.tip.pc.infra.exception.PCException;
import oracle.tip.pc.services.identity.BPMIdentityException;

public class WorklistService implements IWorklistService {
    public static final int AUTHENTICATION_FAILURE = 10528;
    public static final int TASK_ERROR = 10600;
    private static WorklistService instance;

    private final Map users = new TreeMap();
    private final Map groups = new TreeMap();
    /** Task id to the list of its versions, oldest first. */
    private final Map tasks = new TreeMap();
    private final Map contexts = new HashMap();

    /** The one service of this JVM, loaded from the data file on first use. */
    public static synchronized WorklistService getWorklistService() throws IOException {
        if (instance == null) {
            WorklistService service = new WorklistService();
            try (InputStream in = WorklistService.class.getResourceAsStream("worklist-data.properties")) {
                Properties data = new Properties();
                data.load(in);
                service.load(data);
            }
            instance = service;
        }
        return instance;
    }

    // ---- contexts

    public synchronized IWorklistContext authenticateUser(String user, String password) throws BPMIdentityException {
        User u = (User) users.get(user);
        if (u == null || password == null || !password.equals(u.password)) {
            throw new BPMIdentityException("Invalid user name or password");
        }
        Context ctx = new Context(UUID.randomUUID().toString(), u.name, u.locale);
        contexts.put(ctx.key, ctx);
        return ctx;
    }

    public synchronized IWorklistContext getContext(String ctxKey) throws PCException {
        IWorklistContext ctx = (IWorklistContext) contexts.get(ctxKey);
        if (ctx == null) {
            throw new PCException(AUTHENTICATION_FAILURE, "LOGIN_FAILED", "Unknown or expired worklist context " + ctxKey);
        }
        return ctx;
    }

    public synchronized void destroyContext(IWorklistContext ctx) throws PCException {
        user(ctx);
        contexts.remove(ctx.getSessionKey());
    }

    // ---- queries

    public synchronized List getWorklistTaskBusinessProcesses(IWorklistContext ctx) throws PCException {
        Set names = new TreeSet();
        for (Iterator it = currentTasks().iterator(); it.hasNext(); ) {
            WorklistTask t = (WorklistTask) it.next();
            if (inCategory(user(ctx), t, "All")) {
                names.add(t.processName);
            }
        }
        return new ArrayList(names);
    }

    public List getWorklistTasks(IWorklistContext ctx, String keywords, Map filter, String sortField, String sortOrder) throws PCException {
        return getWorklistTasks(ctx, keywords, filter, sortField, sortOrder, 1, Integer.MAX_VALUE);
    }

    /**
     * The tasks of the filter's category that match every other filter present and the keywords
     * (in the title, or the task number), sorted, rows first..last counted from 1.
     */
    public synchronized List getWorklistTasks(IWorklistContext ctx, String keywords, Map filter, String sortField, String sortOrder, int first, int last) throws PCException {
        User u = user(ctx);
        String category = (String) filter.get("TaskFilter");
        String priority = (String) filter.get("PriorityFilter");
        String status = (String) filter.get("StatusFilter");
        String process = (String) filter.get("BusinessProcessFilter");
        String words = keywords == null ? "" : keywords.trim().toLowerCase();
        List result = new ArrayList();
        for (Iterator it = currentTasks().iterator(); it.hasNext(); ) {
            WorklistTask t = (WorklistTask) it.next();
            if (inCategory(u, t, category == null ? "All" : category)
                && (isAny(priority) || priority.equals(Integer.toString(t.priority)))
                && (isAny(status) || status.equals(t.state))
                && (isAny(process) || process.equals(t.processName))
                && inRange(t.expirationDate, filter.get("ExpDateFromFilter"), filter.get("ExpDateToFilter"))
                && inRange(t.createDate, filter.get("CreateDateFromFilter"), filter.get("CreateDateToFilter"))
                && (words.length() == 0 || t.title.toLowerCase().contains(words) || words.equals(Integer.toString(t.taskNumber)))) {
                result.add(t);
            }
        }
        Comparator order = comparator(sortField);
        Collections.sort(result, "DESC".equals(sortOrder) ? Collections.reverseOrder(order) : order);
        int from = Math.max(first, 1) - 1;
        int to = Math.min(last, result.size());
        return from >= to ? new ArrayList() : new ArrayList(result.subList(from, to));
    }

    public synchronized IWorklistTask getWorklistTaskDetails(IWorklistContext ctx, String taskId) throws PCException {
        user(ctx);
        List versions = versions(taskId);
        return (IWorklistTask) versions.get(versions.size() - 1);
    }

    public synchronized IWorklistTask getWorklistTaskVersionDetails(IWorklistContext ctx, String taskId, int version) throws PCException {
        user(ctx);
        List versions = versions(taskId);
        if (version < 1 || version > versions.size()) {
            throw new PCException(TASK_ERROR, "NO_SUCH_VERSION", "Task " + taskId + " has no version " + version);
        }
        return (IWorklistTask) versions.get(version - 1);
    }

    public synchronized List getWorklistTaskHistory(IWorklistContext ctx, String taskId) throws PCException {
        user(ctx);
        return new ArrayList(versions(taskId));
    }

    // ---- changes

    /** A "urlAttachment" keeps the link; a "fileAttachment" keeps the bytes read from in up to the line "--boundary". */
    public synchronized void addTaskAttachment(IWorklistContext ctx, String taskId, String name, String url, String type, InputStream in, String boundary) throws PCException {
        if (name == null || name.trim().length() == 0) {
            throw new PCException(TASK_ERROR, "NO_ATTACHMENT_NAME", "The attachment has no name");
        }
        byte[] content = null;
        if ("fileAttachment".equals(type)) {
            content = readToBoundary(in, boundary);
        } else if (url == null || url.trim().length() == 0) {
            throw new PCException(TASK_ERROR, "NO_ATTACHMENT_URL", "The attachment " + name + " has no URL");
        }
        WorklistTask t = newVersion(ctx, taskId, "Attachment Added");
        t.attachments.put(name, new WorklistTask.Attachment(name, url, content));
    }

    public synchronized void removeTaskAttachment(IWorklistContext ctx, String taskId, String[] names) throws PCException {
        if (names == null || names.length == 0) {
            throw new PCException(TASK_ERROR, "NO_ATTACHMENT_SELECTED", "No attachment was chosen");
        }
        WorklistTask current = current(taskId);
        for (int i = 0; i < names.length; i++) {
            if (!current.attachments.containsKey(names[i])) {
                throw new PCException(TASK_ERROR, "NO_SUCH_ATTACHMENT", "Task " + taskId + " has no attachment " + names[i]);
            }
        }
        WorklistTask t = newVersion(ctx, taskId, "Attachment Removed");
        t.attachments.keySet().removeAll(Arrays.asList(names));
    }

    /** Records the user's outcome and comment, then assigns the task to the given users and groups. */
    public synchronized void completeAndRouteTask(IWorklistContext ctx, String taskId, String conclusion, String comments, List assignees) throws PCException {
        List routeTo = new ArrayList();
        for (Iterator it = assignees.iterator(); it.hasNext(); ) {
            ITaskAssignee a = (ITaskAssignee) it.next();
            if (a != null) {
                routeTo.add(new WorklistTask.Assignee(a.getName(), a.getIsGroup()));
            }
        }
        if (routeTo.isEmpty()) {
            throw new PCException(TASK_ERROR, "NO_ASSIGNEE", "No user or group to route task " + taskId + " to");
        }
        checkOutcome(current(taskId), conclusion, true);
        WorklistTask t = newVersion(ctx, taskId, "Task Routed");
        t.conclusion = conclusion == null || conclusion.length() == 0 ? null : conclusion;
        addComment(t, comments);
        t.assignees = routeTo;
        t.acquiredBy = null;
        t.subState = "ROUTED";
    }

    /** Applies one of the task's outcomes with a comment; the task is then completed. */
    public synchronized void customTaskOperation(IWorklistContext ctx, String taskId, String conclusion, String comments) throws PCException {
        checkOutcome(current(taskId), conclusion, false);
        WorklistTask t = newVersion(ctx, taskId, "Conclusion Updated");
        t.conclusion = conclusion;
        addComment(t, comments);
        t.state = "COMPLETED";
        t.subState = null;
    }

    /** A member of an assigned group takes the task for himself. */
    public synchronized void acquireTask(IWorklistContext ctx, String taskId) throws PCException {
        WorklistTask t = systemAction(ctx, taskId, "Acquire", "Task Acquired");
        t.acquiredBy = t.updatedBy;
        t.subState = "ACQUIRED";
    }

    public synchronized void releaseTask(IWorklistContext ctx, String taskId) throws PCException {
        WorklistTask t = systemAction(ctx, taskId, "Release", "Task Released");
        t.acquiredBy = null;
        t.subState = "RELEASED";
    }

    /** Assigns the task to the manager of its first assigned user. */
    public synchronized void escalateTask(IWorklistContext ctx, String taskId) throws PCException {
        String manager = null;
        for (Iterator it = current(taskId).assignees.iterator(); it.hasNext() && manager == null; ) {
            ITaskAssignee a = (ITaskAssignee) it.next();
            manager = a.getIsGroup() || !users.containsKey(a.getName()) ? null : ((User) users.get(a.getName())).manager;
        }
        if (manager == null) {
            throw new PCException(TASK_ERROR, "NO_MANAGER", "Task " + taskId + " has no assignee with a manager");
        }
        WorklistTask t = systemAction(ctx, taskId, "Escalate", "Task Escalated");
        t.assignees = new ArrayList(Collections.singletonList(new WorklistTask.Assignee(manager, false)));
        t.acquiredBy = null;
        t.subState = "ESCALATED";
    }

    /** Moves the expiration date on by an ISO 8601 period such as "P7D". */
    public synchronized void renewTask(IWorklistContext ctx, String taskId, String duration) throws PCException {
        java.time.Period period;
        try {
            period = java.time.Period.parse(duration);
        } catch (RuntimeException e) {
            throw new PCException(TASK_ERROR, "INVALID_DURATION", "Not a period: " + duration, e);
        }
        WorklistTask t = systemAction(ctx, taskId, "Renew", "Task Renewed");
        Calendar expiration = (Calendar) t.expirationDate.clone();
        expiration.add(Calendar.YEAR, period.getYears());
        expiration.add(Calendar.MONTH, period.getMonths());
        expiration.add(Calendar.DAY_OF_MONTH, period.getDays());
        t.expirationDate = expiration;
        t.subState = "RENEWED";
    }

    public synchronized void suspendTask(IWorklistContext ctx, String taskId) throws PCException {
        WorklistTask t = systemAction(ctx, taskId, "Suspend", "Task Suspended");
        t.state = "SUSPENDED";
    }

    public synchronized void resumeTask(IWorklistContext ctx, String taskId) throws PCException {
        WorklistTask t = systemAction(ctx, taskId, "Resume", "Task Resumed");
        t.state = "ASSIGNED";
        t.subState = "RESUMED";
    }

    /** Only the task's creator or owner withdraws it. */
    public synchronized void withdrawTask(IWorklistContext ctx, String taskId) throws PCException {
        User u = user(ctx);
        WorklistTask current = current(taskId);
        if (!u.name.equals(current.creator) && !u.name.equals(current.owner)) {
            throw new PCException(TASK_ERROR, "NOT_CREATOR", "Only the creator or the owner withdraws task " + taskId);
        }
        WorklistTask t = systemAction(ctx, taskId, "Withdraw", "Task Withdrawn");
        t.state = "WITHDRAWN";
    }

    // ---- identity

    /** Users (assigneeType "user") or groups ("group") whose name matches lookup; "*" stands for any text. */
    public synchronized List lookupAssignees(IWorklistContext ctx, String assigneeType, String lookup) throws PCException {
        user(ctx);
        String pattern = lookup == null || lookup.trim().length() == 0 ? "*" : lookup.trim().toLowerCase();
        if (pattern.indexOf('*') < 0) {
            pattern = "*" + pattern + "*";
        }
        String regex = ("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q");
        boolean group = "group".equalsIgnoreCase(assigneeType);
        List found = new ArrayList();
        for (Iterator it = (group ? groups : users).keySet().iterator(); it.hasNext(); ) {
            String name = (String) it.next();
            if (name.toLowerCase().matches(regex)) {
                found.add(new WorklistTask.Assignee(name, group));
            }
        }
        return found;
    }

    public synchronized IWorklistUser getUserInfo(IWorklistContext ctx, String userName) throws PCException {
        user(ctx);
        User u = (User) users.get(userName);
        if (u == null) {
            throw new PCException(TASK_ERROR, "NO_SUCH_USER", "No user " + userName);
        }
        return u;
    }

    public synchronized IWorklistGroup getGroupInfo(IWorklistContext ctx, String groupName) throws PCException {
        user(ctx);
        Group g = (Group) groups.get(groupName);
        if (g == null) {
            throw new PCException(TASK_ERROR, "NO_SUCH_GROUP", "No group " + groupName);
        }
        return g;
    }

    // ---- custom details pages

    /** Posts the fields (null values are left out) to url and returns the answer's body. */
    public String doPost(String url, String serverName, int serverPort, Map formFields) throws IOException {
        StringBuffer body = new StringBuffer();
        for (Iterator it = formFields.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            if (e.getValue() != null) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode((String) e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(e.getValue().toString(), "UTF-8"));
            }
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---- helpers

    private User user(IWorklistContext ctx) throws PCException {
        if (ctx == null || contexts.get(ctx.getSessionKey()) == null) {
            throw new PCException(AUTHENTICATION_FAILURE, "LOGIN_FAILED", "No valid worklist context");
        }
        return (User) users.get(ctx.getUser());
    }

    private List versions(String taskId) throws PCException {
        List versions = (List) tasks.get(taskId);
        if (versions == null) {
            throw new PCException(TASK_ERROR, "NO_SUCH_TASK", "No task " + taskId);
        }
        return versions;
    }

    private WorklistTask current(String taskId) throws PCException {
        List versions = versions(taskId);
        return (WorklistTask) versions.get(versions.size() - 1);
    }

    private List currentTasks() {
        List current = new ArrayList();
        for (Iterator it = tasks.values().iterator(); it.hasNext(); ) {
            List versions = (List) it.next();
            current.add(versions.get(versions.size() - 1));
        }
        return current;
    }

    private WorklistTask systemAction(IWorklistContext ctx, String taskId, String action, String reason) throws PCException {
        List offered = current(taskId).getSystemActions();
        if (offered == null || !offered.contains(action)) {
            throw new PCException(TASK_ERROR, "ACTION_NOT_ALLOWED", action + " is not possible on task " + taskId + " now");
        }
        return newVersion(ctx, taskId, reason);
    }

    /** Adds a copy of the current version, changed by the context's user, who must be allowed to act on it. */
    private WorklistTask newVersion(IWorklistContext ctx, String taskId, String reason) throws PCException {
        User u = user(ctx);
        WorklistTask current = current(taskId);
        if (!mayAct(u, current) && !(reason.equals("Task Withdrawn") && u.name.equals(current.creator))) {
            throw new PCException(TASK_ERROR, "NOT_ASSIGNED", "Task " + taskId + " is not assigned to " + u.name);
        }
        WorklistTask t = new WorklistTask(current);
        t.versionNumber = current.versionNumber + 1;
        t.versionReason = reason;
        t.updatedBy = u.name;
        t.modifyDate = Calendar.getInstance();
        versions(taskId).add(t);
        return t;
    }

    /** The owner, the user who acquired the task, or (when nobody did) an assignee, directly or through a group. */
    private boolean mayAct(User u, WorklistTask t) {
        if (u.name.equals(t.owner)) {
            return true;
        }
        if (t.acquiredBy != null) {
            return u.name.equals(t.acquiredBy);
        }
        return isAssigned(u, t, false) || isAssigned(u, t, true);
    }

    private void checkOutcome(WorklistTask t, String conclusion, boolean optional) throws PCException {
        if (!"ASSIGNED".equals(t.state)) {
            throw new PCException(TASK_ERROR, "TASK_NOT_ASSIGNED", "Task " + t.taskId + " is " + t.state);
        }
        if (optional && (conclusion == null || conclusion.length() == 0)) {
            return;
        }
        if (t.customActions == null || !t.customActions.contains(conclusion)) {
            throw new PCException(TASK_ERROR, "INVALID_OUTCOME", "\"" + conclusion + "\" is not an outcome of task " + t.taskId);
        }
    }

    private void addComment(WorklistTask t, String comments) {
        if (comments != null && comments.trim().length() > 0) {
            t.comments.add(t.updatedBy + ": " + comments.trim());
        }
    }

    /** Whether the task is assigned to u (group false) or to one of u's groups, nested ones included (group true). */
    private boolean isAssigned(User u, WorklistTask t, boolean group) {
        Set names = group ? groupsOf(u.name) : Collections.singleton(u.name);
        for (Iterator it = t.assignees.iterator(); it.hasNext(); ) {
            ITaskAssignee a = (ITaskAssignee) it.next();
            if (a.getIsGroup() == group && names.contains(a.getName())) {
                return true;
            }
        }
        return false;
    }

    private boolean inCategory(User u, WorklistTask t, String category) {
        boolean my = isAssigned(u, t, false) || u.name.equals(t.acquiredBy);
        boolean group = isAssigned(u, t, true);
        boolean reportees = false;
        for (Iterator it = t.assignees.iterator(); it.hasNext(); ) {
            ITaskAssignee a = (ITaskAssignee) it.next();
            User assignee = (User) users.get(a.getName());
            reportees |= !a.getIsGroup() && assignee != null && u.name.equals(assignee.manager);
        }
        boolean previous = false;
        List versions = (List) tasks.get(t.taskId);
        for (int i = 0; i < versions.size() - 1; i++) {
            WorklistTask v = (WorklistTask) versions.get(i);
            previous |= u.name.equals(v.updatedBy) || isAssigned(u, v, false);
        }
        switch (category) {
            case "My": return my;
            case "Group": return group;
            case "My & Group": return my || group;
            case "Reportees": return reportees;
            case "Owner": return u.name.equals(t.owner);
            case "Creator": return u.name.equals(t.creator);
            case "Previous": return previous;
            default: return my || group || reportees || previous || u.name.equals(t.owner) || u.name.equals(t.creator);
        }
    }

    /** The groups that list the user, and the groups that hold those, and so on. */
    private Set groupsOf(String userName) {
        Set result = new LinkedHashSet();
        for (Iterator it = groups.values().iterator(); it.hasNext(); ) {
            Group g = (Group) it.next();
            if (g.users.contains(userName)) {
                result.add(g.name);
            }
        }
        for (boolean grown = true; grown; ) {
            grown = false;
            for (Iterator it = groups.values().iterator(); it.hasNext(); ) {
                Group g = (Group) it.next();
                if (!result.contains(g.name) && !Collections.disjoint(g.nested, result)) {
                    grown = result.add(g.name);
                }
            }
        }
        return result;
    }

    private static boolean isAny(String value) {
        return value == null || value.equals("Any");
    }

    /** Inclusive bounds by day; a task without the date is out of any bounded range. */
    private static boolean inRange(Calendar date, Object from, Object to) {
        if (from == null && to == null) {
            return true;
        }
        if (date == null) {
            return false;
        }
        long time = date.getTimeInMillis();
        return (from == null || time >= ((java.util.Date) from).getTime())
            && (to == null || time < ((java.util.Date) to).getTime() + 24L * 3600 * 1000);
    }

    private static Comparator comparator(final String sortField) {
        return new Comparator() {
            public int compare(Object o1, Object o2) {
                WorklistTask a = (WorklistTask) o1;
                WorklistTask b = (WorklistTask) o2;
                int c;
                if ("Title".equals(sortField)) {
                    c = a.title.compareToIgnoreCase(b.title);
                } else if ("Priority".equals(sortField)) {
                    c = Integer.compare(a.priority, b.priority);
                } else if ("Status".equals(sortField)) {
                    c = a.state.compareTo(b.state);
                } else if ("Expiration Date".equals(sortField)) {
                    c = a.expirationDate == null ? (b.expirationDate == null ? 0 : 1)
                        : b.expirationDate == null ? -1 : a.expirationDate.compareTo(b.expirationDate);
                } else if ("Modified Date".equals(sortField)) {
                    c = a.modifyDate.compareTo(b.modifyDate);
                } else {
                    c = 0;
                }
                return c != 0 ? c : Integer.compare(a.taskNumber, b.taskNumber);
            }
        };
    }

    private static byte[] readToBoundary(InputStream in, String boundary) throws PCException {
        try {
            byte[] all = in.readAllBytes();
            byte[] end = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            for (int i = 0; i + end.length <= all.length; i++) {
                if (Arrays.equals(all, i, i + end.length, end, 0, end.length)) {
                    return Arrays.copyOf(all, i);
                }
            }
            throw new PCException(TASK_ERROR, "UPLOAD_INCOMPLETE", "The uploaded file does not end with its boundary");
        } catch (IOException e) {
            throw new PCException(TASK_ERROR, "UPLOAD_FAILED", "The uploaded file could not be read", e);
        }
    }

    // ---- seed data

    private static String[] fields(String value, int count) {
        String[] parts = value.split("\\|", -1);
        String[] result = new String[count];
        for (int i = 0; i < count; i++) {
            result[i] = i < parts.length ? parts[i].trim() : "";
        }
        return result;
    }

    private static List names(String list) {
        List result = new ArrayList();
        String[] parts = list.split(",");
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].trim().length() > 0) {
                result.add(parts[i].trim());
            }
        }
        return result;
    }

    private static Calendar daysFromNow(String days) {
        if (days.length() == 0) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days));
        return c;
    }

    /** See worklist-data.properties for the form of each entry. */
    private void load(Properties data) {
        for (Iterator it = new TreeSet(data.stringPropertyNames()).iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            String name = key.substring(key.indexOf('.') + 1);
            if (key.startsWith("user.")) {
                String[] f = fields(data.getProperty(key), 11);
                users.put(name, new User(name, f));
            } else if (key.startsWith("group.")) {
                String[] f = fields(data.getProperty(key), 2);
                groups.put(name, new Group(name, names(f[0]), names(f[1])));
            }
        }
        for (Iterator it = new TreeSet(data.stringPropertyNames()).iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            if (key.startsWith("task.")) {
                String[] f = fields(data.getProperty(key), 12);
                WorklistTask t = new WorklistTask();
                t.taskNumber = Integer.parseInt(key.substring(5));
                t.taskId = Integer.toString(t.taskNumber);
                t.title = f[0];
                t.priority = Integer.parseInt(f[1]);
                for (Iterator a = names(f[2]).iterator(); a.hasNext(); ) {
                    String assignee = (String) a.next();
                    boolean group = assignee.startsWith("group:");
                    t.assignees.add(new WorklistTask.Assignee(group ? assignee.substring(6) : assignee, group));
                }
                t.creator = f[3];
                t.owner = f[4];
                t.updatedBy = f[3];
                t.processName = f[5];
                t.instanceId = "instance-" + t.taskNumber;
                t.createDate = daysFromNow("-" + f[6]);
                t.modifyDate = t.createDate;
                t.expirationDate = daysFromNow(f[7]);
                t.customActions = names(f[8]).isEmpty() ? null : names(f[8]);
                if (f[9].length() > 0) {
                    t.state = f[9];
                }
                t.taskGroupId = f[10].length() > 0 ? f[10] : null;
                String[] payload = f[11].split(";");
                for (int i = 0; i < payload.length; i++) {
                    int eq = payload[i].indexOf('=');
                    if (eq > 0) {
                        t.payload.put(payload[i].substring(0, eq).trim(), payload[i].substring(eq + 1).trim());
                    }
                }
                List versions = new ArrayList();
                versions.add(t);
                tasks.put(t.taskId, versions);
            }
        }
    }

    // ---- contexts and identities

    static class Context implements IWorklistContext {
        final String key;
        final String user;
        final Locale locale;

        Context(String key, String user, Locale locale) {
            this.key = key;
            this.user = user;
            this.locale = locale;
        }

        public String getSessionKey() { return key; }
        public String getUser() { return user; }
        public Locale getLocale() { return locale; }
    }

    class User implements IWorklistUser {
        final String name;
        final String password;
        final String[] f;
        final String manager;
        final List roles;
        final Locale locale;

        /** f: password, first name, last name, title, email, work phone, cell phone, fax, manager, roles, locale */
        User(String name, String[] f) {
            this.name = name;
            this.password = f[0];
            this.f = f;
            this.manager = f[8].length() > 0 ? f[8] : null;
            this.roles = names(f[9]);
            this.locale = Locale.forLanguageTag(f[10].length() > 0 ? f[10] : "en");
        }

        public String getName() { return name; }
        public String getFirstName() { return f[1]; }
        public String getLastName() { return f[2]; }
        public String getTitle() { return f[3]; }
        public String getEmail() { return f[4]; }
        public String getWorkPhone() { return f[5]; }
        public String getCellPhone() { return f[6]; }
        public String getFax() { return f[7]; }
        public String getManager() { return manager; }
        public List getRoles() { return roles; }

        public List getReportees() {
            List result = new ArrayList();
            for (Iterator it = users.values().iterator(); it.hasNext(); ) {
                User u = (User) it.next();
                if (name.equals(u.manager)) {
                    result.add(u.name);
                }
            }
            return result;
        }

        public List getGroups() {
            List result = new ArrayList();
            for (Iterator it = groups.values().iterator(); it.hasNext(); ) {
                Group g = (Group) it.next();
                if (g.users.contains(name)) {
                    result.add(g.name);
                }
            }
            return result;
        }
    }

    class Group implements IWorklistGroup {
        final String name;
        final List users;
        final List nested;

        Group(String name, List users, List nested) {
            this.name = name;
            this.users = users;
            this.nested = nested;
        }

        public String getName() { return name; }

        public List getDirectWorklistUsers() {
            return toUsers(users);
        }

        /** Members of the nested groups, at any depth, who are not direct members. */
        public List getIndirectWorklistUsers() {
            Set indirect = new LinkedHashSet();
            List pending = new ArrayList(nested);
            Set seen = new LinkedHashSet();
            while (!pending.isEmpty()) {
                Group g = (Group) groups.get(pending.remove(0));
                if (g != null && seen.add(g.name)) {
                    indirect.addAll(g.users);
                    pending.addAll(g.nested);
                }
            }
            indirect.removeAll(users);
            return toUsers(indirect);
        }

        private List toUsers(java.util.Collection names) {
            List result = new ArrayList();
            for (Iterator it = names.iterator(); it.hasNext(); ) {
                Object u = WorklistService.this.users.get(it.next());
                if (u != null) {
                    result.add(u);
                }
            }
            return result;
        }
    }
}
