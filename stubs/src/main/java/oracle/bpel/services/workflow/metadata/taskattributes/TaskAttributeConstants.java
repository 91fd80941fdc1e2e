/* Stand-in for the process engine's workflow services (not available): names and types of the task attributes that rules test. */
package oracle.bpel.services.workflow.metadata.taskattributes;

import java.util.HashMap;
import java.util.Map;

public class TaskAttributeConstants {
    /** Task column to rule field. */
    public static final Map columnAttributeMap = new HashMap();
    /** Rule field to its type: String, Date or Integer. */
    public static final Map attributeTypeMap = new HashMap();
    /** Rule field to task column. */
    public static final Map attributeColumnMap = new HashMap();

    static {
        String[][] attributes = {
            { "title", "title", "String" }, { "priority", "priority", "Integer" },
            { "creator", "creator", "String" }, { "State", "state", "String" },
            { "taskNumber", "taskNumber", "Integer" }, { "createdDate", "createdDate", "Date" },
            { "expirationDate", "expirationDate", "Date" }, { "outcome", "outcome", "String" },
            { "taskDefinitionId", "taskDefinitionId", "String" } };
        for (String[] attribute : attributes) {
            columnAttributeMap.put(attribute[0], attribute[1]);
            attributeColumnMap.put(attribute[1], attribute[0]);
            attributeTypeMap.put(attribute[1], attribute[2]);
        }
    }
}
