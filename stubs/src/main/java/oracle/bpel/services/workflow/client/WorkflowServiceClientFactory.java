/* Stand-in for the process engine's workflow services (not available): hands out the one in-memory service client. */
package oracle.bpel.services.workflow.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class WorkflowServiceClientFactory {
    /** The data file on the class path: realm, users, groups, roles, task definitions and tasks. */
    public static final String DATA_FILE = "oracle/bpel/services/workflow/client/workflow-data.properties";

    private static IWorkflowServiceClient sClient;

    /** The same client for every caller and client type, loaded from the data file on first use. */
    public static synchronized IWorkflowServiceClient getWorkflowServiceClient(String clientType) {
        if (sClient == null) {
            Properties data = new Properties();
            try (InputStream in = WorkflowServiceClientFactory.class.getClassLoader().getResourceAsStream(DATA_FILE)) {
                data.load(in);
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("Cannot read " + DATA_FILE, e);
            }
            sClient = new WorkflowServiceClient(data);
        }
        return sClient;
    }
}
