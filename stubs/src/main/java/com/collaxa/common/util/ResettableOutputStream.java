/* Stand-in for the process engine's utilities (not available): an in-memory output stream that can be reused. */
package com.collaxa.common.util;

import com.collaxa.common.recycle.Recyclable;

import java.io.ByteArrayOutputStream;

public class ResettableOutputStream extends ByteArrayOutputStream implements Recyclable {
}
