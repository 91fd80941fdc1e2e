package meltavan.identity;

import java.util.List;

import oracle.bpel.services.workflow.common.model.PrincipleRefType;
import oracle.tip.pc.services.identity.BPMAuthorizationService;
import oracle.tip.pc.services.identity.BPMIdentityException;

/**
 * utility class for producing IIdentitySearcher instances
 * having particular behavior
 */
public class IdentitySearcherFactory {
    /**
     * Protected constructor; the factory is used through its static methods.
     */
    protected IdentitySearcherFactory() { }

    /**
     * creates an IIdentitySearcher subclass intended to search over
     * an entire abstraction of bpm-visible identities named by subclass
     * type
     * @param name String one of: delegate, unrestricted, reassign
     * @param participant PrincipleRefType participant owning this task
     * @param additionalUsers List of additional BPMIdentity instances to include in the 
     *             browse list, in addition to those returned from {@link BPMAuthorizationService}
     * @param authSvc BPMAuthorizationService to match users and groups
     * @return IIdentitySearcher, or null if the name is not recognized
     */
    static public IIdentitySearcher createSearcher(String name, PrincipleRefType participant,
                List additionalUsers, BPMAuthorizationService authSvc) throws BPMIdentityException
    {
        // Names are compared case-sensitively. A null name throws NullPointerException.
        if (name.equals("unrestricted"))  
            return new UnrestrictedIDSearcher(authSvc, true, true);
        else if (name.equals("delegate"))
            return new UnrestrictedIDSearcher(authSvc, true, false);
        else if (name.equals("reassign"))
        {
            boolean hasReassignRole = false;
            // Any participant type other than "USER" is looked up as a role.
            if ("USER".equals(participant.getType())) {
                hasReassignRole = authSvc.lookupUser(participant.getName()).isInRole("BPMWorkflowReassign");
            } else {
                hasReassignRole = authSvc.lookupRole(participant.getName()).isInRole("BPMWorkflowReassign");
            }  
            // The flag is inverted. Without BPMWorkflowReassign the searcher is limited to
            // reportees and owned groups.
            return new ReassignmentIDSearcher(participant, !hasReassignRole, additionalUsers, authSvc);
        }
        // Unrecognized names return null. Registering that with IdentityBrowserManager makes
        // executeSearch fail.
        return null;
    }
    /**
     * @param name String one of: delegate, unrestricted, reassign
     * @param participant PrincipleRefType participant owning this task
     * @param authSvc BPMAuthorizationService to match users and groups
     * @return IIdentitySearcher
     */
    static public IIdentitySearcher createSearcher(String name, PrincipleRefType participant,
                BPMAuthorizationService authSvc) throws BPMIdentityException
    {
        // additionalUsers of null is treated by ReassignmentIDSearcher as none.
        return createSearcher(name, participant, null, authSvc);
    }
}
