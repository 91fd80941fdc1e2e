package meltavan.identity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import oracle.bpel.services.workflow.worklist.servlet.SessionStore;
import oracle.tip.pc.services.identity.BPMIdentity;
import oracle.tip.pc.services.identity.BPMIdentityException;

import meltavan.util.HTMLFormatter;

/**
 * used in conjunction with {@link UIHelper} to generate
 * the client and HTML side of an identity searching browser -
 * particularly in contexts where groups as well as users are to
 * be displayed.
 */
public class IdentityBrowserManager implements Serializable {
    
    /**
     * Single session key, so a session store holds at most one browser manager at a time.
     * addToSession, getFromSession and removeFromSession must all use it.
     */
    private static final String sSessKey = "idBrowserSetup";
    
    // options
    boolean mAllowUserBrowse = true;
    boolean mAllowGroupBrowse = true;
    boolean mFocus = true;
    boolean mRenderInNewTable = true;
    boolean mAllowUserReorder = true;
    boolean mIsSingleSelection = true;
    
    /**
     * executeSearch calls this without a null check, so it must be set before any search.
     * getSearchDescription is the only method that tolerates null.
     */
    IIdentitySearcher mSearcher;
    
    /**
     * Keeps the keys in the order they were posted. An entry stays null when its key matched
     * neither the prior selection nor the last search results.
     */
    private String[] mSelectedPrincipalKeys;
    /**
     * Replaced with a new map on every handleRequest rather than cleared. Views taken earlier keep
     * showing the old contents.
     */
    private IdentityMap mSelectedPrincipals = new IdentityMap();
    private IdentityMap mLookedUpPrincipals = new IdentityMap();
    private String mSearchString;
    private String mPrincipalType;

    /**
     * enables or disables user-dictated rearranging of members in the dialog box. 
     * By default true
     * @param reorderOk boolean
     */
    public void setUserReorderingAllowed(boolean reorderOk) { mAllowUserReorder = reorderOk; }
    /**
     * controls whether the search box should allow only one selection
     * to be returned - by default true
     * @param isSingleSelection boolean
     */
    public void setIsSingleSelection(boolean isSingleSelection) { mIsSingleSelection = isSingleSelection; }
    /**
     * sets an IIdentitySearcher instance to restrict searching behavior.
     * This method must be called in order for any searches to be performed.
     * @param restrictor IIdentitySearcher
     */
    public void setIdentitySearcher(IIdentitySearcher restrictor) { mSearcher = restrictor; }
    /**
     * directs UIHelper to place the cursor focus on the identity search
     * text box when rendering html.
     * @param focusOnSearchField boolean
     */
    public void setFocusOnSearchField(boolean focusOnSearchField) { mFocus = focusOnSearchField; }
    /**
     * controls whether UIHelper html rendering should place the 
     * "selected principals" identity list in a separate table from the
     * identity browser - defaults to true.
     * @param renderInNewTable boolean
     */
    public void setRenderInNewTable(boolean renderInNewTable) { mRenderInNewTable = renderInNewTable; }
    /**
     * enables or disables user searching via this browser instance
     * @param allowUsers boolean
     */
    public void setUserSearchAllowed(boolean allowUsers) { mAllowUserBrowse = allowUsers; }
    /**
     * enables or disables group searching via this browser instance
     * @param allowGroups boolean
     */
    public void setGroupSearchAllowed(boolean allowGroups) { mAllowGroupBrowse = allowGroups; }
    
