/* Stand-in for the process engine's test bean (not available): its local interface, with the same calls. */
package com.oracle.bpel.client.ejb.interfaces;

public interface IBPELTestLocalBean extends IBPELTestBean {
}
