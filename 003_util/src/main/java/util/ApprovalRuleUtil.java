package util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.rules.sdk.dictionary.RuleDictionary;
import oracle.rules.sdk.editor.ruleset.Action;
import oracle.rules.sdk.editor.ruleset.Expression;
import oracle.rules.sdk.editor.ruleset.Pattern;
import oracle.rules.sdk.editor.ruleset.Rule;
import oracle.rules.sdk.editor.ruleset.RuleEditorSDKException;
import oracle.rules.sdk.editor.ruleset.RuleSet;
import oracle.rules.sdk.editor.ruleset.SimpleTest;
import oracle.rules.sdk.exception.RepositoryException;
import oracle.rules.sdk.repository.RepositoryManager;
import oracle.rules.sdk.repository.RuleRepository;

/**
 * Reads and edits the ExpenseApprovalLevels rule set in a jar repository and converts between
 * repository rules and ApprovalRule objects. Every edit saves the whole dictionary.
 */
public class ApprovalRuleUtil
{
    private final static List sExpenseTypes = new ArrayList();
    private final static List sTitles = new ArrayList();
    private final static String sRepositoryPath;
    
    private static final String DICT_NAME = "ExpenseRequest";
    private static final String RULESET_NAME = "ExpenseApprovalLevels";
    
    private static RuleRepository sRepos = null;
    private static RuleDictionary sDictionary = null;
    
    static
    {
        sRepositoryPath = System.getProperty("orabpel.home") + "/system/appserver/oc4j/j2ee/home" +
                "/applications/rules_default_ExpenseRequest_1_0_DecisionService" +
                "/DecisionService-web/WEB-INF/repository/ExpenseRequestRules";
                
        sExpenseTypes.add("travel");
        sExpenseTypes.add("accomodation");
        sExpenseTypes.add("entertaining");
        sExpenseTypes.add("computerHardware");
        sExpenseTypes.add("computerSoftware");
        sExpenseTypes.add("training");
        
        sTitles.add("Manager1");
        sTitles.add("Manager2");
        sTitles.add("Manager3");
        sTitles.add("Director");
        sTitles.add("Vice President");
        sTitles.add("CEO");
        
        // A failed load is only printed, so the class still initializes with sRepos and
        // sDictionary left null.
        try
        {
            loadDictionary();
        }
        catch(RepositoryException e)
        {
            System.out.println("WARNING! Failed to load rule dictionary!");
            e.printStackTrace();
        }
    }
    
    private static void loadDictionary()
        throws RepositoryException
    {
        sRepos = RepositoryManager.getJarRepository(sRepositoryPath);
        sDictionary = sRepos.loadDictionary(DICT_NAME);
    }

