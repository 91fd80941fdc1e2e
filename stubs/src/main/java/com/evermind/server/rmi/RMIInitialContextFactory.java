/* Stand-in for the application server's JNDI client (not available): simple-jndi's in-memory naming context, shared by every context made in the JVM, with "/" between name parts. */
package com.evermind.server.rmi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

public class RMIInitialContextFactory extends org.osjava.sj.MemoryContextFactory {
    public Context getInitialContext(Hashtable environment) throws NamingException {
        Hashtable shared = new Hashtable(environment);
        shared.put("org.osjava.sj.jndi.shared", "true");
        shared.put("org.osjava.sj.delimiter", "/");
        return super.getInitialContext(shared);
    }
}
