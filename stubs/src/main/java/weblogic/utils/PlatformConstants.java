/* Stand-in for the app server's platform constants (not available): the line separator. */
package weblogic.utils;

public interface PlatformConstants {
    String EOL = System.lineSeparator();
}
