/*
 * Turns the payload-mapping data held by a PayloadMappingManager into Javascript statements
 * written to a Writer, which build a client-side gMgr object of labels, their usages and, when a
 * task type id is given, the simple payload attributes that can be mapped. When taskTypeId is
 * null, every label usage for the manager's allowable types is written. Otherwise the task type's
 * own mappings are turned into one usage per label, and its simple attributes follow. XML schema
 * type names are reduced to one of four derived types through a static lookup table filled once at
 * class load. Nothing is written if the writer or the manager is null.
 */
package meltavan.payloadmapping;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.metadata.config.model.MessageAttributeType;
import oracle.bpel.services.workflow.runtimeconfig.impl.RuntimeConfigUtil;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabelType;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabelUsageList;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabelUsages;
import oracle.bpel.services.workflow.runtimeconfig.model.LabelUsageType;
import oracle.bpel.services.workflow.runtimeconfig.model.PayloadMapping;
import oracle.bpel.services.workflow.runtimeconfig.model.PayloadMappingsList;

/*
 * Utilities used when working with payload mappings
 */
public class PayloadMappingUtil
{
    /**
     * Maps the local part of an XML schema type name to a SIMPLETYPE code; names absent from it
     * come out as "string" in getDerivedType.
     */
    private static HashMap xmlToSimpleTypeMap = new HashMap();

    private static final Integer SIMPLETYPE_number = new Integer(0);
    private static final Integer SIMPLETYPE_date = new Integer(1);
    private static final Integer SIMPLETYPE_string = new Integer(2);
    private static final Integer SIMPLETYPE_uri = new Integer(3);

    /**
     * Runs once at class load; types not listed here, such as "string" or "boolean", have no entry
     * and so map to "string".
     */
    static
    {
        xmlToSimpleTypeMap.put("date", SIMPLETYPE_date);
        xmlToSimpleTypeMap.put("dateTime", SIMPLETYPE_date);

        Integer numeric = SIMPLETYPE_number;
        xmlToSimpleTypeMap.put("float", numeric);
        xmlToSimpleTypeMap.put("double", numeric);
        xmlToSimpleTypeMap.put("decimal", numeric);
        xmlToSimpleTypeMap.put("integer", numeric);
        xmlToSimpleTypeMap.put("nonPositiveInteger", numeric);
        xmlToSimpleTypeMap.put("negativeInteger", numeric);
        xmlToSimpleTypeMap.put("long", numeric);
        xmlToSimpleTypeMap.put("int", numeric);
        xmlToSimpleTypeMap.put("short", numeric);
        xmlToSimpleTypeMap.put("byte", numeric);
        xmlToSimpleTypeMap.put("nonNegativeInteger", numeric);
        xmlToSimpleTypeMap.put("unsignedLong", numeric);
        xmlToSimpleTypeMap.put("unsignedInt", numeric);
        xmlToSimpleTypeMap.put("unsignedShort", numeric);
        xmlToSimpleTypeMap.put("unsignedByte", numeric);
        xmlToSimpleTypeMap.put("positiveInteger", numeric);

        xmlToSimpleTypeMap.put("anyURI", SIMPLETYPE_uri);
    }

    /**
     * Strips any namespace prefix, then looks the local name up in the table. Examples: "xsd:int"
     * gives local "int", SIMPLETYPE_number, and so "decimal"; "xs:dateTime" gives "date";
     * "xsd:boolean" has no entry and gives "string". A null type throws NullPointerException at
     * indexOf.
     */
    public static String getDerivedType(String type)
    {
        String localName = type;
        int idx = type.indexOf(':');
        // idx > 0 leaves a name with a leading colon unchanged, so ":int" is looked up as ":int"
        // and yields "string".
        if (idx > 0)
        {
            localName = type.substring(idx + 1);
        }

        Integer datatype = (Integer) xmlToSimpleTypeMap.get(localName);
        if (datatype == null)
        {
            return "string";
        }

        if (datatype.equals(SIMPLETYPE_date))
        {
            return "date";
        }

        if (datatype.equals(SIMPLETYPE_number))
        {
            return "decimal";
        }

        if (datatype.equals(SIMPLETYPE_uri))
        {
            return "anyURI";
        }

        // Reached only for a code with no branch above, such as SIMPLETYPE_string, which the table
        // never holds.
        return "string";
    }

    /**
     * Escapes a value for use inside a single-quoted Javascript string literal.
     */
    private static String escapeJs(String s)
    {
        if (s == null)
        {
            return null;
        }
        // Backslashes are escaped first so those added for quotes and line breaks are not doubled;
        // "<" becomes \x3C so a value cannot close an enclosing script tag. Example: it's becomes
        // it\'s.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n")
                .replace("<", "\\x3C");
    }

