package com.oracle.services.bpel.test;

import com.oracle.bpel.client.IInstanceHandle;

/**
 * Receives the calls that a process instance makes to Java during a test run.
 */
public interface ITestCallHandler
{
    void
    handleCall(IInstanceHandle instance, String command, String arguments)
        throws Exception;
}
