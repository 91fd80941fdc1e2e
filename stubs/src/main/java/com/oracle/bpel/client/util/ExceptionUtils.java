/* Stand-in for the process engine's client API (not available): turns any error into a ServerException. */
package com.oracle.bpel.client.util;

import com.oracle.bpel.client.ServerException;

public class ExceptionUtils {
    public static ServerException handleServerException(Throwable e) {
        return (e instanceof ServerException) ? (ServerException) e : new ServerException(e);
    }
}
