/* Stand-in for the vendor's chart renderer (not available): a chart for a web page. */
package oracle.dss.thin.beans.graph;

import oracle.dss.graph.Graph;

public class ThinGraph extends Graph {
}