    /**
     * tests whether user may search for user identities 
     * @return boolean true if permitted
     */
    public boolean allowUserSearch() { return mAllowUserBrowse; }
    /**
     * tests whether user may search for group identities
     * @return boolean true if permitted
     */
    public boolean allowGroupSearch() { return mAllowGroupBrowse; }
    /**
     * tests whether user is allowed to reorder search results. By default this is true.
     * @return boolean
     */
    public boolean allowUserOrdering() { return mAllowUserReorder; }
    /**
     * tests whether focus should be granted to the search box 
     * @return boolean true if focus should be explicitly assigned via JS
     */
    public boolean getFocusOnSearchField() { return mFocus; }
    /**
     * tests whether "selected principals" list should be rendered in its own table
     * (defaults to true) 
     * @return boolean true if rendering code should use a separate "<table>"
     */
    public boolean renderInNewTable() { return mRenderInNewTable; }
    /**
     * returns value specified in {@link #setIsSingleSelection}.
     * Defaults to true.
     * @return boolean
     */
    public boolean getIsSingleSelection() { return mIsSingleSelection; }
    
    /**
     * returns a brief summary of the identity searcher currently 
     * registered to the browser
     * @param locale Locale
     * @return String
     */
    public String getSearchDescription(Locale locale) {
        // With no searcher registered this yields an empty description instead of failing.
        return mSearcher != null ? mSearcher.getSearchDescription(locale) : "";
    }

    /**
     * gets principals formerly selected in a searching component
     * @param alphabetize boolean true if the results should be returned in alphabetical order
     * @return Collection list of selected principals
     */
    public Collection getSelectedPrincipals(boolean alphabetize)
    { 
        // Alphabetized order is the map's key order, compared case-insensitively. Posted order is
        // not used in this branch.
        if (alphabetize) return mSelectedPrincipals.getOrderedValues();
        // Nothing posted, or no request handled yet, gives an immutable empty list.
        if (mSelectedPrincipalKeys==null || mSelectedPrincipalKeys.length==0) return Collections.EMPTY_LIST;
        ArrayList principals = new ArrayList();
        for (int i=0; i<mSelectedPrincipalKeys.length; i++) {
            // keys of principals that could not be verified are left null
            if (mSelectedPrincipalKeys[i] == null) continue;
            // A key posted twice is added twice here, although the map stores it only once.
            principals.add(mSelectedPrincipals.get(mSelectedPrincipalKeys[i]));
        }
        return principals; 
    }
    /**
     * returns a list of identities that were searched for in {@link #executeSearch}
     * @return Collection list of BPMIdentity
     */
    public Collection getLookedUpPrincipals() { return mLookedUpPrincipals.getOrderedValues(); }
    /**
     * get search string from last #executeSearch() invocation
     * @return String
     */
    public String getSearchString() { return mSearchString; }
    /**
     * when using {@link UIHelper#renderIdentityBrowser} to render 
     * html, what kind of identity to search for, one of: "USER", "GROUP"
     * or "All"
     * @return String
     */
    public String getPrincipalType() { return mPrincipalType; }
    
