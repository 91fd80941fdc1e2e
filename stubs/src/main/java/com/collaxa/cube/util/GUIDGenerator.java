/* Stand-in for the process engine's utilities (not available): unique ids. */
package com.collaxa.cube.util;

import java.util.UUID;

public class GUIDGenerator {
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
