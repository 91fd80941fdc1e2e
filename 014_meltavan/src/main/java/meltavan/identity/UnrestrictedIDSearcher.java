package meltavan.identity;

import java.util.List;
import java.util.Locale;

import oracle.tip.pc.services.identity.BPMAuthorizationService;
import oracle.tip.pc.services.identity.BPMIdentityException;

/**
 * class follows the anticipated implementation pattern for most users of
 * the UIHelper html rendering identity browsing methods.
 *
 * Searches over user identities whose name or attributes match
 * the given query string
 */
public class UnrestrictedIDSearcher implements IIdentitySearcher {
    /**
     * Fixed at construction; nothing here changes these fields later.
     */
    BPMAuthorizationService mAuthSvc;
    boolean mAllowGroupSearch;
    boolean mAllowUserSearch;
    /**
     * constructor for identity searching of majorly unrestricted
     * (i.e. using the entire bpm identity abstraction) type
     * @param authSvc BPMAuthorizationService to match identities
     * @param allowUserSearch flag to indicate whether searching 
     *                                 for users should be allowed
     * @param allowGroupSearch flag to indicate whether searching 
     *                                 for groups should be allowed
     */
    protected UnrestrictedIDSearcher(
        BPMAuthorizationService authSvc, 
        boolean allowUserSearch, 
        boolean allowGroupSearch
    ) {
        // The constructor takes user before group. The factory's delegate searcher passes (true,
        // false), which means users only.
        mAuthSvc = authSvc;
        mAllowGroupSearch = allowGroupSearch;
        mAllowUserSearch = allowUserSearch;
    }
    /** 
     * search on users that match queryString
     */
    public List searchUsers(String queryString) throws BPMIdentityException
    {
        // Matches cn, lastName or firstName through IdentityUtil's OR filter.
        return IdentityUtil.searchUsers(mAuthSvc, queryString);
    }
    /**
     * search on groups that match queryString
     */
    public List searchGroups(String queryString) throws BPMIdentityException
    {
        // Groups are matched on cn only.
        return mAuthSvc.searchGroups("cn", queryString);
    }

    public boolean isGroupSearchAllowed()
    {
        return mAllowGroupSearch;
    }
    public boolean isUserSearchAllowed()
    {
        return mAllowUserSearch;
    }

    public String getSearchDescription(Locale locale)
    {
        // Empty description, so the browser shows no search restriction text.
        return "";
    }
}
