/* Stand-in for the process engine's utilities (not available): deflate compression of streams. */
package com.collaxa.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class CXCompressUtils {
    public static void compressStream(InputStream in, OutputStream out) throws IOException {
        DeflaterOutputStream deflater = new DeflaterOutputStream(out);
        in.transferTo(deflater);
        deflater.finish();
    }

    /** The inverse of compressStream: reads the original bytes from compressed. */
    public static InputStream uncompressStream(InputStream compressed) {
        return new InflaterInputStream(compressed);
    }
}
