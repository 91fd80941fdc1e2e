/*
 * Turns a report's output into a ThinGraph chart and formats report values for display. The chart
 * definition names report columns for its series, group and value axes. getChartColumn resolves
 * each name, possibly joined with "+", to column positions. getData then reads every result row
 * through them into (series, group, value) triples that become the graph's tabular data. The chart
 * style name picks the graph type, and helpers format interval and date values and find a report
 * parameter by name.
 */
package meltavan.util;

import java.io.Writer;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.bpel.services.common.exception.DiagnosticService;
import oracle.bpel.services.workflow.report.TaskReportConstants;
import oracle.bpel.services.workflow.report.model.AxisType;
import oracle.bpel.services.workflow.report.model.ChartType;
import oracle.bpel.services.workflow.report.model.ReportColumnType;
import oracle.bpel.services.workflow.report.model.ReportDefinitionType;
import oracle.bpel.services.workflow.report.model.ReportOutput;
import oracle.bpel.services.workflow.report.model.ReportParameterType;
import oracle.bpel.services.workflow.report.model.ReportParametersType;
import oracle.bpel.services.workflow.report.model.ResultRowCellType;
import oracle.bpel.services.workflow.report.model.ResultRowType;
import oracle.dss.graph.Graph;
import oracle.dss.thin.beans.graph.ThinGraph;

import org.exolab.castor.types.Duration;

public class ChartUtil {
	/**
	 * One or more report columns treated as one chart axis, with each column's position in a
	 * result row kept alongside in matching order.
	 */
	static class ChartColumn {
		List reportColumns;

		List reportColumnIndexes;

		ChartColumn(ReportColumnType repColumn, int index) {
			this.reportColumns = new ArrayList();
			this.reportColumnIndexes = new ArrayList();
			this.reportColumns.add(repColumn);
			this.reportColumnIndexes.add(new Integer(index));
		}

		void addChartColumn(ChartColumn chartColumn) {
			this.reportColumns.addAll(chartColumn.reportColumns);
			this.reportColumnIndexes.addAll(chartColumn.reportColumnIndexes);
		}

		/**
		 * Joins the cells at the stored positions in order, reading a null cell as nothing;
		 * columns at 1 and 3 holding "East" and null give "East".
		 */
		String resolveChartColumn(ResultRowType row) {
			String result = "";
			List rowdata = row.getResultRowCell();
			for (int i = 0; i < this.reportColumns.size(); i++) {
				int index = ((Integer) this.reportColumnIndexes.get(i)).intValue();
				ResultRowCellType cell = (ResultRowCellType) rowdata.get(index);
				String value = cell.getValue();
				result = result + (value == null ? "" : value);
			}
			return result;
		}

		/**
		 * Type and display name come from the first column only.
		 */
		String getType() {
			if (this.reportColumns.size() == 0) {
				return null;
			}

			return ((ReportColumnType) this.reportColumns.get(0)).getType();
		}

		String getDisplayName() {
			if (this.reportColumns.size() == 0) {
				return null;
			}

			return ((ReportColumnType) this.reportColumns.get(0)).getDisplayName();
		}
	}

	private static HashMap graphStyleMap = new HashMap();

	/**
	 * Style names are compared after trimming and ignoring case, so " pie " matches
	 * PIE_CHART_STYLE.
	 */
	public static String PIE_CHART_STYLE = "PIE";
	public static String RING_CHART_STYLE = "RING";
	public static String VERTICAL_BAR_STYLE = "VERTICAL_BAR";
	public static String HORIZONTAL_BAR_STYLE = "HORIZONTAL_BAR";
	public static String THREED_BAR_CHART_STYLE = "THREED_BAR";
	public static String VERTICAL_BAR_STACK_STYLE = "VERTICAL_BAR_STACK";

	// maps a chart style name to a graph type code
	private static int getGraphType(String typeStr) {

		// A missing style gets the same code as PIE, an unknown one the same code as VERTICAL_BAR.
		if (typeStr == null) {
			return 55;
		}

		if (typeStr.trim().equalsIgnoreCase(PIE_CHART_STYLE)) {
			return 55;
		} else if (typeStr.trim().equalsIgnoreCase(RING_CHART_STYLE)) {
			return 56;
		} else if (typeStr.trim().equalsIgnoreCase(VERTICAL_BAR_STYLE)) {
			return 17;
		} else if (typeStr.trim().equalsIgnoreCase(HORIZONTAL_BAR_STYLE)) {
			return 24;
		} else if (typeStr.trim().equalsIgnoreCase(THREED_BAR_CHART_STYLE)) {
			return 0;
		} else if (typeStr.trim().equalsIgnoreCase(VERTICAL_BAR_STACK_STYLE)) {
			return 18;
		} else {
			return 17;
		}

	}

