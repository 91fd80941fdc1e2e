/* Stand-in for the process engine's test bean (not available): keeps deployed tests in memory and runs them on the stand-in process. */
package com.oracle.bpel.client.ejb;

import com.collaxa.common.util.CXCompressUtils;
import com.oracle.bpel.client.IBPELProcessHandle;
import com.oracle.bpel.client.IInstanceHandle;
import com.oracle.bpel.client.Locator;
import com.oracle.bpel.client.ServerException;
import com.oracle.bpel.client.auth.DomainAuth;
import com.oracle.bpel.client.ejb.interfaces.IBPELTestLocalBean;
import com.oracle.services.bpel.test.ITestResultsObserver;
import com.oracle.services.bpel.test.util.BPELTestExternalCall;
import com.oracle.services.bpel.test.util.BPELTestQueueManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.naming.InitialContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * A deployment is a zip of "suite/test" entries, each a test document:
 * <pre>
 * &lt;test&gt;
 *   &lt;input&gt;message the process is started with&lt;/input&gt;
 *   &lt;expected&gt;output the process must give (optional)&lt;/expected&gt;
 *   &lt;call command="name"&gt;arguments&lt;/call&gt;   (optional: the process calls Java)
 * &lt;/test&gt;
 * </pre>
 * Running a test starts an instance of the process with the input, puts its call on the run's
 * queue, and reports "passed" when there is no expected output or the instance gave it, else
 * "failed". The results of each run are kept for getTestRunResults.
 */
public class BPELTestBean implements IBPELTestLocalBean {
    /** domain/process -> suite -> test -> test document */
    private final Map<String, Map<String, Map<String, Test>>> deployed = new HashMap<>();
    private final Map<String, String> results = new ConcurrentHashMap<>();

