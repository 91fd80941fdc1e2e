/* Stand-in for the rules SDK (not available): a repository could not be read or written. */
package oracle.rules.sdk.exception;

public class RepositoryException extends Exception {
    public RepositoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