    /**
     * Converts the payloadMappingsList to list of AttributeLabelUsages
     */
    private static List getAttrLabelUsagesFromPayloadMapping(PayloadMappingsList mappingsList) throws WorkflowException
    {
        // A null result means no usages, so the caller writes only the gMgr creation line.
        if (mappingsList == null || mappingsList.getPayloadMapping() == null)
        {
            return null;
        }

        ArrayList retVal = new ArrayList();
        Iterator iter = mappingsList.getPayloadMapping().iterator();
        while (iter.hasNext())
        {
            PayloadMapping mapping = (PayloadMapping) iter.next();

            // Each mapping gets its own AttributeLabelUsages holding exactly one usage, so a label
            // mapped to two attributes appears twice in the result.
            AttributeLabelUsages labelUsages = RuntimeConfigUtil.getFactory().createAttributeLabelUsages();

            labelUsages.setLabel(mapping.getLabel());

            LabelUsageType usage = RuntimeConfigUtil.getFactory().createLabelUsageType();
            String wfId = mapping.getWorkflowId();
            usage.setWorkflowId(wfId);
            // A mapping carries only its task type's id, which the script shows as its name.
            usage.setWorkflowName(wfId);
            usage.setPayloadAttribute(mapping.getPayloadAttribute());

            labelUsages.getUsage().add(usage);

            retVal.add(labelUsages);
        }
        return retVal;
    }

    /*
     * Adds the Javascript for the Payload Mapping Manager to the IO stream.
     */
    public static void addJavascriptPayloadMappingMgr(String taskTypeId, PayloadMappingManager mappingMgr, Writer writer)
            throws WorkflowException
    {
        if (writer == null)
            return;

        if (mappingMgr == null)
            return;

        PrintWriter out = new PrintWriter(writer);

        List usages = null;
        if (taskTypeId == null) // Payload mapping is not editable
        {
            // getAllUsages filters by the manager's allowable types and may return null.
            AttributeLabelUsageList usgList = mappingMgr.getAllUsages();
            if (usgList != null)
            {
                usages = usgList.getAttributeLabelUsages();
            }
        }
        else
        // Editable
        {
            // Reads the mappings for the task type id stored in the manager, not for the
            // taskTypeId argument, which here only chooses the branch.
            usages = getAttrLabelUsagesFromPayloadMapping(mappingMgr.getPayloadMappings());
        }

        // Must come first, since every later addMapping and addPayloadAttr statement calls gMgr.
        out.println("gMgr = new PayloadMappingManager();");

        int numUsages = (usages == null) ? 0 : usages.size();
        for (int i = 0; i < numUsages; i++)
        {
            AttributeLabelUsages usage = (AttributeLabelUsages) usages.get(i);
            AttributeLabelType label = usage.getLabel();

            out.print("gMgr.addMapping( new PayloadMapping( ");
            // Only the label name is escaped; the data type and task attribute are written as
            // returned.
            out.print("new Label('" + escapeJs(label.getLabelName()) + "', '" +
                    label.getDataType() + "', '" + label.getTaskAttribute() + "'), ");
            out.print("new Array(");

            List mappingList = usage.getUsage();
            int numMappings = (mappingList == null) ? 0 : mappingList.size();
            for (int j = 0; j < numMappings; j++)
            {
                LabelUsageType mapping = (LabelUsageType) mappingList.get(j);
                // Commas separate the usages so they become the Array constructor's arguments; an
                // empty usage list writes new Array().
                if (j > 0)
                {
                    out.print(", ");
                }
                out.print("new Usage('" + escapeJs(mapping.getWorkflowName()) + "', '"
                        + escapeJs(mapping.getPayloadAttribute()) + "')");
            }
            out.println(") ) ); "); // Terminate new Array, PayloadMapping and addMapping method call
        }

        // taskTypeId == null means that the mapping is NOT editable ! So, there's
        // no need to provide available choices...
        if (taskTypeId != null)
        {
            // Only SIMPLE_TYPE attributes are offered, each written with its schema type reduced
            // by getDerivedType.
            List payloadAtts = mappingMgr.getSimplePayloadAttributes();
            if (payloadAtts != null)
            {
                Iterator iter = payloadAtts.iterator();
                while (iter.hasNext())
                {
                    MessageAttributeType attType = (MessageAttributeType) iter.next();
                    out.print("gMgr.addPayloadAttr( new PayloadAttribute( '");
                    out.print(escapeJs(attType.getName()));
                    out.print("', '");
                    out.print(getDerivedType(attType.getType()));
                    out.println("' ) );");
                }
            }

        }

    }

}
