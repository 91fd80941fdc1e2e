/*
 * Declares what a client can do with the BPEL test server for one process handle. It can deploy
 * tests from a zip stream, list and undeploy suites, and run one test or whole suites. It can read
 * stored results by run name and run id, and generate test drivers from a completed instance. Each
 * run takes an ITestCallHandler that receives the Java calls the process instance makes.
 */
package com.oracle.services.bpel.test;

import com.oracle.bpel.client.IBPELProcessHandle;
import com.oracle.bpel.client.IInstanceHandle;
import com.oracle.bpel.client.ServerException;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * The client of the BPEL test server, registered as the "BpelTest" and "LocalBpelTest" services.
 * TestService documents each call.
 */
public interface ITestService
{
    String
    getName();

    String
    runTest(IBPELProcessHandle handle, ITestCallHandler externalCallHandler, String runName, String runId,
            String suiteName, String testLocation)
        throws ServerException;

    /**
     * The two runSuites forms differ only in whether the suite names arrive as a List or as an
     * array.
     */
    String
    runSuites(IBPELProcessHandle handle, ITestResultsObserver resultsObserver, ITestCallHandler externalCallHandler,
              String runName, String runId, List suites, int numWorkers, long timeout)
        throws ServerException;

    String
    runSuites(IBPELProcessHandle handle, ITestResultsObserver resultsObserver, ITestCallHandler externalCallHandler,
              String runName, String runId, String[] suites, int numWorkers, long timeout)
        throws ServerException;

    List
    listSuites(IBPELProcessHandle handle) throws ServerException;

    List
    listSuites(IBPELProcessHandle handle, String[] nameFilter) throws ServerException;

    String
    getTestRunResults(IBPELProcessHandle handle, String runName, String runId) throws ServerException;

    /**
     * The accessor is bound to handle, so later reads need only the run name and run id.
     */
    ITestRunResultsAccessor
    createTestRunResultsAccessor(IBPELProcessHandle handle);

    byte[]
    generateIntegrationTestDrivers(IInstanceHandle completedInstance) throws ServerException;

    String
    generateUnitTestDriver(IInstanceHandle completedInstance) throws ServerException;

    Map
    deployTests(IBPELProcessHandle handle, InputStream is) throws ServerException;

    /**
     * Each row of testNames is a pair of suite name and test name, as TestServiceTest passes them.
     */
    List
    undeployTests(IBPELProcessHandle handle, String[][] testNames) throws ServerException;

    void
    undeployAllTests(IBPELProcessHandle handle) throws ServerException;
}
