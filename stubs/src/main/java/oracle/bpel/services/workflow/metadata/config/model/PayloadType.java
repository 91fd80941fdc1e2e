/* Stand-in for the process engine's workflow services (not available): task metadata model, a plain data holder. */
package oracle.bpel.services.workflow.metadata.config.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayloadType implements Serializable {
    private final List<MessageAttributeType> messageAttribute = new ArrayList<>();

    public List<MessageAttributeType> getMessageAttribute() {
        return messageAttribute;
    }
}
