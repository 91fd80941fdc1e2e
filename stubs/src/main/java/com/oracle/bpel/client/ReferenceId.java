/* Stand-in for the process engine's client API (not available): an instance reference "domain/process/instanceId". */
package com.oracle.bpel.client;

public class ReferenceId {
    private final String instanceId;

    public ReferenceId(String instanceRef) {
        instanceId = instanceRef.substring(instanceRef.lastIndexOf('/') + 1);
    }

    public String getInstanceId() {
        return instanceId;
    }
}
