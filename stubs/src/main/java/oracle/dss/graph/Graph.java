/* Stand-in for the vendor's chart renderer (not available): holds a chart's type, titles and data rows. */
package oracle.dss.graph;

import java.util.ArrayList;
import java.util.List;

public class Graph {
    /** A chart title. */
    public static class Title {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    private final Title title = new Title();
    private final Title y1Title = new Title();
    private int graphType;
    private List data = new ArrayList();
    private int width;
    private String toolTipText;

    public Title getTitle() {
        return title;
    }

    public Title getY1Title() {
        return y1Title;
    }

    public void setGraphType(int graphType) {
        this.graphType = graphType;
    }

    /** Rows of {series, group, value}. */
    public List getTabularData() {
        return data;
    }

    public void setTabularData(List data) {
        this.data = data;
    }

    /**
     * Only the width is kept and the height is ignored in this stub, whereas a component's setSize
     * sets both width and height.
     */
    public void setSize(int width, int height) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public String getToolTipText() {
        return toolTipText;
    }

    public void setToolTipText(String toolTipText) {
        this.toolTipText = toolTipText;
    }

    public void setSeriesTooltipLabelType(int type) {
    }

    public void setGroupTooltipLabelType(int type) {
    }

    public void setMarkerTooltipType(int type) {
    }
}
