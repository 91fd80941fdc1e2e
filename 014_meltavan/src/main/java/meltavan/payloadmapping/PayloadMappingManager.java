package meltavan.payloadmapping;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import oracle.bpel.services.workflow.WorkflowException;
import oracle.bpel.services.workflow.metadata.ITaskMetadataService;
import oracle.bpel.services.workflow.metadata.config.model.MessageAttributeType;
import oracle.bpel.services.workflow.metadata.config.model.PayloadType;
import oracle.bpel.services.workflow.metadata.taskdefinition.model.TaskDefinition;
import oracle.bpel.services.workflow.runtimeconfig.IRuntimeConfigService;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabelType;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabelUsageList;
import oracle.bpel.services.workflow.runtimeconfig.model.AttributeLabelUsages;
import oracle.bpel.services.workflow.runtimeconfig.model.PayloadMappingsList;
import oracle.bpel.services.workflow.verification.IWorkflowContext;
import oracle.bpel.services.workflow.worklist.servlet.SessionStore;

import meltavan.util.HTMLFormatter;

/**
 * Manages payload mappings and attribute labels, kept in the session
 */
public class PayloadMappingManager implements Serializable
{
    /**
     * Unique key for data member in the HttpSession
     */
    private static final String sSessKey = "payloadMappingMgr";

    // Label data types
    public static final String DATATYPE_text = "Text";
    public static final String DATATYPE_number = "Number";
    public static final String DATATYPE_date = "Date";
    public static final String DATATYPE_form = "Form";
    public static final String DATATYPE_url = "Url";
    public static final String DATATYPE_all = "All";

    /**
     * The array excludes DATATYPE_all. getAllUsages recognises this default by reference identity,
     * so a copy with the same five entries does not count as the default.
     */
    public static final String[] DATATYPE_alltypes = { DATATYPE_text, DATATYPE_number, DATATYPE_date, DATATYPE_form,
            DATATYPE_url };

    // Services used for query interface
    IRuntimeConfigService mConfigSvc;

    ITaskMetadataService mMetaDataSvc;

    IWorkflowContext mCtx;

    // Specifies if the mappings should be editable
    boolean mSelectionAllowed;

    // Specifies if deletion of a label should be allowed
    boolean mLabelDeletionAllowed;

    // Which datatypes are allowed for selection
    String[] mAllowableTypes = DATATYPE_alltypes;

    String mTaskTypeId;

    /*
     * Constructs object Params configSvc IRuntimeConfigService instance.
     * metaDataSvc ITaskMetadataService instance. ctx IWorkflowContext instance.
     */
    public PayloadMappingManager(IRuntimeConfigService configSvc, ITaskMetadataService metaDataSvc, IWorkflowContext ctx)
    {
        mConfigSvc = configSvc;
        mMetaDataSvc = metaDataSvc;
        mCtx = ctx;
    }

    /*
     * Set the allowLabelDeletion attribute.
     */
    public void setLabelDeletionAllowed(boolean labelDeletionAllowed)
    {
        mLabelDeletionAllowed = labelDeletionAllowed;
    }

    /*
     * Returns the condition enabling deletion of the labels.
     */
    public boolean getLabelDeletionAllowed()
    {
        return mLabelDeletionAllowed;
    }

    /*
     * Set the allowSelection attribute.
     */
    public void setSelectionAllowed(boolean selectionAllowed)
    {
        mSelectionAllowed = selectionAllowed;
    }

    /*
     * Returns the condition enabling mapping on the page.
     */
    public boolean isSelectionAllowed()
    {
        return mSelectionAllowed;
    }

    /*
     * Set the label data types that can be used for mappings.
     */
    public void setAllowableTypes(String[] allowableTypes)
    {
        mAllowableTypes = allowableTypes;
    }

    /*
     * Returns the label data types that can be used for mappings.
     */
    public String[] getAllowableTypes()
    {
        return mAllowableTypes;
    }

    /*
     * Sets the selected task type id after checking that its definition exists.
     */
    public void setTaskTypeId(String ttId) throws WorkflowException
    {
        // The result is discarded. The call is made only so that an unknown id fails with an
        // exception, in which case mTaskTypeId keeps its previous value.
        mMetaDataSvc.getTaskDefinitionById(mCtx, ttId); // Just to test the id
        mTaskTypeId = ttId;
    }

    /*
     * Returns the selected task type id
     */
    public String getTaskTypeId()
    {
        return mTaskTypeId;
    }

