/* Stand-in for the process engine's workflow services (not available): user metadata model, a plain data holder. */
package oracle.bpel.services.workflow.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import oracle.bpel.services.workflow.common.model.Participant;
import oracle.bpel.services.workflow.query.model.TaskPredicateType;

public class UserViewDetailType implements Serializable {
    private String id;
    private String name;
    private String description;
    private boolean hidden;
    private Participant owner;
    private ViewColumnsType viewColumns;
    private ViewOptionalInfoType viewOptionalInfo;
    private TaskPredicateType viewFilter;
    private String sortColumn;
    private String sortOrder;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public ViewColumnsType getViewColumns() {
        return viewColumns;
    }

    public void setViewColumns(ViewColumnsType viewColumns) {
        this.viewColumns = viewColumns;
    }

    public ViewOptionalInfoType getViewOptionalInfo() {
        return viewOptionalInfo;
    }

    public void setViewOptionalInfo(ViewOptionalInfoType viewOptionalInfo) {
        this.viewOptionalInfo = viewOptionalInfo;
    }

    public TaskPredicateType getViewFilter() {
        return viewFilter;
    }

    public void setViewFilter(TaskPredicateType viewFilter) {
        this.viewFilter = viewFilter;
    }

    public String getSortColumn() {
        return sortColumn;
    }

    public void setSortColumn(String sortColumn) {
        this.sortColumn = sortColumn;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /** The users and groups the view is shared with. */
    private final List<Participant> grantee = new ArrayList<>();

    public List<Participant> getGrantee() {
        return grantee;
    }
}
