/* Stand-in for the process engine's client API (not available): the error of every server call. */
package com.oracle.bpel.client;

public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }

    public ServerException(Throwable cause) {
        super(cause);
    }
}
