/* Stand-in for the process engine's constants (not available): the line separator its XML writers use. */
package com.collaxa.cube;

public interface CubeDefs {
    String LINE_separator = "\n";
}
