package meltavan.identity;

import java.util.List;
import java.util.Locale;

import oracle.tip.pc.services.identity.BPMIdentityException;

/**
 * Interface describing classes to be used by the identity browser
 * component to support searches for BPMUsers and/or BPMRoles.
 * @see IdentityBrowserManager#setIdentitySearcher(IIdentitySearcher).
 */
public interface IIdentitySearcher
{
    /**
     * return a list of instances of BPMUser corresponding to the given query string 
     * @param queryString parameter to identity searching via e.g. BPMAuthorizationService
     * @return List of BPMUser
     */
    List searchUsers(String queryString) throws BPMIdentityException;
    /**
     * return a list of instances of BPMGroup corresponding to the given query string 
     * @param queryString parameter to identity searching via e.g. 
     * BPMAuthorizationService
     * @return List of BPMGroup
     */
    List searchGroups(String queryString) throws BPMIdentityException;
    /**
     * tests whether searching for Groups is permitted
     * @return boolean true if group searches are supported 
     */
    boolean isGroupSearchAllowed();
    /**
     * tests whether searching for BPMUsers is permitted
     * @return boolean true if user searches are supported 
     */
    boolean isUserSearchAllowed();
    /**
     * returns a short description of searchable identity types
     * @param locale Locale used to localize the description (may be used for text formatting)
     * @return String description of searchable identity types
     */
    String getSearchDescription(Locale locale);
}
