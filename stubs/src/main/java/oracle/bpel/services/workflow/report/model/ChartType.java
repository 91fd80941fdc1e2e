/* Stand-in for the process engine's workflow services (not available): report model, a plain data holder. */
package oracle.bpel.services.workflow.report.model;

import java.io.Serializable;

public class ChartType implements Serializable {
    private String displayName;
    private String chartType;
    private AxisType series;
    private AxisType group;
    private AxisType value;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getChartType() {
        return chartType;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public AxisType getSeries() {
        return series;
    }

    public void setSeries(AxisType series) {
        this.series = series;
    }

    public AxisType getGroup() {
        return group;
    }

    public void setGroup(AxisType group) {
        this.group = group;
    }

    public AxisType getValue() {
        return value;
    }

    public void setValue(AxisType value) {
        this.value = value;
    }
}
