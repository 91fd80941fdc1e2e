package com.melvatro.interop.jaxrpc.example;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

import org.apache.axis.transport.http.AxisServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.resource.Resource;
import org.xmlsoap.schemas.ws.addressing.MessageID;
import org.xmlsoap.schemas.ws.addressing.RelatesTo;
import org.xmlsoap.schemas.ws.addressing.ReplyTo;

import com.melvatro.interop.jaxrpc.AsyncInvoker;
import com.melvatro.interop.jaxrpc.CallbackInvoker;
import com.melvatro.interop.jaxrpc.Parameter;

/**
 * Example host: Axis under Jetty on 127.0.0.1 serves the two endpoints of
 * wsa-example/WEB-INF/server-config.wsdd; the client sends a request with MessageID and ReplyTo
 * to Echo, then a callback with RelatesTo to Callback, and prints what the endpoints received.
 * Arguments: [port] [text] [message id].
 */
public class WSAddressingExample {

  static final String NS = "urn:wsa-example";
  private static final QName STRING = new QName("http://www.w3.org/2001/XMLSchema", "string");
  private static final BlockingQueue RECEIVED = new LinkedBlockingQueue();

  static void received(String line) {
      RECEIVED.add(line);
  }

  /** Waits up to ten seconds for the next message an endpoint received. */
  public static String nextReceived() throws InterruptedException {
      return (String) RECEIVED.poll(10, TimeUnit.SECONDS);
  }

  public static Server startServer(int port) throws Exception {
      Server server = new Server(new InetSocketAddress("127.0.0.1", port));
      ServletContextHandler context = new ServletContextHandler();
      context.setBaseResource(Resource.newClassPathResource("/wsa-example"));
      context.addServlet(AxisServlet.class, "/services/*");
      server.setHandler(context);
      server.start();
      return server;
  }

  /** Sends text to the Echo endpoint at base with a MessageID and a ReplyTo of the Callback endpoint. */
  public static void sendRequest(String base, String text, String messageId) {
      AsyncInvoker invoker = new AsyncInvoker(new QName(NS, "EchoService"), new QName(NS, "Echo"),
              new QName(NS, "echo"), "", "rpc",
              new Parameter[] { new Parameter("text", STRING, String.class) },
              new MessageID(messageId), new ReplyTo(base + "/services/Callback", null, null));
      invoker.setAddress(base + "/services/Echo");
      invoker.setValue(new Object[] { text });
      invoker.call();
  }

  /** Sends text as a callback to the Callback endpoint at base, related to messageId. */
  public static void sendCallback(String base, String text, String messageId) {
      CallbackInvoker invoker = new CallbackInvoker(new QName(NS, "CallbackService"), new QName(NS, "Callback"),
              new QName(NS, "onResult"), "", "rpc",
              new Parameter[] { new Parameter("text", STRING, String.class) },
              new RelatesTo(messageId));
      invoker.setAddress(base + "/services/Callback");
      invoker.setValue(new Object[] { text });
      invoker.setDelay(500);
      new Thread(invoker).start();
  }

  public static void main(String[] args) throws Exception {
      int port = args.length > 0 ? Integer.parseInt(args[0]) : 8070;
      String text = args.length > 1 ? args[1] : "hello";
      String messageId = args.length > 2 ? args[2] : "uuid:" + java.util.UUID.randomUUID();
      Server server = startServer(port);
      try {
          String base = "http://127.0.0.1:" + port;
          sendRequest(base, text, messageId);
          System.out.println("received " + nextReceived());
          sendCallback(base, "done", messageId);
          System.out.println("received " + nextReceived());
      } finally {
          server.stop();
      }
  }
}
