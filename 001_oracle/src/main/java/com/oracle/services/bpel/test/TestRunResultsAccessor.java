package com.oracle.services.bpel.test;

import com.oracle.bpel.client.IBPELProcessHandle;
import com.oracle.bpel.client.ServerException;
import com.oracle.bpel.client.auth.DomainAuth;

/**
 * Reads run results of one process through the test service of the same domain and mode.
 */
public class TestRunResultsAccessor
  implements ITestRunResultsAccessor
{
    IBPELProcessHandle mHandle;
    TestService        mService;

    public
    TestRunResultsAccessor(final IBPELProcessHandle handle, final DomainAuth auth, final boolean isLocal)
    {
        mHandle = handle;
        mService = new TestService(isLocal ? "LocalBpelTest" : "BpelTest", auth);
    }

    public String
    getTestRunResults(final String runName, final String runId) throws ServerException
    {
        return mService.getTestRunResults(mHandle, runName, runId);
    }
}
