/* Stand-in for the process engine's test framework (not available): a call from a process instance to Java during a test run. */
package com.oracle.services.bpel.test.util;

import java.io.Serializable;

public class BPELTestExternalCall implements Serializable {
    private final String instanceRef;
    private final String command;
    private final String arguments;

    public BPELTestExternalCall(String instanceRef, String command, String arguments) {
        this.instanceRef = instanceRef;
        this.command = command;
        this.arguments = arguments;
    }

    public String getInstanceRef() {
        return instanceRef;
    }

    public String getCommand() {
        return command;
    }

    public String getArguments() {
        return arguments;
    }
}