    /*
     * Loads the task definition for the mTaskType.
     * 
     * Return: List of MessageAttributeType objects of the PayloadType
     * definition whose attribute type is SIMPLE_TYPE.
     */
    public List getSimplePayloadAttributes() throws WorkflowException
    {
        TaskDefinition taskDef = mMetaDataSvc.getTaskDefinitionById(mCtx, mTaskTypeId);
        PayloadType payload = taskDef.getWorkflowConfiguration().getPayload();
        if (payload == null || payload.getMessageAttribute() == null)
        {
            return null;
        }

        // The attributes are copied so that the removals below change only this copy, not the task
        // definition's own list.
        List attsList = new ArrayList(payload.getMessageAttribute());
        Iterator iter = attsList.iterator();
        while (iter.hasNext())
        {
            MessageAttributeType att = (MessageAttributeType) iter.next();
            // Only an exact "SIMPLE_TYPE" match is kept. The returned list may be empty.
            if (!att.getAttributeType().equals("SIMPLE_TYPE"))
            {
                iter.remove(); // Remove others
            }
        }
        return attsList;
    }

    /*
     * Returns a list of PayloadMapping objects associated with the task type id
     * set via setTaskTypeId() method call.
     */
    public PayloadMappingsList getPayloadMappings() throws WorkflowException
    {
        // With no task type selected, no service call is made and callers get null.
        if (mTaskTypeId == null)
        {
            return null;
        }

        return mConfigSvc.getWorkflowPayloadMappings(mCtx, mTaskTypeId);
    }

    /*
     * Returns the list of AttributeLabelUsages that include payload usage
     * mappings per label for label types specified previously.
     */
    public AttributeLabelUsageList getAllUsages() throws WorkflowException
    {
        return getAllUsages(mAllowableTypes);
    }

    /*
     * Returns the list of AttributeLabelUsages that include payload usage
     * mappings per label for specified label types.
     */
    public AttributeLabelUsageList getAllUsages(String[] allowableTypes) throws WorkflowException
    {
        // Identity comparison, not content comparison. Null or the default array makes one query
        // with a null type, covering all label types. Any other array makes one query per entry.
        if (allowableTypes == null || allowableTypes == DATATYPE_alltypes) // If it's the default one
        {
            return mConfigSvc.getAttributeLabelUsages(mCtx, null);
        }

        // An empty array skips the loop, so null is returned.
        AttributeLabelUsageList retVal = null;
        for (int i = 0; i < allowableTypes.length; i++)
        {
            AttributeLabelUsageList usages = mConfigSvc.getAttributeLabelUsages(mCtx, allowableTypes[i]);
            if (retVal == null)
            {
                // The first result object is reused as the accumulator. Later results are appended
                // into that object's own list.
                retVal = usages;
            }
            else
            {
                retVal.getAttributeLabelUsages().addAll(usages.getAttributeLabelUsages());
            }
        }
        return retVal;
    }

    /**
     * Reads the web request data and applies it.
     */
    public boolean handleRequest(HttpServletRequest request) throws WorkflowException
    {
        // Returning true means only that this form was submitted, whether or not a label was
        // deleted.
        String formSubmit = request.getParameter("payloadMappingSubmit");

        if (formSubmit != null) // This form has just been submitted
        {
            // The submitted name is HTML-escaped before the comparison, so it is matched against
            // stored names in escaped form.
            String labelName = HTMLFormatter.escapeHTMLTags(request.getParameter("labelName"));
            // Labels of every type are searched, regardless of mAllowableTypes.
            List usgList = mConfigSvc.getAttributeLabelUsages(mCtx, null).getAttributeLabelUsages();

            int numTotalLabels = usgList.size();
            for (int j = 0; j < numTotalLabels; j++)
            {
                AttributeLabelType labelType = ((AttributeLabelUsages) usgList.get(j)).getLabel();
                if (labelType.getLabelName().equals(labelName))
                {
                    mConfigSvc.deleteAttributeLabel(mCtx, labelType.getId());
                    // Only the first label with a matching name is deleted.
                    break;
                }
            }
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * Adds this instance into the HttpSessionStorage
     */
    public void addToSession(SessionStore store)
    {
        // One instance per session under a fixed key. Adding again replaces the stored instance.
        store.set(sSessKey, this);
    }

    /**
     * Returns instance of this class stored in the HttpSessionStorage
     */
    public static PayloadMappingManager getFromSession(SessionStore store)
    {
        return (PayloadMappingManager) store.get(sSessKey);
    }

    /**
     * Removes and returns instance of this class stored in the HttpSessionStorage
     */
    public static PayloadMappingManager removeFromSession(SessionStore store)
    {
        // The instance is read before the key is removed, so the caller still receives it.
        PayloadMappingManager manager = getFromSession(store);
        store.remove(sSessKey);
        return manager;
    }

}
