/* Stand-in for the process engine's schema metadata (not available): describes one element of a structure. */
package com.collaxa.cube.xml.schema;

public class ElementInfo {
    private final String name;
    private final String namespace;
    private final String typeName;
    private final Class javaClass;
    private final boolean attribute;
    private final boolean optional;

    public ElementInfo(String name, String namespace, String typeName, Class javaClass,
                       boolean attribute, boolean optional) {
        this.name = name;
        this.namespace = namespace;
        this.typeName = typeName;
        this.javaClass = javaClass;
        this.attribute = attribute;
        this.optional = optional;
    }
}
