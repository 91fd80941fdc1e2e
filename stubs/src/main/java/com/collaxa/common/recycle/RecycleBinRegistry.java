/* Stand-in for the process engine's object pool (not available): the one shared pool. */
package com.collaxa.common.recycle;

public class RecycleBinRegistry {
    private static final RecycleBin INSTANCE = new RecycleBin();

    public static RecycleBin getInstance() {
        return INSTANCE;
    }
}
