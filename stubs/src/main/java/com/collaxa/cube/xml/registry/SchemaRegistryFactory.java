/* Stand-in for the process engine's schema registry lookup (not available): one shared registry. */
package com.collaxa.cube.xml.registry;

public class SchemaRegistryFactory {
    private static SchemaRegistry registry;

    public static synchronized SchemaRegistry getSchemaRegistry() {
        if (registry == null) {
            registry = new SchemaRegistry();
        }
        return registry;
    }
}
