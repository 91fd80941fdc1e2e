/* Stand-in for the process engine's workflow services (not available): report parameter and column types. */
package oracle.bpel.services.workflow.report;

public interface TaskReportConstants {
    String PARAMETER_TYPE_DATE = "DATE";
    String OUTPUT_TYPE_INTERVAL = "INTERVAL";
    String OUTPUT_TYPE_DATE = "DATE";
}
