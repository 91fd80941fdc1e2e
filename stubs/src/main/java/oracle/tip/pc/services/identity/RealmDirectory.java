/* Stand-in for the process engine's identity service (not available): the users, groups and roles of one realm, held in memory. */
package oracle.tip.pc.services.identity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class RealmDirectory implements BPMAuthorizationService {
    private final String realm;
    private final Map<String, BPMUser> users = new LinkedHashMap<>();
    private final Map<String, BPMRole> roles = new LinkedHashMap<>();

    /**
     * Reads "user.NAME", "group.NAME" and "role.NAME" entries, each a list of "key=value" pairs
     * separated by ';' (users: password, first, last, email, phone, manager; groups and roles:
     * members, groups also owners, lists separated by ',').
     */
    public RealmDirectory(String realm, Properties data) {
        this.realm = realm;
        for (String key : new TreeSet<>(data.stringPropertyNames())) {
            String[] kind = key.split("\\.", 2);
            Map<String, String> fields = fields(data.getProperty(key));
            if ("user".equals(kind[0])) {
                BPMUser user = new BPMUser(this, kind[1]);
                user.password = fields.get("password");
                user.setFirstName(fields.get("first"));
                user.setLastName(fields.get("last"));
                user.setEmail(fields.get("email"));
                user.setWorkPhone(fields.get("phone"));
                user.setDisplayName(fields.get("first") + " " + fields.get("last"));
                user.manager = fields.get("manager");
                users.put(user.getName(), user);
            } else if ("group".equals(kind[0]) || "role".equals(kind[0])) {
                BPMRole role = "group".equals(kind[0]) ? new BPMGroup(this, kind[1]) : new BPMRole(this, kind[1]);
                role.members.addAll(list(fields.get("members")));
                role.setEmail(fields.get("email"));
                if (role instanceof BPMGroup) {
                    ((BPMGroup) role).owners.addAll(list(fields.get("owners")));
                }
                roles.put(role.getName(), role);
            }
        }
    }

    public static Map<String, String> fields(String value) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : value.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return fields;
    }

    public static List<String> list(String value) {
        List<String> items = new ArrayList<>();
        if (value != null) {
            for (String item : value.split(",")) {
                if (item.trim().length() > 0) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    public String getRealm() {
        return realm;
    }

    /** Checks the user's password; null when it does not match or the user is unknown. */
    public BPMUser authenticate(String name, String password) {
        BPMUser user = users.get(name);
        return user != null && user.password != null && user.password.equals(password) ? user : null;
    }

    BPMUser findUser(String name) {
        return users.get(name);
    }

    public BPMUser lookupUser(String name) throws BPMIdentityException {
        BPMUser user = users.get(name);
        if (user == null) {
            throw new BPMIdentityException("No user " + name + " in realm " + realm);
        }
        return user;
    }

    public BPMGroup lookupGroup(String name) throws BPMIdentityException {
        BPMRole group = roles.get(name);
        if (!(group instanceof BPMGroup)) {
            throw new BPMIdentityException("No group " + name + " in realm " + realm);
        }
        return (BPMGroup) group;
    }

    public BPMRole lookupRole(String name) throws BPMIdentityException {
        BPMRole role = roles.get(name);
        if (role == null) {
            throw new BPMIdentityException("No role " + name + " in realm " + realm);
        }
        return role;
    }

    public List searchUsers(SearchFilter filter) throws BPMIdentityException {
        List result = new ArrayList();
        for (BPMUser user : users.values()) {
            if (filter.matches(user)) {
                result.add(user);
            }
        }
        return result;
    }

    public List searchGroups(String attribute, String value) throws BPMIdentityException {
        SearchFilter filter = new SearchFilter(attribute, "EQUAL", value);
        List result = new ArrayList();
        for (BPMRole role : roles.values()) {
            if (role instanceof BPMGroup && filter.matches(role)) {
                result.add(role);
            }
        }
        return result;
    }

    public ComplexSearchFilter getSearchFilterInstance(Class principalClass, String attribute,
                                                       String operator, String value) {
        return new ComplexSearchFilter(new SearchFilter(attribute, operator, value));
    }

    public List getReportees(String user, int levels) throws BPMIdentityException {
        lookupUser(user);
        return reportees(user, levels);
    }

    List reportees(String user, int levels) {
        List result = new ArrayList();
        List<String> managers = new ArrayList<>();
        managers.add(user);
        for (int level = 1; !managers.isEmpty() && (levels <= 0 || level <= levels); level++) {
            List<String> next = new ArrayList<>();
            for (BPMUser candidate : users.values()) {
                if (managers.contains(candidate.manager) && !result.contains(candidate)) {
                    result.add(candidate);
                    next.add(candidate.getName());
                }
            }
            managers = next;
        }
        return result;
    }

    public List getParticipants(String role, boolean direct) throws BPMIdentityException {
        return new ArrayList(getMembers(lookupRole(role), direct));
    }

    public Set getGrantees(String role, boolean direct) throws BPMIdentityException {
        return new LinkedHashSet(getMembers(lookupRole(role), direct));
    }

    Collection getMembers(BPMRole role, boolean direct) {
        Set result = new LinkedHashSet();
        for (String member : role.members) {
            if (users.containsKey(member)) {
                result.add(users.get(member));
            } else if (roles.containsKey(member)) {
                BPMRole inner = roles.get(member);
                if (direct) {
                    result.add(inner);
                } else if (inner != role) {
                    result.addAll(getMembers(inner, false));
                }
            }
        }
        return result;
    }

    boolean isInRole(BPMPrincipal principal, String roleName) {
        return isInRole(principal.getName(), roleName, new LinkedHashSet<>());
    }

    private boolean isInRole(String name, String roleName, Set<String> seen) {
        BPMRole role = roles.get(roleName);
        if (role == null || !seen.add(roleName)) {
            return false;
        }
        for (String member : role.members) {
            if (member.equals(name) || (roles.containsKey(member) && isInRole(name, member, seen))) {
                return true;
            }
        }
        return false;
    }

    List getGroups(BPMUser user, boolean direct) {
        List result = new ArrayList();
        for (BPMRole role : roles.values()) {
            if (role instanceof BPMGroup
                && (direct ? role.members.contains(user.getName()) : isInRole(user, role.getName()))) {
                result.add(role);
            }
        }
        return result;
    }

    Set getOwnedRoles(BPMUser user, boolean direct) {
        Set result = new LinkedHashSet();
        for (BPMRole role : roles.values()) {
            if (role instanceof BPMGroup) {
                for (String owner : ((BPMGroup) role).owners) {
                    if (owner.equals(user.getName()) || (!direct && isInRole(user, owner))) {
                        result.add(role);
                    }
                }
            }
        }
        return result;
    }

    static String attribute(BPMPrincipal principal, String attribute) {
        if ("cn".equals(attribute)) {
            return principal.getName();
        }
        if ("mail".equals(attribute) || "email".equals(attribute)) {
            return principal.getEmail();
        }
        if (principal instanceof BPMUser && "firstName".equals(attribute)) {
            return ((BPMUser) principal).getFirstName();
        }
        if (principal instanceof BPMUser && "lastName".equals(attribute)) {
            return ((BPMUser) principal).getLastName();
        }
        return null;
    }
}
