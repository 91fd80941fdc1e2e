/* Stand-in for the process engine's worklist API (not available): a URL or file attached to a task. */
package oracle.tip.pc.api.worklist;

import java.io.InputStream;

public interface ITaskAttachment {
    String getName();
    /** The link of a URL attachment; null for a file. */
    String getURL();
    InputStream getInputStream();
}
