/* Stand-in for the app server's request for a real context handler (not available); this stand-in never throws it. */
package weblogic.ejb20.internal;

public class NeedRealContextHandlerError extends Error {
}