    /**
     * spawns searches for users and or groups according to the given parameters,
     * storing the results in the corresponding cache so that they can be accessed
     * from {@link #getLookedUpPrincipals}.  An identity searching implementation
     * is required here and must be registered via a prior call to 
     * {@link #setIdentitySearcher(IIdentitySearcher)} or else exceptions will result
     * @param queryStr String to be matched by identity search filter
     * @param principalType "USER", "GROUP", or "All"
     * @throws BPMIdentityException
     */
    public void executeSearch(String queryStr, String principalType) throws BPMIdentityException
    {
        // remember the search parameters
        mSearchString = queryStr;
        mPrincipalType = principalType;

        // clear prior search results and search for appropriate identities
        mLookedUpPrincipals.clear();
        // Type names are matched case-sensitively, and "All" is mixed case. A null type throws
        // NullPointerException. A search needs both this browser's flag and the searcher's
        // permission.
        if ((principalType.equals("USER") || principalType.equals("All"))
                && mAllowUserBrowse && mSearcher.isUserSearchAllowed()) {
            List users = mSearcher.searchUsers(queryStr);
            int numUsers = users.size();
            for (int i=0; i<numUsers; i++) {
                // Keys combine name and kind, so a user and a group with the same name both stay.
                // Names differing only in case collapse, and the later put wins.
                mLookedUpPrincipals.put((BPMIdentity) users.get(i));
            }
        }
        // In "All" mode group results go into the same map as the users.
        if ((principalType.equals("GROUP") || principalType.equals("All"))
                && mAllowGroupBrowse && mSearcher.isGroupSearchAllowed()) {
            List groups = mSearcher.searchGroups(queryStr);
            int numGroups = groups.size();
            for (int i=0; i<numGroups; i++) {
                mLookedUpPrincipals.put((BPMIdentity) groups.get(i));
            }
        }
        // filter out already-selected stuff
        Iterator iter = mSelectedPrincipals.getOrderedValues().iterator();
        while (iter.hasNext()) {
            BPMIdentity id = (BPMIdentity)iter.next();
            mLookedUpPrincipals.remove(IdentityMap.createIdentityKey(id));
        }
    }
    /**
     * introspect the given servlet request for "selectedPrincipals" values
     * and attempt to reassign such principals to the "selectedPrincipals" cache.
     * If a search post is detected, also attempt a search on the appropriate
     * fields in the request 
     * @param request HttpServletRequest
     * @return boolean true if search was performed
     */
    public boolean handleRequest(HttpServletRequest request)
        throws BPMIdentityException
    {
        // re-populate mSelectedPrincipals
        IdentityMap oldSelected = mSelectedPrincipals;
        // References to the old maps are taken before mSelectedPrincipals is replaced, so posted
        // keys resolve against the previous state.
        IdentityMap lookedUp = mLookedUpPrincipals;
        mSelectedPrincipals = new IdentityMap();
        String[] selectedKeys = request.getParameterValues("selectedPrincipals");
        // A request with no selectedPrincipals values clears the selection entirely.
        int numSelected = (selectedKeys == null? 0: selectedKeys.length);
        mSelectedPrincipalKeys = new String[numSelected];
        for (int i=0; i<numSelected; i++) {
            // Prior selections are checked first, then the last search results. Lookup is
            // case-insensitive through the map's comparator.
            BPMIdentity id = oldSelected.get(selectedKeys[i]);
            if (id==null) id = lookedUp.get(selectedKeys[i]);
            if(id!=null) {
                //only keep what you can verify exists
                //user may have deleted it in a different tab
                mSelectedPrincipals.put(id);
                mSelectedPrincipalKeys[i] = selectedKeys[i];
            }
        }
        
        // run a new search if one was posted
        if (request.getParameter("IdBrowserSearch") != null) {
            // The search string is searched for and kept as typed; pages escape it when they show
            // it.
            String typeStr = HTMLFormatter.escapeHTMLTags(request.getParameter("participantType"));
            String searchKey = request.getParameter("userLookup");
            // Runs after the selection is rebuilt, so the new results exclude the current
            // selections.
            executeSearch(searchKey, typeStr);
            return true;
        }
        return false;
    }
    /**
     * stores the IdentityBrowser instance in the session store
     * @param store SessionStore
     */
    public void addToSession(SessionStore store) { store.set(sSessKey, this); }
    
    /**
     * attempts to get the instance of IdentityBrowserManager previously
     * added to the session store using {@link #addToSession}
     * @param store SessionStore
     * @return IdentityBrowserManager
     */
    public static IdentityBrowserManager getFromSession(SessionStore store)
    {
        // Returns null if nothing was stored under the key. Anything else stored there fails the
        // cast.
        return (IdentityBrowserManager) store.get(sSessKey);
    }
    /**
     * removes and returns the IdentityBrowserManager from the session manager,
     * if previously set using {@link #addToSession}
     * @param store SessionStore 
     * @return IdentityBrowserManager
     */
    public static IdentityBrowserManager removeFromSession(SessionStore store)
    {
        // Read before removing so the caller still gets the instance.
        IdentityBrowserManager ibm = getFromSession(store);
        store.remove(sSessKey);
        return ibm;
    }
}
