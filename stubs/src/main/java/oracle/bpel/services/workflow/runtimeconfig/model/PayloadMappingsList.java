/* Stand-in for the process engine's workflow services (not available): runtime config model, a plain data holder. */
package oracle.bpel.services.workflow.runtimeconfig.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayloadMappingsList implements Serializable {
    private final List<PayloadMapping> payloadMapping = new ArrayList<>();

    public List<PayloadMapping> getPayloadMapping() {
        return payloadMapping;
    }
}