	/**
	 * Pattern that date values must match in getFormattedValue; it has no AM/PM field, so hh reads
	 * a 1 to 12 hour.
	 */
	private static SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy hh:mm");

	/**
	 * Returns null when the definition, output or chart is missing, or when there are no rows
	 * with a value to chart.
	 */
	public static ThinGraph getReportChartGraph(Writer writer, ReportDefinitionType reportDef,
			ReportOutput output) {
		ThinGraph graph = null;

		if (reportDef == null || output == null) {
			return graph;
		}

		ChartType chart = reportDef.getReportOutput().getChart();
		if (chart == null) {
			return graph;
		}

		// Falls back to the report's own display name when the chart has none.
		String chartName = chart.getDisplayName();
		if (chartName == null) {
			chartName = reportDef.getDisplayName();
		}

		int graphType = getGraphType(chart.getChartType());

		graph = new ThinGraph();

		// getData also sets the graph's Y1 title, so the graph must exist first.
		ArrayList data = getData(graph, reportDef, chart, graphType, output);
		// With no usable rows the new graph is dropped and null returned.
		if (data.size() > 0) {
			graph.setGraphType(graphType);
			graph.setTabularData(data);
			graph.setSize(200, 200);
			graph.setToolTipText(reportDef.getDisplayName());
			graph.setSeriesTooltipLabelType(0);
			graph.setGroupTooltipLabelType(0);
			graph.setMarkerTooltipType(0);
			graph.getTitle().setText(chartName);
		} else {
			return null;
		}

		return graph;
	}

	private static ArrayList getData(Graph graph, ReportDefinitionType reportDef, ChartType chart,
			int graphType, ReportOutput output) {
		ArrayList data = new ArrayList();
		List reportData = output.getReportResult().getResultRows().getResultRow();

		int numRows = reportData.size();

		AxisType series = chart.getSeries();
		AxisType group = chart.getGroup();
		AxisType value = chart.getValue();

		ChartColumn seriesChartColumn = null;
		ChartColumn groupChartColumn = null;
		ChartColumn valueChartColumn = null;

		// Series and group are optional; when missing, their slot in each triple is empty.
		if (series != null) {
			seriesChartColumn = getChartColumn(reportDef, series.getReportColumnName());
		}
		if (group != null) {
			groupChartColumn = getChartColumn(reportDef, group.getReportColumnName());
		}
		if (value != null) {
			valueChartColumn = getChartColumn(reportDef, value.getReportColumnName());
		}
		// Without a value column there is nothing to chart: no rows, so no graph.
		if (valueChartColumn == null) {
			return data;
		}

		graph.getY1Title().setText(valueChartColumn.getDisplayName());

		for (int i = 0; i < numRows; i++) {
			ResultRowType row = (ResultRowType) reportData.get(i);
			String seriesValue = "";
			String groupValue = "";
			if (seriesChartColumn != null) {
				seriesValue = seriesChartColumn.resolveChartColumn(row);
			}
			if (groupChartColumn != null) {
				groupValue = groupChartColumn.resolveChartColumn(row);
			}
			String val = valueChartColumn.resolveChartColumn(row);
			// A row whose value cell is empty has no point on the chart.
			if (val.length() == 0) {
				continue;
			}

			String type = valueChartColumn.getType();

			Object valueObject = null;
			// interval values are converted from milliseconds to minutes
			if (type != null && type.equals("INTERVAL")) {
				// For example, 90000 becomes 1.5.
				valueObject = new Double(Double.parseDouble(val) / (60 * 1000));
			} else if (val.indexOf('.') != -1) {
				// a decimal value such as "2.5" is kept as a Double, whole numbers as Integers
				valueObject = new Double(Double.parseDouble(val));
			} else {
				// A value with no dot is parsed as an int, so a non-numeric one throws
				// NumberFormatException out to the caller.
				valueObject = new Integer(Integer.parseInt(val));
			}

			// Every data row has this order: series, then group, then the value.
			Object[] rowValues = new Object[] { seriesValue, groupValue, valueObject };
			data.add(rowValues);
		}
		return data;
	}

