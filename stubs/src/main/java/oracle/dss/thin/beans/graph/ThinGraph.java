/* Stand-in for the vendor's chart renderer (not available): a chart for a web page, drawn as a plain HTML table of its data with a bar a row. */
package oracle.dss.thin.beans.graph;

import java.util.List;

import oracle.dss.graph.Graph;

public class ThinGraph extends Graph {
    /** The chart as an HTML table: title, then a row per data row with its series, group, value and a bar as long as the value. */
    public String toHTML() {
        List data = getTabularData();
        double max = 0;
        for (Object row : data) {
            max = Math.max(max, ((Number) ((Object[]) row)[2]).doubleValue());
        }
        StringBuilder html = new StringBuilder("<TABLE CLASS=\"chart\" TITLE=\"").append(escape(getToolTipText()))
            .append("\"><CAPTION>").append(escape(getTitle().getText())).append("</CAPTION>\n<TR><TH></TH><TH></TH><TH>")
            .append(escape(getY1Title().getText())).append("</TH><TH></TH></TR>\n");
        for (Object row : data) {
            Object[] cells = (Object[]) row;
            double value = ((Number) cells[2]).doubleValue();
            long width = max <= 0 ? 0 : Math.round(value * getWidth() / max);
            html.append("<TR><TD>").append(escape(cells[0])).append("</TD><TD>").append(escape(cells[1]))
                .append("</TD><TD ALIGN=\"RIGHT\">").append(cells[2] instanceof Double ? String.format("%.1f", value) : cells[2])
                .append("</TD><TD><DIV CLASS=\"chartBar\" STYLE=\"width:").append(width).append("px\">&nbsp;</DIV></TD></TR>\n");
        }
        return html.append("</TABLE>").toString();
    }

    private static String escape(Object text) {
        return text == null ? "" : text.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;");
    }
}
