/* Stand-in for the process engine's schema metadata (not available): what a generated type declares about itself. */
package com.collaxa.cube.xml.schema;

import java.util.Map;

import javax.xml.namespace.QName;

public interface IXMLSchemaDescriptor {
    Class getInterface();

    Class getDefaultImpl();

    QName getQName();

    QName getBaseQName();

    boolean isSimpleContent();

    boolean isRestriction();

    Map getRestrictions();

    ElementInfo[] getElementInfos();
}
