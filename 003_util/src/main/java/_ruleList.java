/*
 * Applies the actions sent by the rule list buttons and by the edit form, then shows every rule. A
 * delete, update, create, moveUp or moveDown action goes through ApprovalRuleUtil before
 * queryRules runs, so the list already shows the change. Any other action, or none, only shows the
 * list. Each rule becomes a radio button holding its id next to the text from getRuleText, and the
 * buttons read the checked radio through the page's getRadioValue script to build the next
 * request. The create button links to editRule.jsp with an unused id and the current rule count as
 * the priority.
 */
import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.el.VariableResolver;

import oracle.jsp.el.OracleVariableResolverImpl;
import oracle.jsp.runtime.OracleJspRuntime;

import util.ApprovalRule;
import util.ApprovalRuleUtil;

public class _ruleList extends OrionHttpJspPage {


  
  /**
   * Any failure, including a NumberFormatException while parsing the amount or level count, goes
   * to the catch block. Because parsing happens before updateRule or createRule, nothing is saved
   * in that case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    response.setContentType( "text/html;charset=windows-1252");

    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request,response, null, true,  -1, true);
    pageContext.getSession();
    pageContext.getServletContext();

    JspWriter out  = pageContext.getOut();
    _ruleList page = this;
    pageContext.getServletConfig();

    VariableResolver __ojsp_varRes = new OracleVariableResolverImpl(pageContext);
    try { 


      out.write(__oracle_jsp_text[0]);
      out.write(__oracle_jsp_text[1]);

    // Perform requested action if necessary
    String action = request.getParameter("action");
    String ruleId = request.getParameter("ruleId");
    // The ruleId may be empty: getRadioValue sends '' when no radio is checked.
    if ("delete".equals(action))
    {
      // Delete the rule
      ApprovalRuleUtil.deleteRule(ruleId);
    }
    else if ("update".equals(action) || "create".equals(action))
    {
      // Build the rule from the submitted values
      ApprovalRule rule = new ApprovalRule();
      // For both update and create, the rule is built only from request values; nothing is loaded
      // from the stored rule first.
      rule.setRuleId(ruleId);
      rule.setPriority(request.getParameter("priority"));
      rule.setExpenseType(request.getParameter("expenseType"));
      rule.setAmountOperator(request.getParameter("amountOperator"));
      String expenseAmount = request.getParameter("expenseAmount");
      // An empty or missing amount becomes -1, which the edit page shows as a blank box.
      if (expenseAmount != null && expenseAmount.length() > 0)
      {
        rule.setExpenseAmount(Double.parseDouble(expenseAmount));
      }
      else
      {
        rule.setExpenseAmount(-1.0);
      }
      String approvalLevels = request.getParameter("approvalLevels");
      if (approvalLevels != null && approvalLevels.length() > 0)
      {
        rule.setApprovalLevels(Integer.parseInt(approvalLevels));
      }
      else
      {
        rule.setApprovalLevels(-1);
      }
      String approvalTitle = request.getParameter("approvalTitle");
      // An empty title, which the edit page's "N/A" option sends, leaves the title unset on the
      // new object.
      if (approvalTitle != null && approvalTitle.length() > 0)
      {
        rule.setApprovalTitle(approvalTitle);
      }
      // Update/Create the rule with set values
      if ("update".equals(action))
      {
        ApprovalRuleUtil.updateRule(rule);
      }
      else
      {
        ApprovalRuleUtil.createRule(rule);
      }
    }
    else if ("moveUp".equals(action))
    {
      // Move the rule up in priority
      ApprovalRuleUtil.increaseRulePriority(ruleId);
    }
    else if ("moveDown".equals(action))
    {
      // Move the rule down in priority
      ApprovalRuleUtil.decreaseRulePriority(ruleId);
    }

    // Get the current list of rules
    List rules = ApprovalRuleUtil.queryRules();
    // Collects every listed id so the search for a new id below can test them.
    List ruleIds = new ArrayList();

      out.write(__oracle_jsp_text[2]);

    for (int i=0; i<rules.size(); i++)
    {
      ApprovalRule rule = (ApprovalRule)rules.get(i);
      String ruleText = ApprovalRuleUtil.getRuleText(rule);
      // Both the id and the rule text are escaped, so any markup in the rule text appears as
      // literal characters.
      ruleIds.add(rule.getRuleId());
      
      out.write(__oracle_jsp_text[3]);

          out.print(escapeHtml(rule.getRuleId()));

      out.write(__oracle_jsp_text[4]);

          out.print(escapeHtml(ruleText));

      out.write(__oracle_jsp_text[5]);

    }

      out.write(__oracle_jsp_text[6]);

    // The new rule gets the first Rule<n>, from the rule count up, that no rule holds
    int newId = rules.size();
    // For example, with rules Rule0, Rule1 and Rule3 the count is 3; Rule3 is taken, so the new id
    // becomes Rule4.
    while (ruleIds.contains("Rule" + newId))
    {
      newId++;
    }
    // The id is always "Rule" followed by digits, so it can be placed unescaped inside the
    // JavaScript URL string.
    out.print("Rule" + newId);

      out.write(__oracle_jsp_text[7]);

    // The rule count goes to the edit page as the new rule's priority and comes back through its
    // hidden field.
    out.print(rules.size());

      out.write(__oracle_jsp_text[8]);

    } catch( Throwable e ) {
      // A SkipPageException ends the page quietly; any other error tries to clear the buffer and
      // goes to the page context.
      if( !(e instanceof SkipPageException)) {
        try { if( out != null ) out.clear(); } catch( Exception clearException) { }
        pageContext.handlePageException( e );
      }
    } finally{
      OracleJspRuntime.extraHandlePCFinally( pageContext, false );
      JspFactory.getDefaultFactory().releasePageContext( pageContext );
    }
  }

  // Escapes text for use in HTML content and attribute values; null stays null so it prints as before
  private static String escapeHtml(String value)
  {
    if (value == null)
    {
      return null;
    }
    // The & is replaced first so the entities added by the later replacements are not escaped a
    // second time.
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
  }

  /**
   * Holds 9 slots, indices 0 to 8, written in order by _jspService; the loop repeats slots 3 to 5
   * once per rule.
   */
  private static final char[][] __oracle_jsp_text = new char[9][];
  static
  {
    try
    {
      __oracle_jsp_text[0] = 
"<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n\"http://www.w3.org/TR/html4/loose.dtd\">\n".toCharArray();
      // getRadioValue returns '' when there are no radios (the group is undefined), the value of a
      // lone radio if it is checked, or the first checked value in a group of several, and ''
      // otherwise.
      __oracle_jsp_text[1] = 
"\n<html>\n  <head>\n    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=windows-1252\"/>\n    <title>expenseApprovalRules</title>\n    <script type=\"text/javascript\" language=\"JavaScript\">\nfunction getRadioValue(radioGroup)\n{\n   //Handle case where radio group is undefined, or contains a single button\n   if ( !radioGroup )\n   {\n     return '';\n   }\n   \n   if ( !radioGroup.length )\n   {\n     if (radioGroup.checked)\n     {\n       return radioGroup.value;\n     }\n     else\n     {\n       return '';\n     }\n   }\n   \n   var max = radioGroup.length;\n   for (i=0;i<max;i++)\n   {\n     if (radioGroup[i].checked)\n     {\n       return radioGroup[i].value;\n     }\n   }\n   return '';\n}\n    </script>\n  </head>\n  \n  <body>\n  ".toCharArray();
      __oracle_jsp_text[2] = 
"\n  <form name=\"ruleList\" action=\"\">\n  <table width=\"100%\" border=1>\n  <tr><td>\n  <table width=\"100%\">\n   <tr><td align=\"left\">\n    <h3>Expense Approval Rules</h3>\n   </td></tr>\n   <tr><td>\n    <hr/>\n    The following rules will be applied to determine the level of approvals required\n    for expense requests. You can define rules based on expense type and expense amount,\n    and set the number of approval levels and the highest title for approval.\n   </td></tr>\n           \n   \n   <tr><td>\n    \n    <table width=\"100%\" border=\"0\" cellspacing=\"2\" cellpadding=\"2\">\n    ".toCharArray();
      __oracle_jsp_text[3] = 
"\n        <tr bgcolor=\"#eaeff5\"><td>\n         <input type=\"radio\"\n                name=\"ruleId\"\n                value=\"".toCharArray();
      __oracle_jsp_text[4] = 
"\" />\n        </td>\n        <td>\n         ".toCharArray();
      __oracle_jsp_text[5] = 
"\n        </td></tr>\n    ".toCharArray();
      // Each button puts the checked id into a query string. Edit goes to editRule.jsp, the others
      // back to this page, and the text ends inside the create URL so the new id follows.
      __oracle_jsp_text[6] = 
"\n   </table>\n   </td></tr>\n   <tr><td>\n     <table width=\"100%\">\n      <tr>\n        <td align=\"left\" colspan=2>\n         <input type=\"button\"\n                name=\"moveUp\"\n                value=\"Move Up\"\n                onClick=\"javascript: window.location='ruleList.jsp?action=moveUp&ruleId='+getRadioValue(ruleList.ruleId)\"/>\n        <input type=\"button\"\n                name=\"moveDn\"\n                value=\"Move Down\"\n                onClick=\"javascript: window.location='ruleList.jsp?action=moveDown&ruleId='+getRadioValue(ruleList.ruleId)\"/>\n      </td></tr>\n      <tr>\n        <td align=\"left\">\n         <input type=\"button\"\n                name=\"edit\"\n                value=\"Edit Selected\"\n                onClick=\"javascript: window.location='editRule.jsp?action=update&ruleId='+getRadioValue(ruleList.ruleId)\"/>\n         <input type=\"button\"\n                name=\"delete\"\n                value=\"Delete Selected\"\n                onClick=\"javascript: window.location='ruleList.jsp?action=delete&ruleId='+getRadioValue(ruleList.ruleId)\"/>\n        </td>\n        <td align=\"right\">\n         <input type=\"button\"\n                name=\"create\"\n                value=\"Create new rule\"\n                onClick=\"javascript: window.location='editRule.jsp?action=create&ruleId=".toCharArray();
      __oracle_jsp_text[7] = 
"&priority=".toCharArray();
      // Closes the create URL's string and the onClick attribute, then the tables, the form and
      // the page.
      __oracle_jsp_text[8] = 
"'\"/>\n        </td>\n      </tr>\n     </table>\n    </td></tr>\n   </table>\n   </form>\n   </td></tr>\n   <table>\n  </body>\n</html>".toCharArray();
    }
    catch( Throwable th )
    {
      System.err.println(th);
    }
  }
}