    /**
     * Builds one rule from appRule and saves the dictionary. An amount or levels value below zero,
     * or a null or empty type or title, leaves out its test or action. The retract action is
     * always added.
     */
    public static void createRule(ApprovalRule appRule)
        throws Exception
    {
        RuleSet ruleSet = getRuleSet();

        // Add a rule...
        Rule reposRule = ruleSet.getRuleTable().add();
        
        // Set the rule name & priority...
        reposRule.setName(appRule.getRuleId());
        reposRule.setPriority(appRule.getPriority());
        
        // Add two pattern clauses, one per fact type...
        // 1) request (ExpenseRequestType)
        // 2) approvals (ExpenseApprovalChainType)
        
        // Request pattern...
        Pattern requestPattern = reposRule.getPatternTable().add();

        // Set the fact type...
        requestPattern.setFactType("ExpenseRequestType");
        // The variable names request and approvals must match the prefixes in the test and action
        // expressions below and the retract target.
        requestPattern.setVariable("request");
        
        // Approval chain pattern...
        Pattern approvalsPattern = 
            reposRule.getPatternTable().add();
        
        approvalsPattern.setFactType("ExpenseApprovalChainType");
        approvalsPattern.setVariable("approvals");
        
        // The amount is written with String.valueOf(double), so 500 becomes 500.0, which
        // getApprovalRuleFromReposRule reads back with Double.parseDouble.
        if (appRule.getExpenseAmount() >= 0)
        {
            // Add a simpletest to the first pattern clause...
            SimpleTest amountTest = requestPattern.getSimpleTestTable().add();
            
            // Set the left-hand expression with an attribute name...
            amountTest.getLeft().setSingleTermValue("request.amount");
            
            amountTest.setOperator(appRule.getAmountOperator());
    
            // Set the right-hand side of the expression with a literal value...
            amountTest.getRight().getAdvancedExpression().setValue(
                String.valueOf(appRule.getExpenseAmount()));
        }
        
        String expenseType = appRule.getExpenseType();
        
        if (expenseType != null && expenseType.length() > 0)
        {
            // Add a simpletest to the first pattern clause...
            SimpleTest categoryTest = requestPattern.getSimpleTestTable().add();
            
            // Set the left-hand expression with an attribute name...
            categoryTest.getLeft().setSingleTermValue("request.expenseCategory");
            
            // The type is stored wrapped in double quotes, and extractSDKStringValue strips them
            // again on read.
            categoryTest.setOperator("==");
    
            // Set the right-hand side of the expression with a literal value...
            categoryTest.getRight().getAdvancedExpression().setValue(
                "\"" + expenseType + "\"");
        }
        
        /* Add an action that will set the numberOfLevels attribute in the 
           ExpenseApprovalChainType object to an integer value.
           ie: approvals.numberOfLevels = <integerValue> */
        
        int numLevels = appRule.getApprovalLevels();
        
        if (numLevels >= 0)
        {
            // Add the action to the rule...
            Action levelsAction = reposRule.getActionTable().add();
            
            // Set the action to Assign...
            levelsAction.setForm("Assign");
            
            // Set the assignment to 'approvals.numberOfLevels'...
            levelsAction.setTarget("approvals.numberOfLevels");
            
            // Set the right-hand side value to the integer value...
            levelsAction.getExpression(0).getAdvancedExpression().
                setValue(String.valueOf(numLevels));
        }
        
        /* Add an action that will set the highestTitle attribute in the 
           ExpenseApprovalChainType object to an string value.
           ie: approvals.highestTitle = "<stringValue>" */
        
        String apprTitle = appRule.getApprovalTitle();
        
        if (apprTitle!= null && apprTitle.length() > 0)
        {
            // Add the action to the rule...
            Action titleAction = reposRule.getActionTable().add();
            
            // Set the action to Assign...
            titleAction.setForm("Assign");
            
            // Set the assignment to 'approvals.highestTitle'...
            titleAction.setTarget("approvals.highestTitle");
            
            // Set the right-hand side value to a quoted string value...
            titleAction.getExpression(0).getAdvancedExpression().
                setValue("\"" + apprTitle + "\"");
        }
        
        // Add an action that will retract the matched request.
        // ie: then Retract(request)
        
        Action retractAction = reposRule.getActionTable().add();
        
        retractAction.setForm("Retract");
        
        retractAction.setTarget("request");
        
        // Save the rule set...
        saveRuleSet(ruleSet);
    }
    
    public static void deleteRule(String ruleId) 
        throws Exception
    {
        RuleSet ruleSet = getRuleSet(); 
    
        // Get the rule from the rule table...
        Rule rule = ruleSet.getRuleByName(ruleId);
        
        // delete the rule via its ID.
        ruleSet.getRuleTable().remove(rule.getID());
        
        // The rules above it move down one, so priorities keep running 0 to n-1.
        Rule[] rules = ruleSet.getRuleTable().getRules();
        for (int i = 0; i < rules.length; i++)
        {
            int priority = Integer.parseInt(rules[i].getPriority());
            if (priority > Integer.parseInt(rule.getPriority()))
            {
                rules[i].setPriority(String.valueOf(priority - 1));
            }
        }
        
        // Save the rule set...
        saveRuleSet(ruleSet);
    }
    
    /**
     * Returns rules ordered highest priority first, and every priority must parse as an integer.
     * For example, priorities 2, 0, 1 come back as 2, 1, 0. If two rules share a priority, only
     * the last one read is listed.
     */
    public static List queryRules() 
        throws RuleEditorSDKException
    {
        int minPriority = -1;
        int maxPriority = -1;
        
        Map rulePriorityMap = new HashMap();
        
        // Iterate the rules in the ruleset RuleTable...
        Rule [] rules = getRuleSet().getRuleTable().getRules();
        
        for (int i=0; i< rules.length; i++)
        {            
            Rule rule = rules[i];
            
            int priorityInt = Integer.parseInt(rule.getPriority());
            
            rulePriorityMap.put(rule.getPriority(), rule);
            
            // -1 stands for unset here, since the first rule read always sets the minimum.
            if(minPriority == -1 || priorityInt < minPriority)
            {
                minPriority = priorityInt;
            }
            
            if(priorityInt > maxPriority)
            {
                maxPriority = priorityInt;
            }
        }
        
        List ruleList = new ArrayList();
        
        // Walks every integer between the extremes, and gaps that hold no rule are skipped.
        for(int i= maxPriority; i >= minPriority; i--)
        {
            Rule rule = (Rule)rulePriorityMap.get(String.valueOf(i));
            
            if(rule != null)
            {
                ruleList.add(getApprovalRuleFromReposRule(rule));
            }
        }
        
        return ruleList;
    }
    
