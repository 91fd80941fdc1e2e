/* Stand-in for the process engine's workflow services (not available): the runtimeconfig model's factory. */
package oracle.bpel.services.workflow.runtimeconfig.impl;

import oracle.bpel.services.workflow.runtimeconfig.model.ObjectFactory;

public class RuntimeConfigUtil {
    private static final ObjectFactory sFactory = new ObjectFactory();

    public static ObjectFactory getFactory() {
        return sFactory;
    }
}
