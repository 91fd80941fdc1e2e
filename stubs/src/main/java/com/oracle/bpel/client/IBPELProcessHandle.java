/* Stand-in for the process engine's client API (not available): a deployed process. */
package com.oracle.bpel.client;

public interface IBPELProcessHandle {
    String getDomainId();

    String getProcessId();
}
