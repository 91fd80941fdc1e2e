/* Stand-in for the process engine's bean lookup (not available): both lookups give the one in-memory test bean. */
package com.oracle.bpel.client.util;

import com.oracle.bpel.client.ejb.BPELTestBean;
import com.oracle.bpel.client.ejb.interfaces.IBPELTestBean;
import com.oracle.bpel.client.ejb.interfaces.IBPELTestLocalBean;

import java.util.Hashtable;

public class BeanRegistry {
    private static final BPELTestBean TEST_BEAN = new BPELTestBean();

    public static IBPELTestLocalBean lookupTestLocalBean() {
        return TEST_BEAN;
    }

    public static IBPELTestBean lookupTestBean(Hashtable env) {
        return TEST_BEAN;
    }
}