    public synchronized Map deployTests(DomainAuth auth, IBPELProcessHandle process, byte[] compressed)
        throws ServerException {
        Map<String, String> outcome = new TreeMap<>();
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try (ZipInputStream zip = new ZipInputStream(CXCompressUtils.uncompressStream(new ByteArrayInputStream(compressed)))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                String[] path = entry.getName().split("/");
                if (entry.isDirectory()) {
                    continue;
                }
                if (path.length != 2) {
                    outcome.put(entry.getName(), "ignored: not suite/test");
                    continue;
                }
                try {
                    Test test = new Test(dbf.newDocumentBuilder().parse(new ByteArrayInputStream(zip.readAllBytes())).getDocumentElement());
                    suites(process).computeIfAbsent(path[0], k -> new TreeMap<>()).put(path[1], test);
                    outcome.put(entry.getName(), "deployed");
                } catch (Exception e) {
                    outcome.put(entry.getName(), "failed: " + e.getMessage());
                }
            }
        } catch (IOException e) {
            throw new ServerException(e);
        }
        return outcome;
    }

    public synchronized List listSuites(DomainAuth auth, IBPELProcessHandle process, String[] nameFilter) {
        List<String> names = new ArrayList<>(suites(process).keySet());
        if (nameFilter != null) {
            names.retainAll(Arrays.asList(nameFilter));
        }
        return names;
    }

    /** The "suite/test" names that were removed. */
    public synchronized List undeployTests(DomainAuth auth, IBPELProcessHandle process, String[][] testNames) {
        List<String> removed = new ArrayList<>();
        Map<String, Map<String, Test>> suites = suites(process);
        for (String[] name : testNames) {
            Map<String, Test> suite = suites.get(name[0]);
            if (suite != null && suite.remove(name[1]) != null) {
                removed.add(name[0] + "/" + name[1]);
                if (suite.isEmpty()) {
                    suites.remove(name[0]);
                }
            }
        }
        return removed;
    }

    public synchronized void undeployAllTests(DomainAuth auth, IBPELProcessHandle process) {
        suites(process).clear();
    }

    public String runTest(DomainAuth auth, IBPELProcessHandle process, String runName, String runId,
                          String suiteName, String testLocation) throws ServerException {
        Test test;
        synchronized (this) {
            test = suites(process).getOrDefault(suiteName, Map.of()).get(testLocation);
        }
        if (test == null) {
            throw new ServerException("no test " + suiteName + "/" + testLocation + " for " + key(process));
        }
        String line;
        try {
            line = run(auth, process, runId, null, suiteName, testLocation, test);
        } catch (Exception e) {
            throw new ServerException(e);
        }
        return keep(process, runName, runId, List.of(line));
    }

    public String runSuites(DomainAuth auth, IBPELProcessHandle process, ITestResultsObserver observer,
                            String runName, String runId, String[] suites, int numWorkers, long timeout)
        throws ServerException {
        return runSuites(auth, process, observer, runName, runId, Arrays.asList(suites), numWorkers, timeout);
    }

    /** Runs every test of the suites on numWorkers threads; a test not done within timeout ms is "timedOut". */
    public String runSuites(DomainAuth auth, IBPELProcessHandle process, ITestResultsObserver observer,
                            String runName, String runId, List suites, int numWorkers, long timeout)
        throws ServerException {
        List<String[]> names = new ArrayList<>();
        List<Callable<String>> tasks = new ArrayList<>();
        synchronized (this) {
            for (Object suiteName : suites) {
                Map<String, Test> suite = suites(process).get(suiteName);
                if (suite == null) {
                    throw new ServerException("no suite " + suiteName + " for " + key(process));
                }
                suite.forEach((testName, test) -> {
                    names.add(new String[] {(String) suiteName, testName});
                    tasks.add(() -> run(auth, process, runId, observer, (String) suiteName, testName, test));
                });
            }
        }
        ExecutorService workers = Executors.newFixedThreadPool(numWorkers);
        try {
            List<Future<String>> done = workers.invokeAll(tasks, timeout, TimeUnit.MILLISECONDS);
            List<String> lines = new ArrayList<>();
            for (int i = 0; i < done.size(); i++) {
                String[] name = names.get(i);
                try {
                    lines.add(done.get(i).isCancelled() ? line(name[0], name[1], null, "timedOut") : done.get(i).get());
                } catch (ExecutionException e) {
                    lines.add(line(name[0], name[1], null, "error: " + e.getCause()));
                }
            }
            return keep(process, runName, runId, lines);
        } catch (InterruptedException e) {
            throw new ServerException(e);
        } finally {
            workers.shutdownNow();
        }
    }

    public String getTestRunResults(DomainAuth auth, IBPELProcessHandle process, String runName, String runId)
        throws ServerException {
        String xml = results.get(key(process) + "/" + runName + "/" + runId);
        if (xml == null) {
            throw new ServerException("no results of run " + runName + " (" + runId + ") for " + key(process));
        }
        return xml;
    }

    /** A test document that replays the instance: its input, and its output as the expected one. */
    public String generateUnitTestDriver(DomainAuth auth, IInstanceHandle instance) {
        return "<test>\n  <input>" + escape(instance.getInput()) + "</input>\n  <expected>"
               + escape(instance.getOutput()) + "</expected>\n</test>\n";
    }

    /** A deployment zip with the unit test driver as suite "process"/test "instanceId.xml". */
    public byte[] generateIntegrationTestDrivers(DomainAuth auth, IInstanceHandle instance) throws ServerException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String ref = instance.getReferenceId();
            zip.putNextEntry(new ZipEntry(instance.getProcessId() + "/" + ref.substring(ref.lastIndexOf('/') + 1) + ".xml"));
            zip.write(generateUnitTestDriver(auth, instance).getBytes("UTF-8"));
        } catch (IOException e) {
            throw new ServerException(e);
        }
        return bytes.toByteArray();
    }

    private String run(DomainAuth auth, IBPELProcessHandle process, String runId, ITestResultsObserver observer,
                       String suiteName, String testName, Test test) throws Exception {
        IInstanceHandle instance = Locator.createInstance(process, test.input);
        if (test.command != null) {
            BPELTestQueueManager queue = new BPELTestQueueManager(runId, true, new InitialContext(auth.getContextProperties()));
            queue.connect();
            queue.enQueueExternalCall(new BPELTestExternalCall(instance.getReferenceId(), test.command, test.arguments));
            queue.disconnect();
        }
        String status = (test.expected == null || test.expected.equals(instance.getOutput())) ? "passed" : "failed";
        if (observer != null) {
            observer.testCompleted(suiteName, testName, status);
        }
        return line(suiteName, testName, instance.getReferenceId(), status);
    }

    private String keep(IBPELProcessHandle process, String runName, String runId, List<String> lines) {
        StringBuilder xml = new StringBuilder("<testRunResults process=\"" + escape(process.getProcessId())
                                              + "\" runName=\"" + escape(runName) + "\" runId=\"" + escape(runId) + "\">\n");
        lines.forEach(xml::append);
        xml.append("</testRunResults>\n");
        results.put(key(process) + "/" + runName + "/" + runId, xml.toString());
        return xml.toString();
    }

    private static String line(String suite, String test, String instanceRef, String status) {
        return "  <test suite=\"" + escape(suite) + "\" name=\"" + escape(test) + "\""
               + (instanceRef == null ? "" : " instance=\"" + escape(instanceRef) + "\"")
               + " status=\"" + escape(status) + "\"/>\n";
    }

    private Map<String, Map<String, Test>> suites(IBPELProcessHandle process) {
        return deployed.computeIfAbsent(key(process), k -> new TreeMap<>());
    }

    private static String key(IBPELProcessHandle process) {
        return process.getDomainId() + "/" + process.getProcessId();
    }

    private static String text(Element parent, String name) {
        Element child = (Element) parent.getElementsByTagName(name).item(0);
        return (child == null) ? null : child.getTextContent();
    }

    /** A deployed test document, read once. */
    private static class Test {
        final String input;
        final String expected;
        final String command;
        final String arguments;

        Test(Element doc) {
            input = text(doc, "input");
            expected = text(doc, "expected");
            Element call = (Element) doc.getElementsByTagName("call").item(0);
            command = (call == null) ? null : call.getAttribute("command");
            arguments = (call == null) ? null : call.getTextContent();
        }
    }

    private static String escape(String text) {
        return (text == null) ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
