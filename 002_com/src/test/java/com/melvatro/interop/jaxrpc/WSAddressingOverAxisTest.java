/*
 * Starts the example Axis host once on a free port, sends requests and callbacks through the
 * invokers, and checks what the endpoints report through WSAddressingExample's shared queue. Cases
 * cover headers present, headers absent, a missing SOAP action, and a hand-written envelope posted
 * over plain HTTP. Each test takes exactly one message from the queue, so a leftover message would
 * shift what the next test reads.
 */
package com.melvatro.interop.jaxrpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.melvatro.interop.jaxrpc.example.WSAddressingExample;

/** Requests and callbacks sent by the invokers reach Axis endpoints on 127.0.0.1 with their headers. */
class WSAddressingOverAxisTest {
    private static Server server;
    private static String base;

    @BeforeAll
    static void start() throws Exception {
        // Port 0 lets Jetty choose a free port; the actual port is then read from the first
        // connector.
        server = WSAddressingExample.startServer(0);
        base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    @Test
    void requestCarriesMessageIdAndReplyTo() throws Exception {
        WSAddressingExample.sendRequest(base, "hello", "uuid:42");
        assertEquals("echo:hello MessageID=uuid:42 ReplyTo=" + base + "/services/Callback",
                WSAddressingExample.nextReceived());
    }

    @Test
    void callbackCarriesRelatesTo() throws Exception {
        // sendCallback sends on its own thread after a delay, which nextReceived's ten-second wait
        // covers.
        WSAddressingExample.sendCallback(base, "done", "uuid:43");
        assertEquals("callback:done RelatesTo=uuid:43", WSAddressingExample.nextReceived());
    }

    @Test
    void requestWithoutHeadersReachesTheEndpointWithout() throws Exception {
        String ns = "urn:wsa-example";
        // Built without MessageID or ReplyTo, so the endpoint reports null for both.
        AsyncInvoker invoker = new AsyncInvoker(new QName(ns, "EchoService"), new QName(ns, "Echo"), "rpc", null, null);
        invoker.setOperationName(new QName(ns, "echo"));
        invoker.setSoapAction("");
        invoker.setParameters(new Parameter[] {
                new Parameter("text", new QName("http://www.w3.org/2001/XMLSchema", "string"), String.class) });
        invoker.setAddress(base + "/services/Echo");
        invoker.setValue(new Object[] { "plain" });
        invoker.call();
        assertEquals("echo:plain MessageID=null ReplyTo=null", WSAddressingExample.nextReceived());

        // With the SOAP action set to null, the invoker refuses to call and throws
        // JAXRPCException.
        invoker.setSoapAction(null);
        assertThrows(JAXRPCException.class, invoker::call);
    }

    @Test
    void headersInThePublishedAddressingNamespaceAreRead() throws Exception {
        // Written by hand so the header namespace is exactly the one declared here, independent of
        // what the invokers write.
        String envelope = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
                + " xmlns:wsa=\"http://schemas.xmlsoap.org/ws/2003/03/addressing\">"
                + "<soapenv:Header><wsa:MessageID>uuid:44</wsa:MessageID>"
                + "<wsa:ReplyTo><wsa:Address>http://127.0.0.1/cb</wsa:Address></wsa:ReplyTo></soapenv:Header>"
                + "<soapenv:Body><ns1:echo soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\""
                + " xmlns:ns1=\"urn:wsa-example\"><text xsi:type=\"xsd:string\">raw</text></ns1:echo>"
                + "</soapenv:Body></soapenv:Envelope>";
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/services/Echo").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
        // An empty quoted SOAPAction matches the empty action the invokers send to the Echo
        // endpoint.
        connection.setRequestProperty("SOAPAction", "\"\"");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(envelope.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        assertEquals("echo:raw MessageID=uuid:44 ReplyTo=http://127.0.0.1/cb", WSAddressingExample.nextReceived());
    }
}
