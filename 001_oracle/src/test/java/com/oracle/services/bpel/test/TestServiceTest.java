/*
 * Exercises the BPEL test service against a server found over JNDI. Tests are deployed from zips
 * built in memory, then listed, undeployed, run singly or in suites. The checks cover stored
 * results, observer events, handler calls and generated drivers. Each test looks up a process
 * named after the incremented static counter, so one test's deployments never meet another's. The
 * shared handler records every call as text and keeps the calling instance, which
 * generatesDriversFromAnInstance reuses.
 */
package com.oracle.services.bpel.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.oracle.bpel.client.IBPELProcessHandle;
import com.oracle.bpel.client.IInstanceHandle;
import com.oracle.bpel.client.Locator;
import com.oracle.bpel.client.ServerException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TestServiceTest {
    /**
     * PASSING expects its own input back; FAILING expects a different value and supplies the
     * failed status the suite run asserts.
     */
    static final String PASSING = "<test><input>loan 500</input><expected>loan 500</expected></test>";
    static final String FAILING = "<test><input>loan 900</input><expected>rejected</expected></test>";
    /**
     * CALLING has no expected value but makes a checkCredit call with argument anna, which the
     * handler must receive.
     */
    static final String CALLING = "<test><input>loan 70</input><call command=\"checkCredit\">anna</call></test>";

    static int processes;

    Hashtable env = new Hashtable();
    Locator locator;
    ITestService svc;
    IBPELProcessHandle process;
    List<String> calls = new ArrayList<>();
    /**
     * Holds the instance of the latest handled call, so a test can use it after the run returns.
     */
    IInstanceHandle[] called = new IInstanceHandle[1];
    ITestCallHandler handler = (instance, command, arguments) -> {
        // For CALLING this records exactly checkCredit(anna) from loan 70, the string the
        // assertions compare with.
        calls.add(command + "(" + arguments + ") from " + instance.getInput());
        called[0] = instance;
    };

    @BeforeEach
    void lookUp() throws Exception {
        env.put("java.naming.provider.url", "ormi://localhost/orabpel");
        env.put("java.naming.factory.initial", "com.evermind.server.rmi.RMIInitialContextFactory");
        locator = new Locator("default", "bpel", env);
        svc = (ITestService) locator.lookupService("BpelTest");
        process = locator.lookupProcess("LoanFlow" + (++processes));
    }

    /**
     * Arguments alternate entry name and text, so they must come in pairs; zip("Calls/credit.xml",
     * CALLING) gives one entry whose path names the suite and the test.
     */
    static InputStream zip(String... namesAndTexts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes("UTF-8"));
            }
        }
        // The bytes are taken only after try-with-resources has closed the ZipOutputStream,
        // because closing writes the zip's central directory.
        return new ByteArrayInputStream(bytes.toByteArray());
    }

    @Test
    void deploysListsAndUndeploysTests() throws Exception {
        // The outcome map is keyed by the entry path, suite and test name joined by a slash.
        Map outcome = svc.deployTests(process, zip("Flows/ok.xml", PASSING, "Flows/bad.xml", FAILING, "Calls/credit.xml", CALLING));
        assertEquals("deployed", outcome.get("Flows/ok.xml"));
        assertEquals("deployed", outcome.get("Calls/credit.xml"));

        // Suites are expected sorted by name, Calls before Flows, whatever the deployment order.
        assertEquals(List.of("Calls", "Flows"), svc.listSuites(process));
        // The filter keeps only deployed suites: Other was never deployed, so only Flows remains.
        assertEquals(List.of("Flows"), svc.listSuites(process, new String[] {"Flows", "Other"}));
        // Only tests actually removed come back; Flows/gone.xml never existed, and removing Calls'
        // only test drops that suite from the listing.
        assertEquals(List.of("Calls/credit.xml"), svc.undeployTests(process, new String[][] {{"Calls", "credit.xml"}, {"Flows", "gone.xml"}}));
        assertEquals(List.of("Flows"), svc.listSuites(process));
        svc.undeployAllTests(process);
        assertEquals(List.of(), svc.listSuites(process));
    }

    @Test
    void runsSuitesRelayingCallsToTheHandler() throws Exception {
        svc.deployTests(process, zip("Flows/ok.xml", PASSING, "Flows/bad.xml", FAILING, "Calls/credit.xml", CALLING));
        List<String> seen = new ArrayList<>();
        // Two workers may report at once, so additions to seen are synchronized.
        ITestResultsObserver observer = (suite, test, status) -> {
            synchronized (seen) {
                seen.add(suite + "/" + test + "=" + status);
            }
        };

        String results = svc.runSuites(process, observer, handler, "nightly", "run-1", List.of("Flows", "Calls"), 2, 60000L);
        assertTrue(results.contains("suite=\"Flows\" name=\"ok.xml\""), results);
        // The instance attribute starts with the domain and the process id, each followed by a
        // slash.
        assertTrue(results.contains("name=\"bad.xml\" instance=\"default/" + process.getProcessId() + "/"), results);
        assertTrue(results.contains("status=\"failed\""), results);
        // Three deployed tests give exactly three observer events, one per test.
        assertEquals(3, seen.size());
        assertTrue(seen.contains("Calls/credit.xml=passed"));
        assertEquals(List.of("checkCredit(anna) from loan 70"), calls);

        // Results are stored under run name and run id; the accessor returns the same text, and an
        // unknown run id throws.
        assertEquals(results, svc.getTestRunResults(process, "nightly", "run-1"));
        assertEquals(results, svc.createTestRunResultsAccessor(process).getTestRunResults("nightly", "run-1"));
        assertThrows(ServerException.class, () -> svc.getTestRunResults(process, "nightly", "run-2"));

        // A null observer, null run name and id, and zero workers are accepted, and only the named
        // Flows suite runs.
        String second = svc.runSuites(process, null, handler, null, null, new String[] {"Flows"}, 0, 60000L);
        assertFalse(second.contains("Calls"), second);
    }

    @Test
    void runsOneTest() throws Exception {
        svc.deployTests(process, zip("Calls/credit.xml", CALLING));
        String results = svc.runTest(process, handler, "single", "run-7", "Calls", "credit.xml");
        assertTrue(results.contains("name=\"credit.xml\"") && results.contains("status=\"passed\""), results);
        assertEquals(List.of("checkCredit(anna) from loan 70"), calls);
        assertEquals(results, svc.getTestRunResults(process, "single", "run-7"));
    }

    @Test
    void failedRunTestStopsItsCallbackThread() throws Exception {
        // A run of a missing test must fail without leaving behind a thread whose class name ends
        // in CallbackHandlerThread.
        assertThrows(ServerException.class, () -> svc.runTest(process, handler, null, null, "Calls", "missing.xml"));
        assertFalse(Thread.getAllStackTraces().keySet().stream()
                          .anyMatch(t -> t.getClass().getName().endsWith("CallbackHandlerThread")));
    }

    @Test
    void callWithoutHandlerFailsTheRun() throws Exception {
        svc.deployTests(process, zip("Calls/credit.xml", CALLING));
        // With no handler, a test that makes a call fails the whole run, and the message names the
        // command.
        ServerException runError = assertThrows(ServerException.class,
            () -> svc.runSuites(process, null, null, null, "run-8", new String[] {"Calls"}, 1, 60000L));
        assertTrue(runError.getMessage().contains("checkCredit"), runError.getMessage());
        assertThrows(ServerException.class, () -> svc.runTest(process, null, null, null, "Calls", "credit.xml"));
        ITestCallHandler failing = (instance, command, arguments) -> { throw new IllegalStateException("down"); };
        // A handler that throws also turns into a ServerException for the run.
        assertThrows(ServerException.class, () -> svc.runTest(process, failing, null, "run-9", "Calls", "credit.xml"));

        // The ended callback thread has given its run's queue back.
        InitialContext ctx = new InitialContext(env);
        // Each run's queue is bound in JNDI as BPELTestQueue followed by the run id, so run-8 and
        // run-9 must now be unbound.
        assertThrows(NameNotFoundException.class, () -> ctx.lookup("BPELTestQueue.run-8"));
        assertThrows(NameNotFoundException.class, () -> ctx.lookup("BPELTestQueue.run-9"));
    }

    @Test
    void generatesDriversFromAnInstance() throws Exception {
        svc.deployTests(process, zip("Calls/credit.xml", CALLING));
        svc.runTest(process, handler, null, null, "Calls", "credit.xml");
        IInstanceHandle instance = called[0];

        String unit = svc.generateUnitTestDriver(instance);
        assertTrue(unit.contains("<input>loan 70</input>") && unit.contains("<expected>loan 70</expected>"), unit);

        // The integration drivers are deployed to the process the instance belongs to, then rerun
        // there without a handler.
        IBPELProcessHandle replay = locator.lookupProcess(instance.getProcessId());
        Map outcome = svc.deployTests(replay, new ByteArrayInputStream(svc.generateIntegrationTestDrivers(instance)));
        String test = (String) outcome.keySet().iterator().next();
        assertEquals("deployed", outcome.get(test));
        // The suite name is the part of the deployed path before the first slash.
        String results = svc.runSuites(replay, null, null, null, null, List.of(test.split("/")[0]), 1, 60000L);
        assertTrue(results.contains("status=\"passed\""), results);
    }
}