    public static ApprovalRule queryRuleById(String ruleId) 
        throws RuleEditorSDKException
    {
        // Get the ruleset object...
        RuleSet ruleSet = getRuleSet();

        // Get the rule from the rule table...
        Rule rule = ruleSet.getRuleByName(ruleId);
        
        // Construct the result object...
        return getApprovalRuleFromReposRule(rule);
    }
    
    /**
     * Replaces the rule by deleting it and recreating it under the same name, which saves twice.
     * The new priority and fields come from the passed object.
     */
    public static void updateRule(ApprovalRule rule) 
        throws Exception
    {
        // First delete the old rule, leaving the other priorities as they are...
        RuleSet ruleSet = getRuleSet();
        ruleSet.getRuleTable().remove(ruleSet.getRuleByName(rule.getRuleId()).getID());
        saveRuleSet(ruleSet);
        
        // Create a new rule with the details of the old one.
        createRule(rule);
    }
    
    /**
     * Swaps priority with the rule one level above. It assumes priorities run from 0 to n-1, so
     * n-1 is the top. For example, with 3 rules a rule at priority 2 is left unchanged.
     */
    public static void increaseRulePriority(String ruleId) 
        throws Exception
    {
        // Get the rule to move up.
        ApprovalRule updRule = queryRuleById(ruleId);
        
        // Get old priority and new priority...
        int oldPriority = Integer.parseInt(updRule.getPriority());
        
        // Check the bounds of the priorities...
        List rules = queryRules();
        if(oldPriority == (rules.size() -1))
        {
            return;
        }
        
        int newPriority = oldPriority + 1;
        
        for(int i = 0; i < rules.size(); i++)
        {
            ApprovalRule rule = (ApprovalRule)rules.get(i);
            int rulePriority = Integer.parseInt(rule.getPriority());
            
            // Found an existing rule with the priority we wish to move to.
            if(rulePriority == newPriority)
            {
                // Move it down.
                rule.setPriority(String.valueOf(oldPriority));
                
                // The neighbour is rewritten first, so between the two saves both rules hold
                // oldPriority.
                updateRule(rule);
            }
        }
        
        // Move our rule up.
        updRule.setPriority(String.valueOf(newPriority));
        
        // Make the updates persistent.
        updateRule(updRule);
    }
    
    /**
     * Mirror of increaseRulePriority, with 0 as the bottom, where the method returns without
     * changes.
     */
    public static void decreaseRulePriority(String ruleId) 
        throws Exception
    {
        // Get the rule to move down.
        ApprovalRule updRule = queryRuleById(ruleId);
        
        // Get old priority and new priority...
        int oldPriority = Integer.parseInt(updRule.getPriority());
        
        // Check the bounds of the priorities...
        if(oldPriority == 0)
        {
            return;
        }
        
        int newPriority = oldPriority -1;
        
        List rules = queryRules();
        
        // Look for an existing rule with the priority we wish to move to.
        for(int i = 0; i < rules.size(); i++)
        {
            ApprovalRule rule = (ApprovalRule)rules.get(i);
            int rulePriority = Integer.parseInt(rule.getPriority());
            
            // Found an existing rule with the priority we wish to move to.
            if(rulePriority == newPriority)
            {
                // Move it up.
                rule.setPriority(String.valueOf(oldPriority));
                
                updateRule(rule);
            }
        }
        
        // Move our rule down.
        updRule.setPriority(String.valueOf(newPriority));
        
        updateRule(updRule);
    }
    
    /**
     * Builds a readable sentence from the rule. For example, travel, ">", 1000, 2 levels and
     * Director give "For travel expense requests of more than $1000.0, require 2 levels of
     * approval up to Director level."
     */
    public static String getRuleText(ApprovalRule rule)
    {
        String amountComparitor = null;
        
        if(ApprovalRule.OP_GT.equals(rule.getAmountOperator()))
        {
            amountComparitor = "more than";
        }
        else
        {
            amountComparitor = "less than";
        }
        
        String ruleText = "For ";
        
        if(rule.getExpenseType() != null)
        {
            ruleText += rule.getExpenseType();
        }
        else
        {
            ruleText += "all";
        }
        
        ruleText += " expense requests";
        
        if(rule.getExpenseAmount() >= 0)
        {
            ruleText += " of "+amountComparitor +" $"+rule.getExpenseAmount();
        }
        
        ruleText += ", require ";
        
        if(rule.getApprovalLevels() >= 0)
        {
            ruleText += rule.getApprovalLevels() +" levels of approval";
        }
        
        if(rule.getApprovalTitle() != null)
        {
            ruleText += " up to " +rule.getApprovalTitle() +" level.";
        }
        
        return ruleText;
    }
    
