/* Stand-in for the process engine's workflow services (not available): task attribute helpers. */
package oracle.bpel.services.workflow.metadata.taskattributes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.bpel.services.workflow.metadata.taskattributes.model.TaskAttribute;

public class TaskAttributesUtil {
    /** The attributes keyed by their column. */
    public static Map getTaskAttrMap(List attributes) {
        Map map = new HashMap();
        for (Object attribute : attributes) {
            map.put(((TaskAttribute) attribute).getAttributeColumn(), attribute);
        }
        return map;
    }
}
