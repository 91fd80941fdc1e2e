/* Stand-in for the process engine's workflow services (not available): report model, a plain data holder. */
package oracle.bpel.services.workflow.report.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportDefinitions implements Serializable {
    private final List<ReportDefinitionType> reportDefinition = new ArrayList<>();

    public List<ReportDefinitionType> getReportDefinition() {
        return reportDefinition;
    }
}
