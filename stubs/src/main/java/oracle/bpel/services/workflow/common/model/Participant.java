/* Stand-in for the process engine's workflow services (not available): a user or group taking part. */
package oracle.bpel.services.workflow.common.model;

public class Participant extends PrincipleRefType {
}
