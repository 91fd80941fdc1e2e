/* Stand-in for the process engine's identity service (not available): its error. */
package oracle.tip.pc.services.identity;

public class BPMIdentityException extends Exception {
    public BPMIdentityException(String message) {
        super(message);
    }

    /** The short text a login page shows. */
    public String getName() {
        return getMessage();
    }
}
