/* Stand-in for the app server's assertion error (not available): an unchecked error with a message. */
package weblogic.utils;

public class AssertionError extends java.lang.AssertionError {
    public AssertionError(String message) {
        super(message);
    }
}
