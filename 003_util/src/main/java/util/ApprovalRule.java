/*
 * Holds one expense approval rule as plain fields: the rule's name and priority, an optional
 * amount test, an optional expense type, and the approval levels and title the rule assigns. The
 * constructor sets the amount and level count to -1, which marks them as not set.
 */
package util;

public class ApprovalRule 
{
    public static final String OP_GT = ">";
    public static final String OP_LT = "<";
    
    private String mRuleId;
    /**
     * Kept as a string, but ApprovalRuleUtil parses it with Integer.parseInt, so it must hold a
     * whole number such as "0" or "3".
     */
    private String mPriority;
    
    private double mExpenseAmount;
    
    private String mExpenseType;
    
    private String mApprovalTitle;
    
    private int mApprovalLevels;
    
    /**
     * Holds an operator such as OP_GT; getRuleText reads any value other than OP_GT as "less
     * than".
     */
    private String mAmountOperator;
    
    public ApprovalRule()
    {
        super();
        
        // ApprovalRuleUtil adds the amount test or the levels action only when the value is 0 or
        // more, so -1 leaves each of them out.
        mExpenseAmount = -1.0;
        mApprovalLevels = -1;
    }
    
    public void setExpenseAmount(double amount)
    {
        mExpenseAmount = amount;
    }

    public double getExpenseAmount()
    {
        return mExpenseAmount;
    }

    public void setExpenseType(String expenseType)
    {
        mExpenseType = expenseType;
    }

    public String getExpenseType()
    {
        return mExpenseType;
    }

    public void setApprovalTitle(String approvalTitle)
    {
        mApprovalTitle = approvalTitle;
    }

    public String getApprovalTitle()
    {
        return mApprovalTitle;
    }

    public void setApprovalLevels(int approvalLevels)
    {
        mApprovalLevels = approvalLevels;
    }

    public int getApprovalLevels()
    {
        return mApprovalLevels;
    }

    public void setAmountOperator(String amountOperator)
    {
        mAmountOperator = amountOperator;
    }

    public String getAmountOperator()
    {
        return mAmountOperator;
    }

    public void setRuleId(String ruleId)
    {
        mRuleId = ruleId;
    }

    public String getRuleId()
    {
        return mRuleId;
    }

    public void setPriority(String priority)
    {
        mPriority = priority;
    }

    public String getPriority()
    {
        return mPriority;
    }

}
