/* Stand-in for the process engine's client API (not available): the domain's services, processes and instances, in memory. */
package com.oracle.bpel.client;

import com.oracle.bpel.client.auth.DomainAuth;
import com.oracle.bpel.client.util.WhereCondition;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Services are the classes named in the resources "bpel-services.properties" (name=class, with a
 * (String, DomainAuth) constructor). A process is there once it is looked up. Its instances are
 * made by the test bean; the stand-in process answers each with its input.
 */
public class Locator {
    private static final Map<String, IBPELProcessHandle> PROCESSES = new ConcurrentHashMap<>();
    private static final Map<String, Instance> INSTANCES = new ConcurrentHashMap<>();
    private static final AtomicLong LAST_ID = new AtomicLong();

    private final DomainAuth auth;

    public Locator(String domainId, String password, Hashtable env) {
        this(new DomainAuth(domainId, env));
    }

    public Locator(DomainAuth auth) {
        this.auth = auth;
    }

    public Object lookupService(String name) throws ServerException {
        try {
            ClassLoader loader = Locator.class.getClassLoader();
            for (URL url : Collections.list(loader.getResources("bpel-services.properties"))) {
                Properties services = new Properties();
                try (InputStream in = url.openStream()) {
                    services.load(in);
                }
                if (services.getProperty(name) != null) {
                    return Class.forName(services.getProperty(name), true, loader)
                                .getConstructor(String.class, DomainAuth.class).newInstance(name, auth);
                }
            }
        } catch (Exception e) {
            throw new ServerException(e);
        }
        throw new ServerException("no service " + name + " in domain " + auth.getDomainId());
    }

    public IBPELProcessHandle lookupProcess(String processId) {
        String domainId = auth.getDomainId();
        return PROCESSES.computeIfAbsent(domainId + "/" + processId, k -> new IBPELProcessHandle() {
            public String getDomainId() {
                return domainId;
            }

            public String getProcessId() {
                return processId;
            }
        });
    }

    /** The domain's instances whose columns cikey (instance id) and process_id meet the condition. */
    public IInstanceHandle[] listInstances(WhereCondition where) {
        return INSTANCES.values().stream()
                        .filter(i -> i.process.getDomainId().equals(auth.getDomainId()))
                        .filter(i -> where.matches(Map.of("cikey", i.id, "process_id", i.getProcessId())))
                        .toArray(IInstanceHandle[]::new);
    }

    public IInstanceHandle lookupInstance(String instanceRef) throws ServerException {
        Instance instance = INSTANCES.get(new ReferenceId(instanceRef).getInstanceId());
        if (instance == null || !instance.getReferenceId().equals(instanceRef)) {
            throw new ServerException("no instance " + instanceRef);
        }
        return instance;
    }

    /** Starts the process with input (engine side). */
    public static IInstanceHandle createInstance(IBPELProcessHandle process, String input) {
        Instance instance = new Instance(process, String.valueOf(LAST_ID.incrementAndGet()), input);
        INSTANCES.put(instance.id, instance);
        return instance;
    }

    private static class Instance implements IInstanceHandle {
        final IBPELProcessHandle process;
        final String id;
        final String input;

        Instance(IBPELProcessHandle process, String id, String input) {
            this.process = process;
            this.id = id;
            this.input = input;
        }

        public String getReferenceId() {
            return process.getDomainId() + "/" + process.getProcessId() + "/" + id;
        }

        public String getProcessId() {
            return process.getProcessId();
        }

        public String getInput() {
            return input;
        }

        public String getOutput() {
            return input;
        }
    }
}
