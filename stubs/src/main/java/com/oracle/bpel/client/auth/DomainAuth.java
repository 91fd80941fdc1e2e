/* Stand-in for the process engine's domain sign-in (not available): the domain and the JNDI settings to reach it; no password check. */
package com.oracle.bpel.client.auth;

import java.util.Hashtable;

public class DomainAuth {
    private final String domainId;
    private final Hashtable contextProperties;

    public DomainAuth(String domainId, Hashtable contextProperties) {
        this.domainId = domainId;
        this.contextProperties = contextProperties;
    }

    public String getDomainId() {
        return domainId;
    }

    public Hashtable getContextProperties() {
        return contextProperties;
    }
}
