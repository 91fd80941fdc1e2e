/*
 * Starts the web application from src/main/webapp in an embedded Jetty server on the loopback
 * address before a test class's tests and stops it after them. base holds the URL prefix every
 * request is built on. Browser wraps an HttpClient with its own cookie store, so each instance is
 * one session, and keeps the last response for status and header checks.
 */
package meltavan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/** The worklist application in Jetty on 127.0.0.1 for a test class, driven over HTTP as a browser would. */
abstract class WebTestBase {
    static Server server;
    static String base;

    @BeforeAll
    static void start() throws Exception {
        // No port is set on the connector, so Jetty binds a free port, which is read back after
        // start.
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        server.addConnector(connector);
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/meltavan");
        // SimpleInstanceManager and the Jasper initializer let the context compile and serve its
        // JSP pages.
        webapp.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        webapp.addBean(new ServletContextHandler.Initializer(webapp, new JettyJasperInitializer()));
        server.setHandler(webapp);
        server.start();
        // getLocalPort is known only once the server has started, so base is built last.
        base = "http://127.0.0.1:" + connector.getLocalPort() + "/meltavan/";
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    /** A browser: its own cookies, redirects not followed. */
    static class Browser {
        /**
         * HttpClient does not follow redirects by default. That is what lets callers assert 302
         * and read Location.
         */
        final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
        HttpResponse<String> last;

        Browser() {
        }

        /** A browser logged in as user. */
        Browser(String user) throws Exception {
            login(user);
        }

        String get(String path) throws Exception {
            // Only spaces are rewritten, to "+". Other reserved characters must arrive already
            // encoded.
            last = client.send(HttpRequest.newBuilder(URI.create(base + path.replace(" ", "+"))).build(),
                               HttpResponse.BodyHandlers.ofString());
            return last.body();
        }

        String location() {
            // Gives an empty string when the last response had no Location header.
            return last.headers().firstValue("Location").orElse("");
        }

        Browser login(String user) throws Exception {
            get("Login?user=" + user + "&password=welcome1");
            // A successful login answers with a redirect. Anything else fails the test while the
            // Browser is being built.
            assertEquals(302, last.statusCode());
            return this;
        }
    }
}
