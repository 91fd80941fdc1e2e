/* Stand-in for the process engine's workflow services (not available): user metadata model, a plain data holder. */
package oracle.bpel.services.workflow.user.model;

import java.io.Serializable;
import oracle.bpel.services.workflow.common.model.Participant;

public class ViewGrant implements Serializable {
    private String viewId;
    private String viewName;
    private String grantedName;
    private boolean hidden;
    private Participant owner;
    private Participant grantee;

    public String getViewId() {
        return viewId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getGrantedName() {
        return grantedName;
    }

    public void setGrantedName(String grantedName) {
        this.grantedName = grantedName;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public Participant getOwner() {
        return owner;
    }

    public void setOwner(Participant owner) {
        this.owner = owner;
    }

    public Participant getGrantee() {
        return grantee;
    }

    public void setGrantee(Participant grantee) {
        this.grantee = grantee;
    }
}
