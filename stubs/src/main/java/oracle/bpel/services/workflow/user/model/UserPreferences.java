/* Stand-in for the process engine's workflow services (not available): user metadata model, a plain data holder. */
package oracle.bpel.services.workflow.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserPreferences implements Serializable {
    private final List<UserPreference> userPreference = new ArrayList<>();

    public List<UserPreference> getUserPreference() {
        return userPreference;
    }
}
