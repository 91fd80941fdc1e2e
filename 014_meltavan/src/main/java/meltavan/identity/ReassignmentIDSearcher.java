package meltavan.identity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import oracle.bpel.services.workflow.common.model.PrincipleRefType;
import oracle.tip.pc.services.identity.BPMAuthorizationService;
import oracle.tip.pc.services.identity.BPMIdentity;
import oracle.tip.pc.services.identity.BPMIdentityException;
import oracle.tip.pc.services.identity.BPMRole;
import oracle.tip.pc.services.identity.BPMUser;

import meltavan.MeltavanConstants;
import meltavan.util.i18NUtil;

/**
 * class follows the anticipated implementation pattern for most users of
 * the UIHelper html rendering identity browsing methods.
 *
 * If BPMWorkflowReassign is granted, perform an ordinary search over all 
 * identities.  Else perform a search only over identities for whom the given
 * participant is a reporting manager (e.g. a simple user identity)
 * or over groups for whom the given participant is an owner (e.g. a group identity)
 */
public class ReassignmentIDSearcher implements IIdentitySearcher {
    PrincipleRefType mPrinciple; 
    boolean mReporteesOnly;
    BPMAuthorizationService mAuthSvc;
    List mOwnedGroups = null;
    List mAdditionalUsers;
    
    /**
     * constructor for task reassignment interface searcher
     * @param principle the current task assignee
     * @param reporteesOnly boolean whether user may perform reassignment
     *              operations only on their reportees
     * @param additionalUsers List of BPMIdentity instances not typically
     *             returned from {@link BPMAuthorizationService#getReportees(String, int)}
     * @param authSvc BPMAuthorizationService to match identities
     */
    protected ReassignmentIDSearcher(PrincipleRefType principle, boolean reporteesOnly, 
            List additionalUsers, BPMAuthorizationService authSvc)
        throws BPMIdentityException
    {
        mPrinciple = principle;
        mReporteesOnly = reporteesOnly;
        mAuthSvc = authSvc;
        // Owned roles are fetched once, at construction, and only for USER participants. For other
        // types mOwnedGroups stays null.
        if("USER".equals(mPrinciple.getType())) {
            Set ownedRoles = mAuthSvc.lookupUser(mPrinciple.getName()).getOwnedRoles(false);
            mOwnedGroups = new ArrayList(ownedRoles);
        }
        
        mAdditionalUsers = additionalUsers;
    }
    /** 
     * perform a search on names that match queryString - possibly with 
     * additional filtering on name properties.
     * 
     * If reporteesOnly is true, only search on all delegatable users 
     */
    public List searchUsers(String queryString) throws BPMIdentityException
    {
        if (mReporteesOnly) {
            List users = null;
            if("USER".equals(mPrinciple.getType())) {
                users = mAuthSvc.getReportees(mPrinciple.getName(), MeltavanConstants.NUM_SEARCHABLE_REPORTEE_LEVELS);
                // A null additionalUsers list adds nothing.
                int numAdditionalUsers = mAdditionalUsers == null ? 0 : mAdditionalUsers.size();
                for (int i=0; i<numAdditionalUsers; i++) {
                    BPMIdentity id = (BPMIdentity)mAdditionalUsers.get(i);
                    // Appends to the list returned by getReportees. Roles are expanded to their
                    // participants; other identity kinds are ignored.
                    if (id instanceof BPMUser)
                        users.add(id);
                    else if (id instanceof BPMRole)
                        users.addAll(((BPMRole)id).getParticipants(false));
                }
            } else {
                // For a non-USER participant the candidates are the participants of that role.
                users = mAuthSvc.getParticipants(mPrinciple.getName(), false);
            } 

            // Narrows the candidates to those matching the query, removing entries from users in
            // place.
            return IdentityUtil.filterPrincipals(users, mAuthSvc, queryString);
        } else {
            return IdentityUtil.searchUsers(mAuthSvc, queryString);
        }
    }
    /**
     * search only over those groups for whom principle
     * is an owner if reporteesOnly is true
     */
    public List searchGroups(String queryString) throws BPMIdentityException
    {
        if (mReporteesOnly) {
            List ownedGroups = null;
            if("USER".equals(mPrinciple.getType())) {
                ownedGroups = mOwnedGroups;
            } else {
                // For non-USER participants the grantees are fetched on every call.
                Set grantees = mAuthSvc.getGrantees(mPrinciple.getName(), false);
                ownedGroups = new ArrayList(grantees);
            }

            return IdentityUtil.filterGroups(ownedGroups, mAuthSvc, queryString);
        } else {
            // Without the restriction, groups are matched on cn only.
            return mAuthSvc.searchGroups("cn", queryString);
        }
    }
    
    public boolean isGroupSearchAllowed() 
    { 
        // In restricted mode, group search is allowed only for a USER participant owning at least
        // one role.
        return !mReporteesOnly || mOwnedGroups != null && mOwnedGroups.size() > 0;
    }
    public boolean isUserSearchAllowed() { return true; }

    public String getSearchDescription(Locale locale)
    {
        // The description text comes from a localized message.
        return i18NUtil.fmt("MESSAGE_REASSIGN_SEARCH_RESTRICTION", locale);
    }

}
