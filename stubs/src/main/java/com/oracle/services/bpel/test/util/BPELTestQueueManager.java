/* Stand-in for the process engine's test framework (not available): the queue of a test run's external calls, bound in JNDI. */
package com.oracle.services.bpel.test.util;

import java.util.concurrent.LinkedTransferQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TransferQueue;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * The queue of run id is bound as "BPELTestQueue.<runId>" by whichever side connects first. The
 * server side puts calls on it; the client side takes them off and unbinds it when it disconnects.
 */
public class BPELTestQueueManager {
    private static final Object LOCK = new Object();

    private final String name;
    private final boolean serverSide;
    private final Context ctx;
    private TransferQueue<BPELTestExternalCall> queue;

    public BPELTestQueueManager(String runId, boolean serverSide, Context ctx) {
        this.name = "BPELTestQueue." + runId;
        this.serverSide = serverSide;
        this.ctx = ctx;
    }

    public void connect() throws NamingException {
        synchronized (LOCK) {
            try {
                queue = (TransferQueue<BPELTestExternalCall>) ctx.lookup(name);
            } catch (NameNotFoundException e) {
                queue = new LinkedTransferQueue<>();
                ctx.bind(name, queue);
            }
        }
    }

    /** Waits, at most 10 seconds, until the client side takes the call, as a run waits on its calls. */
    public void enQueueExternalCall(BPELTestExternalCall call) throws InterruptedException {
        queue.tryTransfer(call, 10, TimeUnit.SECONDS);
    }

    /** The next call, or null when none comes within timeout milliseconds. */
    public BPELTestExternalCall deQueueExternalCall(long timeout) throws InterruptedException {
        return queue.poll(timeout, TimeUnit.MILLISECONDS);
    }

    public void disconnect() {
        if (!serverSide) {
            synchronized (LOCK) {
                try {
                    ctx.unbind(name);
                } catch (NamingException e) {
                    // already gone
                }
            }
        }
    }
}
