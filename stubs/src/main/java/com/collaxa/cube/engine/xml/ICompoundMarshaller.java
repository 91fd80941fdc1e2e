/* Stand-in for the process engine's XML binding (not available): a generated marshaller of a structure. */
package com.collaxa.cube.engine.xml;

import com.collaxa.common.util.CXNSStack;
import com.collaxa.cube.engine.ICubeContext;

import java.io.Writer;
import java.util.HashMap;

public interface ICompoundMarshaller {
    void prepareToMarshall(Object value, ICubeContext context) throws Exception;

    void marshall(Class javaTypeClass, Object value, Object rootTag, HashMap schemaObjects,
                  Writer outputStream, CXNSStack namespaces, ICubeContext context) throws Exception;
}
