/* Stand-in for the process engine's test bean (not available): its remote interface. */
package com.oracle.bpel.client.ejb.interfaces;

import com.oracle.bpel.client.IBPELProcessHandle;
import com.oracle.bpel.client.IInstanceHandle;
import com.oracle.bpel.client.ServerException;
import com.oracle.bpel.client.auth.DomainAuth;
import com.oracle.services.bpel.test.ITestResultsObserver;

import java.util.List;
import java.util.Map;

public interface IBPELTestBean {
    String runTest(DomainAuth auth, IBPELProcessHandle process, String runName, String runId, String suiteName,
                   String testLocation) throws ServerException;

    String runSuites(DomainAuth auth, IBPELProcessHandle process, ITestResultsObserver observer, String runName,
                     String runId, List suites, int numWorkers, long timeout) throws ServerException;

    String runSuites(DomainAuth auth, IBPELProcessHandle process, ITestResultsObserver observer, String runName,
                     String runId, String[] suites, int numWorkers, long timeout) throws ServerException;

    List listSuites(DomainAuth auth, IBPELProcessHandle process, String[] nameFilter) throws ServerException;

    String getTestRunResults(DomainAuth auth, IBPELProcessHandle process, String runName, String runId)
        throws ServerException;

    byte[] generateIntegrationTestDrivers(DomainAuth auth, IInstanceHandle instance) throws ServerException;

    String generateUnitTestDriver(DomainAuth auth, IInstanceHandle instance) throws ServerException;

    Map deployTests(DomainAuth auth, IBPELProcessHandle process, byte[] compressed) throws ServerException;

    List undeployTests(DomainAuth auth, IBPELProcessHandle process, String[][] testNames) throws ServerException;

    void undeployAllTests(DomainAuth auth, IBPELProcessHandle process) throws ServerException;
}
