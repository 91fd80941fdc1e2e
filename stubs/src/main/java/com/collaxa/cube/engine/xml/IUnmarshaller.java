/* Stand-in for the process engine's XML binding (not available): a generated reader of a structure. */
package com.collaxa.cube.engine.xml;

import com.collaxa.cube.engine.ICubeContext;

import javax.xml.namespace.QName;

import org.w3c.dom.Node;

public interface IUnmarshaller {
    Object create(QName type, Node source, ICubeContext context) throws Exception;
}
