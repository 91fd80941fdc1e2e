/* Stand-in for the process engine's workflow services (not available): the common model's factory. */
package oracle.bpel.services.workflow.common.impl;

import oracle.bpel.services.workflow.common.model.ObjectFactory;

public class CommonUtil {
    private static final ObjectFactory sFactory = new ObjectFactory();

    public static ObjectFactory getFactory() {
        return sFactory;
    }
}
