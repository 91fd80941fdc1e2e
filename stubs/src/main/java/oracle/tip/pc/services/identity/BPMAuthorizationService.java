/* Stand-in for the process engine's identity service (not available): look-ups and searches in one realm. */
package oracle.tip.pc.services.identity;

import java.util.List;
import java.util.Set;

public interface BPMAuthorizationService {
    BPMUser lookupUser(String name) throws BPMIdentityException;

    BPMGroup lookupGroup(String name) throws BPMIdentityException;

    BPMRole lookupRole(String name) throws BPMIdentityException;

    List searchUsers(SearchFilter filter) throws BPMIdentityException;

    List searchGroups(String attribute, String value) throws BPMIdentityException;

    ComplexSearchFilter getSearchFilterInstance(Class principalClass, String attribute,
                                                String operator, String value) throws BPMIdentityException;

    List getReportees(String user, int levels) throws BPMIdentityException;

    List getParticipants(String role, boolean direct) throws BPMIdentityException;

    Set getGrantees(String role, boolean direct) throws BPMIdentityException;
}
