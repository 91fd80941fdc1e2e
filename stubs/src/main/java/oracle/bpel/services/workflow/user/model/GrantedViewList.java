/* Stand-in for the process engine's workflow services (not available): user metadata model, a plain data holder. */
package oracle.bpel.services.workflow.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GrantedViewList implements Serializable {
    private final List<ViewGrant> viewGrant = new ArrayList<>();

    public List<ViewGrant> getViewGrant() {
        return viewGrant;
    }
}