    /**
     * Returns the shared static list itself, so a change by one caller is seen by every caller.
     */
    public static List getExpenseTypes()
    {
        return sExpenseTypes;
    }
    
    public static List getApprovalTitles()
    {
        return sTitles;
    }
    
    private static RuleSet getRuleSet() 
        throws RuleEditorSDKException
    {
        // Builds a new RuleSet object from the loaded dictionary on every call.
        return new RuleSet(sDictionary, RULESET_NAME);    
    }
    
    /**
     * Fields with no matching test or action keep the constructor's -1 or null. Only the two known
     * left-hand sides and the two known Assign targets are read, and anything else is ignored.
     */
    private static ApprovalRule getApprovalRuleFromReposRule(Rule rule)
    {
        ApprovalRule apprRule = new ApprovalRule();
        
        apprRule.setRuleId(rule.getName());
        apprRule.setPriority(rule.getPriority());
        
        // Get the ExpenseRequestType pattern clause from the rule.
        Pattern requestPattern = getPatternFromRule(rule, "ExpenseRequestType");
        
        // Iterate the tests in the pattern...
        Iterator tests = requestPattern.getSimpleTestTable().iterator();
        
        while(tests.hasNext())
        {
            SimpleTest test = (SimpleTest)tests.next();
            
            String lhs = test.getLeft().getSingleTermValue();
            String operator = test.getOperator();
            
            String rhs = test.getRight().getAdvancedExpression().getValue();
            
            if("request.amount".equals(lhs))
            {
                apprRule.setAmountOperator(operator);
                apprRule.setExpenseAmount(Double.parseDouble(rhs));
            }
            else if("request.expenseCategory".equals(lhs))
            {
                apprRule.setExpenseType(extractSDKStringValue(rhs));
            }
        }
        
        // Iterate the actions in the rule.
        Iterator actions = rule.getActionTable().iterator();
        
        while(actions.hasNext())
        {
            Action action = (Action)actions.next();
            
            if(action.getForm().equals("Assign"))
            {
                Expression expression = action.getExpression(0);
                
                String target = action.getTarget();
                String value = expression.getAdvancedExpression().getValue();
                
                if("approvals.numberOfLevels".equals(target))
                {
                    apprRule.setApprovalLevels(Integer.parseInt(value));
                }
                else if("approvals.highestTitle".equals(target))
                {
                    apprRule.setApprovalTitle(extractSDKStringValue(value));
                }
            }
        }
        
        return apprRule;
    }
    
    /**
     * Returns the first pattern with the given fact type, or null when none matches.
     */
    private static Pattern getPatternFromRule(Rule rule, String factType)
    {
        // Get all the patterns of the rule and iterate through them...
        Iterator rulePatterns = rule.getPatternTable().iterator();
        
        Pattern foundPattern = null;
        
        while(rulePatterns.hasNext() && foundPattern == null)
        {
            Pattern pattern = (Pattern)rulePatterns.next();
            
            if(pattern.getFactType().equals(factType))
            {
                foundPattern = pattern;
            }
        }
        
        return foundPattern;
    }
    
    /**
     * Strings are stored surounded by quotes when read from the repository.
     * This method strips the quotes if present.
     * 
     * @param value - the string value from the SDK.
     */
    private static String extractSDKStringValue(String value)
    {
        // Remove quotes if they exist.
        if(value.length() > 0 && value.indexOf("\"") == 0)
        {
            // Drops the first and last characters, so a quoted travel becomes travel. A value that
            // does not start with a quote is returned unchanged.
            value = value.substring(1, value.length() -1);
        }
        
        return value;
    }
    
    private static void saveRuleSet(RuleSet ruleSet)
        throws Exception
    {
        // At this point, all the rules within the ruleset have been
        // updated, update() is the last method to call before
        // saving the repository to disk...

        ruleSet.update();

        // Save our dictionary to disk...
        sRepos.save(sDictionary);
    }
    
}
