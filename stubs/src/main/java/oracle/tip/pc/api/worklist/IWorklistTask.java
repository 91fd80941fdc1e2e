/* Stand-in for the process engine's worklist API (not available): a worklist task. */
package oracle.tip.pc.api.worklist;

public interface IWorklistTask {
    String getState();

    String getSubState();
}
