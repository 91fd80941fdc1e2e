/* Stand-in for the process engine's object pool (not available): an object that can be reset for reuse. */
package com.collaxa.common.recycle;

public interface Recyclable {
    void reset();
}
