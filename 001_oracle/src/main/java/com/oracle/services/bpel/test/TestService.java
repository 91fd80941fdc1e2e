package com.oracle.services.bpel.test;

import com.collaxa.common.recycle.RecycleBin;
import com.collaxa.common.recycle.RecycleBinRegistry;
import com.collaxa.common.util.CXCompressUtils;
import com.collaxa.common.util.ResettableOutputStream;
import com.collaxa.console.utils.I18nUtil;
import com.collaxa.cube.util.GUIDGenerator;
import com.oracle.bpel.client.IBPELProcessHandle;
import com.oracle.bpel.client.IInstanceHandle;
import com.oracle.bpel.client.Locator;
import com.oracle.bpel.client.ReferenceId;
import com.oracle.bpel.client.ServerException;
import com.oracle.bpel.client.auth.DomainAuth;
import com.oracle.bpel.client.ejb.interfaces.IBPELTestBean;
import com.oracle.bpel.client.ejb.interfaces.IBPELTestLocalBean;
import com.oracle.bpel.client.util.BeanRegistry;
import com.oracle.bpel.client.util.ExceptionUtils;
import com.oracle.bpel.client.util.WhereCondition;
import com.oracle.services.bpel.test.util.BPELTestExternalCall;
import com.oracle.services.bpel.test.util.BPELTestQueueManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.jms.JMSException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * This is the main class that is used to interact with the BPEL test server.
 *
 * It is registered as the "BpelTest" or "LocalBpelTest" service, and
 * delegates either to the remote or to the local test bean.
 */
