/* Stand-in for the process engine's test framework (not available): told of each test of a run as it completes. */
package com.oracle.services.bpel.test;

public interface ITestResultsObserver {
    void testCompleted(String suiteName, String testName, String status);
}
