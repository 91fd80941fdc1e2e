package com.oracle.services.bpel.test;

import com.oracle.bpel.client.ServerException;

/**
 * Reads the results of the test runs of one process.
 */
public interface ITestRunResultsAccessor
{
    String
    getTestRunResults(String runName, String runId) throws ServerException;
}
