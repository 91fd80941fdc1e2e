/* Stand-in for the process engine's persistence service (not available): prepares values before they are written. */
package com.collaxa.cube.engine.core;

import com.collaxa.cube.engine.ICubeContext;

public interface IPersistenceService {
    void prepareToMarshall(Class type, Object value, ICubeContext context) throws Exception;
}
