/* Stand-in for the application server's JNDI client (not available): Jetty's in-memory naming context under that name. */
package com.evermind.server.rmi;

public class RMIInitialContextFactory extends org.eclipse.jetty.jndi.InitialContextFactory {
}
