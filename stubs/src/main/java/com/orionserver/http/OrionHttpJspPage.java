/* Stand-in for the app server's JSP page base (not available): Jasper's HttpJspBase sends every request to _jspService. */
package com.orionserver.http;

import org.apache.jasper.runtime.HttpJspBase;

public abstract class OrionHttpJspPage extends HttpJspBase {
}
