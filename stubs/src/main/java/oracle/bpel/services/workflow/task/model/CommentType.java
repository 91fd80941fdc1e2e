/* Stand-in for the process engine's workflow services (not available): task model, a plain data holder. */
package oracle.bpel.services.workflow.task.model;

import java.io.Serializable;
import java.util.Calendar;

public class CommentType implements Serializable {
    private String comment;
    private IdentityType updatedBy;
    private Calendar updatedDate;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public IdentityType getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(IdentityType updatedBy) {
        this.updatedBy = updatedBy;
    }

    public Calendar getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Calendar updatedDate) {
        this.updatedDate = updatedDate;
    }
}
