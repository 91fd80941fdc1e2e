/*
 * Tests the three senders Initiate, InitiateJBoss and InitiateWeblogic against an in-memory
 * ActiveMQ broker started once for the class. run sets java.naming.provider.url, calls a sender's
 * main with no arguments and captures what it prints. receive then takes one text message off the
 * named queue. assertSent combines the two, so each sender test needs the broker up and expects
 * exactly its message on its queue.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.util.function.Consumer;

import javax.jms.Connection;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The three senders against a broker started here; the test reads each message back off its queue. */
class InitiateTest {
    private static BrokerService broker;
    private static String url;

    @BeforeAll
    static void startBroker() throws Exception {
        broker = new BrokerService();
        // Non-persistent and without JMX, the broker keeps nothing on disk and registers no
        // management beans.
        broker.setPersistent(false);
        broker.setUseJmx(false);
        // Port 0 lets the system pick the port. url is the address that both the senders and
        // receive connect to.
        url = broker.addConnector("tcp://localhost:0").getPublishableConnectString();
        broker.start();
    }

    @AfterAll
    static void stopBroker() throws Exception {
        broker.stop();
        // Clears the property that run sets, so code that runs later in this JVM does not inherit
        // the broker address.
        System.clearProperty("java.naming.provider.url");
    }

    private static String run(Consumer<String[]> main, String providerUrl) {
        System.setProperty("java.naming.provider.url", providerUrl);
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally even if main throws. The
        // returned text is therefore only what main printed.
        System.setOut(new PrintStream(buffer, true));
        try {
            main.accept(new String[0]);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    private static String receive(String queue) throws Exception {
        Connection con = new ActiveMQConnectionFactory(url).createConnection();
        try {
            con.start();
            Session ses = con.createSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageConsumer consumer = ses.createConsumer(ses.createQueue(queue));
            // Waits up to 5000 ms and yields null if nothing arrived. assertSent then fails on
            // that null.
            TextMessage message = (TextMessage) consumer.receive(5000);
            return message == null ? null : message.getText();
        } finally {
            con.close();
        }
    }

    private static void assertSent(Consumer<String[]> main, String queue) throws Exception {
        assertEquals("Sent Message.", run(main, url).trim());
        String text = receive(queue);
        // The message is expected to be an ExpenseRecord in the expense sample namespace, carrying
        // the item and cost checked on the next line.
        assertTrue(text.startsWith("<ExpenseRecord xmlns=\"http://xmlns.oracle.com/pcbpel/samples/expense\">"), text);
        assertTrue(text.contains("<Item>Scott's Tiger</Item>") && text.contains("<Cost>149.99</Cost>"), text);
    }

    @Test
    void initiateSendsToDemoQueue() throws Exception {
        assertSent(Initiate::main, "demoQueue");
    }

    @Test
    void initiateJBossSendsToTestQueue() throws Exception {
        assertSent(InitiateJBoss::main, "testQueue");
    }

    @Test
    void initiateWeblogicSendsToBuyerQueue() throws Exception {
        assertSent(InitiateWeblogic::main, "orabpel_samples_BuyerQueue");
    }

    @Test
    void withoutBrokerPrintsTheFailure() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once yields a port with nothing listening. The
        // send must then fail, and main is expected to print the failure rather than throw.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String printed = run(Initiate::main, "tcp://localhost:" + closedPort);
        assertTrue(printed.startsWith("Failed due to following exception:"), printed);
    }
}
