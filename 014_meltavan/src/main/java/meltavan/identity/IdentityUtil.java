package meltavan.identity;

import java.util.Collections;
import java.util.List;

import oracle.tip.pc.services.identity.BPMAuthorizationService;
import oracle.tip.pc.services.identity.BPMGroup;
import oracle.tip.pc.services.identity.BPMIdentityException;
import oracle.tip.pc.services.identity.BPMPrincipal;
import oracle.tip.pc.services.identity.BPMUser;
import oracle.tip.pc.services.identity.ComplexSearchFilter;
import oracle.tip.pc.services.identity.SearchFilter;

/**
 * utility class providing static methods for finding identities
 * based on query strings
 */
public class IdentityUtil {
    // attributes to match (using logical or) for user searches
    public static final String[] sSearchableAttributes = new String[] {
        "cn",
        "lastName", 
        "firstName"
    };
    /**
     * helper method - generates a SearchFilter which will match
     * the string query seeded using sSearchableAttributes
     */
    private static SearchFilter createFilter(BPMAuthorizationService svc, String queryString)
        throws BPMIdentityException
    {
        // The first attribute seeds the filter and the rest are ORed in. "smith" matches when cn,
        // lastName or firstName equals it.
        ComplexSearchFilter filter = svc.getSearchFilterInstance(BPMUser.class,
           sSearchableAttributes[0], "EQUAL", queryString);
        filter.setLogicalOperator("OR");
        // Starts at 1 because attribute 0 already seeded the filter.
        for (int i=1; i<sSearchableAttributes.length; i++) {
            ComplexSearchFilter attributeFilter = svc.getSearchFilterInstance(BPMUser.class,
                sSearchableAttributes[i], "EQUAL", queryString);
            filter.addFilterComponent(attributeFilter);
        }
        return filter;
    }
    /**
     * filters out items not matching filter.matches(). May result in
     * an empty list if no users match.
     * @param users List previously collected from BPMIdentityService
     * @param svc BPMAuthorizationService used to build the search filter
     * @param queryString match string
     * @return the remaining BPMUser instances
     * @throws BPMIdentityException
     */
    public static List filterPrincipals(List users, BPMAuthorizationService svc, String queryString)
        throws BPMIdentityException
    {
        // A null list gives an immutable empty list. An empty or null query returns the input
        // unfiltered.
        if (users == null) return Collections.EMPTY_LIST;
        else if (queryString == null || "".equals(queryString)) return users;
        
        int numUsers = users.size();
        SearchFilter filter = createFilter(svc,queryString);
        // Walks backwards so that remove(i) never shifts elements not yet visited. The caller's
        // list is changed in place and must be modifiable.
        for (int i=numUsers-1; i>=0; i--) {
            BPMPrincipal user = (BPMPrincipal)users.get(i);
            if (!filter.matches(user))
                users.remove(i);
        }
        return users;
    }
    /**
     * filters out everything except instances of BPMGroup matching the query string
     * @param principles List to search, perhaps originating from BPMAuthorizationService
     * @param svc BPMAuthorizationService used to build the search filter
     * @param queryString match string
     * @return remaining instances
     */
     
    public static List filterGroups(List principles, BPMAuthorizationService svc,
             String queryString) throws BPMIdentityException
    {
        // Unlike filterPrincipals, an empty query still strips non-group entries; it just skips
        // the match test.
        if (principles == null) return Collections.EMPTY_LIST;
        
        SearchFilter filter = null;
        if (queryString != null && !"".equals(queryString)) {
            filter = createFilter(svc, queryString);
        }
        
        int numPrinciples = principles.size();
        for (int i=numPrinciples-1; i>=0; i--) {
            BPMPrincipal principle = (BPMPrincipal)principles.get(i);
            // Non-groups are always removed; groups are removed only when a filter exists and
            // fails.
            if (!(principle instanceof BPMGroup) ||
                 filter!=null && !filter.matches(principle))
                 principles.remove(i);           
        }
        return principles;
    }
    /**
     * uses BPMAuthorizationService to search for users that match
     * any attribute in {@link #sSearchableAttributes}
     * @param queryString match string
     * @return List of BPMUser matching
     */
    public static List searchUsers(BPMAuthorizationService svc, String queryString)
        throws BPMIdentityException
    {
        // The query is not checked for null or empty here; it goes straight into the filter.
        return svc.searchUsers(createFilter(svc,queryString));
    }
}
