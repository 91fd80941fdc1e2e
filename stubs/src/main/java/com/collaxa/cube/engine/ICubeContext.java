/* Stand-in for the process engine's execution context (not available): only passed around. */
package com.collaxa.cube.engine;

public interface ICubeContext {
}
