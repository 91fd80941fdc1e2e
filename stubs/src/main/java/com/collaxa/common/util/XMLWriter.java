/* Stand-in for the process engine's XML writer helpers (not available): closes an element. */
package com.collaxa.common.util;

import java.io.IOException;
import java.io.Writer;

public class XMLWriter {
    public static void closeNode(Writer out, String tag) throws IOException {
        out.write("</" + tag + ">");
    }
}
