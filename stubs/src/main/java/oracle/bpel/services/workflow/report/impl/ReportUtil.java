/* Stand-in for the process engine's workflow services (not available): the report model's factory. */
package oracle.bpel.services.workflow.report.impl;

import oracle.bpel.services.workflow.report.model.ObjectFactory;

public class ReportUtil {
    private static final ObjectFactory sFactory = new ObjectFactory();

    public static ObjectFactory getReportObjectFactory() {
        return sFactory;
    }
}
