/* Stand-in for the process engine's workflow services (not available): task metadata model, a plain data holder. */
package oracle.bpel.services.workflow.metadata.taskdefinition.model;

import java.io.Serializable;

public class TaskDefinition implements Serializable {
    private String id;
    private String name;
    private String description;
    private ProcessType process;
    private WorkflowConfigurationType workflowConfiguration;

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

    public ProcessType getProcess() {
        return process;
    }

    public void setProcess(ProcessType process) {
        this.process = process;
    }

    public WorkflowConfigurationType getWorkflowConfiguration() {
        return workflowConfiguration;
    }

    public void setWorkflowConfiguration(WorkflowConfigurationType workflowConfiguration) {
        this.workflowConfiguration = workflowConfiguration;
    }
}
