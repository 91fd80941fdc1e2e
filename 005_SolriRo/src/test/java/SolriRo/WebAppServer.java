/*
 * Runs the worklist web application from src/main/webapp in Jetty at /worklist on a loopback port
 * chosen by the system, at most once per JVM. It also supplies a Browser for tests to talk to it.
 * start stores the root URL in base, which Browser prepends to every path, so start must run
 * before any Browser call. Browser.login fetches the login form to open a session and copy its
 * hidden fields, then posts them with the credentials. get and post send Accept-Language en, so
 * pages render the English messages the tests match.
 */
package SolriRo;

import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;

/** The web application in Jetty on a free port of 127.0.0.1, and a browser-like client with its own cookies. */
class WebAppServer {
  private static Server server;
  static String base;

  static synchronized void start() throws Exception {
    // Later calls return at once, so every test class shares one server and its state.
    if (server != null) {
      return;
    }
    server = new Server();
    ServerConnector connector = new ServerConnector(server);
    connector.setHost("127.0.0.1");
    connector.setPort(0);
    server.addConnector(connector);
    WebAppContext context = new WebAppContext("src/main/webapp", "/worklist");
    // Only these three configurations are applied: WEB-INF setup, web.xml, and annotation
    // scanning, which also runs the servlet container initializers.
    context.setConfigurations(new Configuration[] {
        new WebInfConfiguration(), new WebXmlConfiguration(), new AnnotationConfiguration() });
    // Parent-first loading makes the webapp use the classes on the test class path.
    context.setParentLoaderPriority(true);
    server.setHandler(context);
    server.start();
    base = "http://127.0.0.1:" + connector.getLocalPort() + "/worklist/";
  }

  /** One user's browser: keeps the session cookie, does not follow redirects. */
  static class Browser {
    /**
     * Each Browser has its own CookieManager, so different users' sessions stay apart. Redirects
     * are never followed, so tests can read Location headers.
     */
    final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager())
        .followRedirects(HttpClient.Redirect.NEVER).build();

    HttpResponse<String> get(String path) throws IOException, InterruptedException {
      return client.send(HttpRequest.newBuilder(URI.create(base + path)).header("Accept-Language", "en").build(),
          HttpResponse.BodyHandlers.ofString());
    }

    HttpResponse<String> post(String path, String... namesAndValues) throws IOException, InterruptedException {
      StringBuilder form = new StringBuilder();
      // Names and values alternate, and only the values are encoded, so names must already be
      // URL-safe. For example, ("a", "x y") gives "a=x+y". An odd count throws on the last name.
      for (int i = 0; i < namesAndValues.length; i += 2) {
        form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
            .append(URLEncoder.encode(namesAndValues[i + 1], StandardCharsets.UTF_8));
      }
      return client.send(HttpRequest.newBuilder(URI.create(base + path))
          .header("Content-Type", "application/x-www-form-urlencoded").header("Accept-Language", "en")
          .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build(), HttpResponse.BodyHandlers.ofString());
    }

    /** Shows the login form (which opens the session), then posts it as rendered; answers the redirect's target. */
    String login(String user, String password) throws IOException, InterruptedException {
      List<String> fields = new ArrayList<>();
      // The pattern depends on the attribute order type, name, value. Hidden fields written in any
      // other order are not copied.
      Matcher hidden = Pattern.compile("type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(get("Login").body());
      while (hidden.find()) {
        fields.addAll(List.of(hidden.group(1), hidden.group(2)));
      }
      fields.addAll(List.of("user", user, "password", password));
      // Returns null when the login post answers without a Location header.
      return post("Login", fields.toArray(new String[0])).headers().firstValue("Location").orElse(null);
    }
  }
}