	private static ChartColumn getChartColumn(ReportDefinitionType reportDef, String colName) {
		List reportColumns = reportDef.getReportOutput().getReportColumns().getReportColumn();
		int numColumns = 0;
		// No report columns means no chart column for any name.
		if (reportColumns == null || (numColumns = reportColumns.size()) == 0) {
			return null;
		}
		// a name like "a+b" combines several report columns
		if (colName.indexOf("+") != -1) {
			// Each part is resolved by a recursive call. The first part found becomes the base and
			// later found parts are appended. A missing part is logged only once a base exists, so
			// with "region+city" and no city column the result is region alone, while a missing
			// leading part is skipped silently.
			String[] repCols = colName.split("\\+");
			ChartColumn col = null;
			for (int j = 0; j < repCols.length; j++) {
				String column = repCols[j];
				ChartColumn newCol = getChartColumn(reportDef, column);
				if (col != null) {
					if (newCol == null) {
						String err = "Could not find column by name : " + column;
						DiagnosticService.log(3, 40000, err);
					} else {
						col.addChartColumn(newCol);
					}
				} else {
					col = newCol;
				}
			}
			return col;
		}

		// Names match exactly, case included, and the first match wins; its index is used as the
		// cell position in each result row, so cells must follow report column order.
		for (int i = 0; i < numColumns; i++) {
			ReportColumnType column = (ReportColumnType) reportColumns.get(i);
			if (column.getName().equals(colName)) {
				return new ChartColumn(column, i);
			}
		}
		return null;
	}

	public static String getFormattedValue(String type, String format, String value) {
		String ret = null;

		// Null gives an empty string; a null or unknown type returns the value unchanged.
		if (value == null)
			return "";

		ret = value;

		if (type != null) {
			if (type.equals(TaskReportConstants.OUTPUT_TYPE_INTERVAL)) {
				double diff = Double.parseDouble(value);
				// The number is truncated toward zero to an int for Duration, so "90000.7" becomes
				// 90000.
				Duration dur = new Duration((int) diff);
				ret = getIntervalString(dur);
			} else if (type.equals(TaskReportConstants.OUTPUT_TYPE_DATE)) {
				Date dateValue = null;
				try {
					// df is shared between requests and is not thread-safe
					synchronized (df) {
						dateValue = new java.sql.Date(df.parse(value).getTime());
					}
				} catch (ParseException e) {
					System.out.println("### ChartUtil:getFormattedValue: exception parsing Date");
				}
				// java.sql.Date.toString gives the yyyy-mm-dd form, so the time part is dropped;
				// an unparseable value is returned as given.
				ret = (dateValue != null) ? dateValue.toString() : value;
			}

		}

		return ret;
	}

	public static String getIntervalString(Duration dur) {
		long sec = dur.getSeconds();
		long mi = dur.getMinute();
		long hr = dur.getHour();
		long days = dur.getDay();
		long months = dur.getMonth();
		long year = dur.getYear();

		// Without days, months or years the result is in hours, minutes and seconds only.
		if (days <= 0 && months <= 0 && year <= 0) {
			return hr + " h:" + mi + " m:" + sec + " s";
		} else {
			// Months count as 30 days and years as 365: 1 month, 2 days, 3 h, 4 m, 5 s gives "32
			// d:3 h:4 m:5 s".
			days = days + 30 * months + year * 365;
			return days + " d:" + hr + " h:" + mi + " m:" + sec + " s";
		}

	}

	public static ReportParameterType getReportParameterFromDef(ReportDefinitionType reportDef,
			String paramName) {
		// Returns null for a missing definition or name, or when no parameter's name matches
		// exactly; otherwise the first match is returned.
		if (reportDef == null || paramName == null) {
			return null;
		}

		ReportParametersType reportInputs = reportDef.getReportParameters();
		List paramsList = reportInputs.getReportParameter();

		int numParams = paramsList.size();
		if (numParams == 0) {
			return null;
		} else {

			for (int i = 0; i < numParams; i++) {
				ReportParameterType param = (ReportParameterType) paramsList.get(i);
				if (param.getName().equals(paramName)) {
					return param;
				}
			}
			return null;
		}
	}
}
