/* Stand-in for the process engine's client API (not available): one run of a process. */
package com.oracle.bpel.client;

public interface IInstanceHandle {
    String getReferenceId();

    String getProcessId();

    String getInput();

    String getOutput();
}