public class TestService 
  implements ITestService
{
    DomainAuth mDomainAuth;
    boolean    mIsLocal;

    public
    TestService(final String serviceName, final DomainAuth auth)
    {
        this.mDomainAuth = auth;
        // Only the exact name "LocalBpelTest" selects the local bean. Any other name, including
        // null, makes every call go through the remote bean.
        this.mIsLocal = ("LocalBpelTest".equals(serviceName));
    }

    public String
    getName()
    {
        // Reports the mode chosen in the constructor, not the name passed in, so an unrecognised
        // name comes back as "BpelTest".
        return mIsLocal ? "LocalBpelTest" : "BpelTest";
    }

    /**
     * Run a unit test
     * @param handle            A BPELProcessHandle to determine which process the test is associated with
     * @param externalCallHandler A handler will be notified when the bpel process does a callback to java.
     * @param inRunName         A user-friendly name for this run.
     *                          A GUID will be generated if null is passed in.
     * @param inRunId           A unique ID for this run.
     *                          A GUID will be generated if null is passed in.
     * @param suiteName         The test suite that contains this test.
     * @param testLocation      The location of the test within the test suite.
     * @return                  The test results
     */
    public String
    runTest(final IBPELProcessHandle handle,
            final ITestCallHandler externalCallHandler, 
            final String inRunName,
            final String inRunId,
            final String suiteName,
            final String testLocation)
        throws ServerException
    {
        CallbackHandlerThread th = null;
        try
        {
            String runName = inRunName;
            String runId = inRunId;
            // One GUID fills whichever values are missing. If both are null, run name and run id
            // are the same string. If only one is null, the supplied value is kept.
            if (runName == null || runId == null)
            {
                String guid = GUIDGenerator.generateGUID();
                runName = (runName == null) ? guid : runName;
                runId = (runId == null) ? guid : runId;
            }

            // Fork a thread to handle external call list.
            final InitialContext ctx = new InitialContext(mDomainAuth.getContextProperties());
            // Must get the resolved runId, not inRunId, because the thread's queue manager
            // connects for that id. It is started before the bean call so that callbacks queued
            // during the run are consumed while the bean waits on them.
            th = new CallbackHandlerThread(externalCallHandler, runId, mDomainAuth, ctx);
            th.start();

            if (mIsLocal)
            {
                final IBPELTestLocalBean bean = getLocalBPELTestBean();
                return bean.runTest(mDomainAuth, handle, runName, runId, suiteName, testLocation);
            }
            else
            {
                final IBPELTestBean bean = getBPELTestBean();
                return bean.runTest(mDomainAuth, handle, runName, runId, suiteName, testLocation);
            }
        }
        catch (Throwable e)
        {
            // Every failure, including the callback thread's queue setup and interruption in join,
            // reaches the caller as a ServerException.
            throw ExceptionUtils.handleServerException(e);
        }
        finally
        {
            // The thread does not stop at once. It drains calls until a one-second poll comes back
            // empty, so join can take a second or more after the bean returns or fails.
            try
            {
                if (th != null)
                {
                    th.pleaseStop();
                    th.join();
                    if (th.getError() != null)
                        throw th.getError();
                }
            }
            catch (Throwable e) { throw ExceptionUtils.handleServerException(e); }
        }
    }

    /**
     * Run tests
     * @param handle            A BPELProcessHandle to determine which process the test is associated with
     * @param resultsObserver   This observer gets notified about test-case execution.
     *                          Can be null.
     * @param externalCallHandler A handler will be notified when the bpel process does a callback to java.
     * @param runName           A user-friendly name for this run.
     *                          A GUID will be generated if null is passed in.
     * @param runId             A unique ID for this run.
     *                          A GUID will be generated if null is passed in.
     * @param suites            A List of Java Strings corresponding to the test suites to run.
     * @param numWorkers        The number of workers to run in parallel.  A value <=1 results in
     *                          a single worker.
     * @param timeout           The timeout passed on to the test bean.
     * @return                  The test results
     */
    public String
    runSuites(final IBPELProcessHandle handle, 
              final ITestResultsObserver resultsObserver, 
              final ITestCallHandler externalCallHandler,
              final String runName, 
              final String runId, 
              final List suites,
              final int numWorkers, 
              final long timeout)
        throws ServerException
    {
        SuiteRunner runner = new SuiteRunner(handle, resultsObserver, numWorkers, timeout);
        // Exactly one of suitesArr and suitesList is set. SuiteRunner.run uses the list when it is
        // non-null and falls back to the array otherwise.
        runner.suitesArr = null;
        runner.suitesList = suites;

        return runSuites(externalCallHandler, runName, runId, runner);
    }

    /**
     * Run tests
     * @param handle            A BPELProcessHandle to determine which process the test is associated with
     * @param resultsObserver   This observer gets notified about test-case execution.
     *                          Can be null.
     * @param externalCallHandler A handler will be notified when the bpel process does a callback to java.
     * @param runName           A user-friendly name for this run.
     *                          A null value will be autogenerated.
     * @param runId             A unique ID for this run.
     *                          A null value will be autogenerated.
     * @param suites            An array of Java Strings corresponding to the test suites to run.
     * @param numWorkers        The number of workers to run in parallel.  A value <=1 results in
     *                          a single worker.
     * @param timeout           The timeout passed on to the test bean.
     * @return                  The test results
     */
    public String
    runSuites(final IBPELProcessHandle handle, 
              final ITestResultsObserver resultsObserver, 
              final ITestCallHandler externalCallHandler, 
              final String runName, 
              final String runId, 
              final String[] suites, 
              final int numWorkers, 
              final long timeout)
        throws ServerException
    {
        SuiteRunner runner = new SuiteRunner(handle, resultsObserver, numWorkers, timeout);
        runner.suitesArr = suites;
        runner.suitesList = null;

        return runSuites(externalCallHandler, runName, runId, runner);
    }

    /**
     * List all test suites.
     * @param handle            A BPELProcessHandle to determine which process the test is associated with
     * @return                  A java.util.List of the test suites.
     */
    public List
    listSuites(final IBPELProcessHandle handle) throws ServerException
    {
        return listSuites(handle, null);
    }

    /**
     * List the test suites matching the given names.
     * @param handle            A BPELProcessHandle to determine which process the test is associated with
     * @param nameFilter        The names to filter the list of test suites with.  Can be null.
     * @return                  A java.util.List of the test suites.
     */
    public List
    listSuites(final IBPELProcessHandle handle, final String[] nameFilter) throws ServerException
    {
        try
        {
            if (mIsLocal)
            {
                final IBPELTestLocalBean bean = getLocalBPELTestBean();
                return bean.listSuites(mDomainAuth, handle, nameFilter);
            }
            else
            {
                final IBPELTestBean bean = getBPELTestBean();
                return bean.listSuites(mDomainAuth, handle, nameFilter);
            }
        }
        catch (Throwable e)
        {
            throw ExceptionUtils.handleServerException(e);
        }
    }

    public String
    getTestRunResults(final IBPELProcessHandle handle, final String runName, final String runId) throws ServerException
    {
        try
        {
            if (mIsLocal)
            {
                final IBPELTestLocalBean bean = getLocalBPELTestBean();
                return bean.getTestRunResults(mDomainAuth, handle, runName, runId);
            }
            else
            {
                final IBPELTestBean bean = getBPELTestBean();
                return bean.getTestRunResults(mDomainAuth, handle, runName, runId);
            }
        }
        catch (Throwable e)
        {
            throw ExceptionUtils.handleServerException(e);
        }
    }

    /**
     * Create a test run results accessor for the given process.
     */
    public ITestRunResultsAccessor
    createTestRunResultsAccessor(final IBPELProcessHandle handle)
    {
        return new TestRunResultsAccessor(handle, mDomainAuth, mIsLocal);
    }

    /**
     * Generate integration test drivers from a completed process instance.
     *
     * @param completedInstance         The completed process instance.
     * @return                          The generated drivers as a byte array.
     */
    public byte[]
    generateIntegrationTestDrivers(final IInstanceHandle completedInstance)
        throws ServerException
    {
        try
        {
            if (mIsLocal)
            {
                final IBPELTestLocalBean bean = getLocalBPELTestBean();
                return bean.generateIntegrationTestDrivers(mDomainAuth, completedInstance);
            }
            else
            {
                final IBPELTestBean bean = getBPELTestBean();
                return bean.generateIntegrationTestDrivers(mDomainAuth, completedInstance);
            }
        }
        catch (Throwable e)
        {
            throw ExceptionUtils.handleServerException(e);
        }
    }

    /**
     * Generate a unit test driver from a completed process instance.
     *
     * @param completedInstance         The completed process instance.
     * @return                          The generated driver.
     */
    public String
    generateUnitTestDriver(final IInstanceHandle completedInstance)
        throws ServerException
    {
        try
        {
            if (mIsLocal)
            {
                final IBPELTestLocalBean bean = getLocalBPELTestBean();
                return bean.generateUnitTestDriver(mDomainAuth, completedInstance);
            }
            else
            {
                final IBPELTestBean bean = getBPELTestBean();
                return bean.generateUnitTestDriver(mDomainAuth, completedInstance);
            }
        }
        catch (Throwable e)
        {
            throw ExceptionUtils.handleServerException(e);
        }
    }

    /**
     * Deploy test cases.  The stream is compressed before it is passed on to the test bean.
     *
     * @param handle            A BPELProcessHandle to determine which process the deployed tests are associated with
     * @param is                The deployment files in the form of an InputStream.
     * @return                  A Map describing the outcome of the deployment.
     */
    public Map
    deployTests(final IBPELProcessHandle handle, final InputStream is) throws ServerException
    {
        RecycleBin pool = RecycleBinRegistry.getInstance();
        // The stream comes from a shared pool and must go back through pool.release.
        ResettableOutputStream ros = (ResettableOutputStream) pool.get(ResettableOutputStream.class);
        try
        {
            // The whole input is compressed into memory before the bean is called, and the bean
            // receives the compressed bytes as one array.
            CXCompressUtils.compressStream(is, ros);

            if (mIsLocal)
            {
                final IBPELTestLocalBean bean = getLocalBPELTestBean();
                return bean.deployTests(mDomainAuth, handle, ros.toByteArray());
            }
            else
            {
                final IBPELTestBean bean = getBPELTestBean();
                return bean.deployTests(mDomainAuth, handle, ros.toByteArray());
            }
        }
        catch (Throwable e)
        {
            throw ExceptionUtils.handleServerException(e);
        }
        finally
        {
            // Releases the pooled stream whether the bean call succeeded or threw.
            pool.release(ros);
        }
    }

    /**
     * Remove test cases from the deployment
     * @param handle            A BPELProcessHandle to determine which process the deployed tests are associated with
     * @param testNames         The tests to undeploy.
     * @return                  A List describing the outcome.
     */
    public List
    undeployTests(final IBPELProcessHandle handle, final String[][] testNames) throws ServerException
    {
        try
        {
            if (mIsLocal)
            {
                final IBPELTestLocalBean bean = getLocalBPELTestBean();
                return bean.undeployTests(mDomainAuth, handle, testNames);
            }
            else
            {
                final IBPELTestBean bean = getBPELTestBean();
                return bean.undeployTests(mDomainAuth, handle, testNames);
            }
        }
        catch (Throwable e)
        {
            throw ExceptionUtils.handleServerException(e);
        }
    }

    public void
    undeployAllTests(final IBPELProcessHandle handle)
        throws ServerException
    {
        try
        {
            if (mIsLocal)
            {
                final IBPELTestLocalBean bean = getLocalBPELTestBean();
                bean.undeployAllTests(mDomainAuth, handle);
            }
            else
            {
                final IBPELTestBean bean = getBPELTestBean();
                bean.undeployAllTests(mDomainAuth, handle);
            }
        }
        catch (Throwable e)
        {
            throw ExceptionUtils.handleServerException(e);
        }
    }

    private IBPELTestLocalBean
    getLocalBPELTestBean()
        throws Exception
    {
        return BeanRegistry.lookupTestLocalBean();
    }

    private IBPELTestBean
    getBPELTestBean()
        throws Exception
    {
        // The remote lookup uses the domain's context properties. The local lookup needs none.
        final Hashtable ctx = mDomainAuth.getContextProperties();
        return BeanRegistry.lookupTestBean(ctx);
    }

    private String
    runSuites(ITestCallHandler externalCallHandler, 
              final String inRunName, 
              final String inRunId, 
              SuiteRunner runner)
        throws ServerException
    {
        String runName = inRunName;
        String runId = inRunId;

        // Same GUID rule as runTest: when both are null, one GUID becomes both the run name and
        // the run id.
        if (runName == null || runId == null)
        {
            String guid = GUIDGenerator.generateGUID();
            runName = (runName == null) ? guid : runName;
            runId = (runId == null) ? guid : runId;
        }

        // Declared outside the try so the finally block can stop a thread that was started before
        // a failure.
        CallbackHandlerThread th = null;
        try
        {
            // Fork a thread to handle external call list.
            final InitialContext ctx = new InitialContext(mDomainAuth.getContextProperties());
            th = new CallbackHandlerThread(externalCallHandler, runId, mDomainAuth, ctx);
            th.start();

            return runner.run(runName, runId);
        }
        catch (Throwable e) 
        { 
            throw ExceptionUtils.handleServerException(e);
        }
        finally 
        {
            try
            {
                // A thread that already returned, after its own error or a null-handler callback,
                // still reports that error here.
                if (th != null)
                {
                    th.pleaseStop();
                    th.join();
                    // An error raised here, or the conversion in the catch below, takes the place
                    // of the try block's return value or exception.
                    if (th.getError() != null)
                        throw th.getError();
                }
            }
            catch (Throwable e) { throw ExceptionUtils.handleServerException(e); }
        }
    }

    public static void
    main(String[] args)
        throws Exception
    {
        Hashtable env = new Hashtable();
        env.put("java.naming.provider.url", "ormi://localhost/orabpel");
        env.put("java.naming.factory.initial", "com.evermind.server.rmi.RMIInitialContextFactory");
        env.put("java.naming.security.principal", "oc4jadmin");
        env.put("java.naming.security.credentials", "<password>");

        Locator l = new Locator("default", "bpel", env);

        ITestService svc = (ITestService)l.lookupService("BpelTest");
        IBPELProcessHandle h = l.lookupProcess("BuggyLoanFlow");

        File f = new File("C:/tmp/scratch/scratch.zip");
        FileInputStream is = new FileInputStream(f);

        Map m = svc.deployTests(h, is);
        is.close();
        Iterator i = m.keySet().iterator();
        Object key;
        while(i.hasNext()) 
        {
            key = i.next();
            
            System.out.println("key: "+key);
            System.out.println("value: "+m.get(key));
        }

        // Null run name and id share one generated GUID. With no call handler, a callback from the
        // process ends the callback thread with an error. One worker is used, and the timeout goes
        // straight to the bean.
        String results = svc.runSuites(h, null, null, null, null, new String[]{
                                                                              "XMLFlows"
                                                                             },
                                       1, 1000000L);
        File outputFile = new File("C:/foo.xml");
        // Any earlier output is removed so the file holds only this run's results.
        if (outputFile.exists())
        {
            outputFile.delete();
        }
        outputFile.createNewFile();

        System.out.println(results);
        FileOutputStream fos = new FileOutputStream(outputFile);

        // Written as UTF-8 no matter what the platform default encoding is.
        OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
        osw.write(results);

        osw.close();
    }

    /**
     * Non-static so that run() reads mIsLocal and mDomainAuth and uses the bean lookups of the
     * enclosing service.
     */
    public class 
    SuiteRunner 
    {
        IBPELProcessHandle handle;
        ITestResultsObserver resultsObserver;
        int numWorkers;
        long timeout;

        protected List     suitesList;
        protected String[] suitesArr;

        public
        SuiteRunner(IBPELProcessHandle handle, 
                    ITestResultsObserver resultsObserver,
                    int numWorkers, 
                    long timeout)
        {
            this.handle = handle;
            this.resultsObserver = resultsObserver;
            this.numWorkers = numWorkers;
            this.timeout = timeout;
        }
    
        public String
        run(String runName, String runId)
            throws Exception
        {
            if (mIsLocal)
            {
                final IBPELTestLocalBean bean = getLocalBPELTestBean();
                if (suitesList != null)
                {
                    // numWorkers of zero or below becomes 1, so 0 and -3 both run one worker, and
                    // 4 runs four.
                    return bean.runSuites(mDomainAuth, handle, resultsObserver, runName, runId, suitesList, (numWorkers > 0) ? numWorkers : 1, timeout);
                }
                else
                {
                    return bean.runSuites(mDomainAuth, handle, resultsObserver, runName, runId, suitesArr, (numWorkers > 0) ? numWorkers : 1, timeout);
                }
            }
            else
            {
                final IBPELTestBean bean = getBPELTestBean();
                if (suitesList != null)
                {
                    return bean.runSuites(mDomainAuth, handle, resultsObserver, runName, runId, suitesList, (numWorkers > 0) ? numWorkers : 1, timeout);
                }
                else
                {
                    return bean.runSuites(mDomainAuth, handle, resultsObserver, runName, runId, suitesArr, (numWorkers > 0) ? numWorkers : 1, timeout);
                }
            }
        }
    }

    private static class
    CallbackHandlerThread
        extends Thread
    {
        /**
         * Read and written only through the synchronized methods, so a stop set by the caller's
         * thread is seen by the polling loop.
         */
        private boolean mKeepRunning = true;
        String mTestRunId;
        BPELTestQueueManager mQMgr;
        ITestCallHandler mHandler;
        DomainAuth mDomainAuth;
        /**
         * Set only on this thread and read by the caller after join, which makes the value
         * visible.
         */
        private Throwable mError;

        public
        CallbackHandlerThread(ITestCallHandler handler, String testRunId, DomainAuth auth, Context ctx)
            throws JMSException, NamingException
        {
            mHandler = handler;
            mTestRunId = testRunId;
            mDomainAuth = auth;
            // Connects in the constructor, so a queue failure surfaces in the caller before
            // start().
            mQMgr = new BPELTestQueueManager(testRunId, false, ctx);
            mQMgr.connect();
        }

        public synchronized void
        pleaseStop()
        {
            mKeepRunning = false;
        }

        public synchronized boolean
        stopRequested()
        {
            return !mKeepRunning;
        }

        public Throwable
        getError()
        {
            return mError;
        }

        public void
        run()
        {
            BPELTestExternalCall call = null;
            while (true)
            {
                // Exits only when a stop is requested and the previous poll returned nothing. A
                // call handled in the last iteration forces one more poll, so queued calls are
                // drained first.
                if (stopRequested() && call == null)
                {
                    mQMgr.disconnect();
                    return;
                }

                try
                {
                    // Waits at most 1000 ms. This bounds how long the loop takes to notice a stop
                    // request while the queue is empty.
                    call = mQMgr.deQueueExternalCall(1000L);
                    if (call == null)
                    {
                        continue;
                    }

                    // Without a handler, the first callback ends this thread with an error instead
                    // of being dropped.
                    if (mHandler != null)
                    {
                        // Wait until the instance shows up or a stop is requested,
                        // then fall back to a direct lookup
                        final Locator l = new Locator(mDomainAuth);
                        IInstanceHandle ih = null;
                        // Checks once a second until the instance is listed. Each check rebuilds
                        // the condition from the call's instance reference.
                        while (ih == null && !stopRequested())
                        {
                            final ReferenceId refId = new ReferenceId(call.getInstanceRef());
                            WhereCondition wc = new WhereCondition("cikey= ?");
                            wc.setString(1, refId.getInstanceId());
                            IInstanceHandle[] handles = l.listInstances(wc);
                            if (handles.length > 0)
                            {
                                // Only the first match is used.
                                ih = handles[0];
                            }
                            else
                            {
                                Thread.sleep(1000L);
                            }
                        }

                        // Last resort: look up the instance directly.
                        if (ih == null)
                        {
                            // Reached when a stop was requested before the instance was listed.
                            ih = l.lookupInstance(call.getInstanceRef());
                        }

                        mHandler.handleCall(ih, call.getCommand(), call.getArguments());
                    }
                    else
                    {
                        mError = new ServerException(I18nUtil.getString("test_run_call_handler_error", 
                                                                        new Object[] { call.getCommand() }, 
                                                                        Locale.getDefault()));
                        mError.printStackTrace();
                        mQMgr.disconnect();
                        return;
                    }
                }
                catch (Exception e) 
                {
                    // Any exception, including one thrown by the handler, ends the thread. Later
                    // calls for this run are no longer consumed.
                    mError = (e instanceof ServerException) ?
                        (ServerException)e :
                        new ServerException(e);
                    e.printStackTrace();
                    mQMgr.disconnect();
                    return;
                }
            }
        }
    }

}
