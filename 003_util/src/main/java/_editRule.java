/*
 * Renders the HTML form for editing one approval rule, which submits back to ruleList.jsp. With
 * action "update" it loads the stored rule by the ruleId parameter and takes the priority from
 * that rule. Any other action starts from a new ApprovalRule and takes the priority from the
 * request. The action, ruleId and priority go back as hidden fields, and the lists from
 * ApprovalRuleUtil fill two select boxes with the rule's current value marked selected. The fixed
 * text pieces in __oracle_jsp_text are written in index order between the dynamic values, so most
 * pieces end inside a tag or attribute where the next value belongs.
 */
import com.orionserver.http.OrionHttpJspPage;

import java.io.IOException;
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

public class _editRule extends OrionHttpJspPage {


  
  /**
   * Builds the whole page in one pass: fixed text 0 and 1, then the rule and choice lists, then
   * fixed text 2 to 15 with values between them. Any throwable other than SkipPageException tries
   * to discard the buffered output and passes the error to the page context, so a failure such as
   * a null rule stops the form from being finished.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // The charset matches the meta tag written in fixed text 1.
    response.setContentType( "text/html;charset=windows-1252");

    // Requests a session, the default buffer size (-1) and autoflush, with no error page URL.
    PageContext pageContext = JspFactory.getDefaultFactory().getPageContext(this, request,response, null, true,  -1, true);
    pageContext.getSession();
    pageContext.getServletContext();

    JspWriter out  = pageContext.getOut();
    _editRule page = this;
    pageContext.getServletConfig();

    VariableResolver __ojsp_varRes = new OracleVariableResolverImpl(pageContext);
    try { 


      // Text 0 is the doctype; text 1 opens the head, sets the title and opens the body.
      out.write(__oracle_jsp_text[0]);
      out.write(__oracle_jsp_text[1]);

      // Allow new or updated rule to be provided on request params
      String action = request.getParameter("action");
      String ruleId = request.getParameter("ruleId");
      String priority = null;
      ApprovalRule rule = null;
      // Only the exact string "update" loads a stored rule; "create", any other value, or no
      // action at all builds a new rule. The loaded rule is used without a null check.
      if ("update".equals(action))
      {
        // Load the existing rule
        rule = ApprovalRuleUtil.queryRuleById(ruleId);
        priority = rule.getPriority();
      } 
      else
      {
        // Call to create new rule
        rule = new ApprovalRule();
        // The list page's create button sends the current rule count here as the priority.
        priority = request.getParameter("priority");
      }
      // Get the available choices for the select lists
      List expenseTypes = ApprovalRuleUtil.getExpenseTypes();
      List approvalTitles = ApprovalRuleUtil.getApprovalTitles();

      // Text 2 opens the form and stops inside the value attribute of the hidden action field.
      out.write(__oracle_jsp_text[2]);

      // Escaping stops a quote in the parameter from closing the attribute early. An absent
      // parameter stays null and prints as the text null.
      out.print(escapeHtml(action));

      out.write(__oracle_jsp_text[3]);

      out.print(escapeHtml(ruleId));

      out.write(__oracle_jsp_text[4]);

      out.print(escapeHtml(priority));

      out.write(__oracle_jsp_text[5]);

        // The blank "Any" option is preselected only when the rule has no expense type, for
        // example a null or "" type.
        if (rule.getExpenseType() != null && 
            rule.getExpenseType().length() > 0)
        {
          out.println("<option value=\"\">Any</option>");
        }
        else
        {
          out.println("<option value=\"\" selected=\"true\">Any</option>");
        }
        
        for (int i=0; i<expenseTypes.size(); i++)
        {
          String expenseType = (String)expenseTypes.get(i);
          // If the rule's type matches no entry, for example "Travel" when the list lacks it, no
          // option is marked and the browser shows the first one, "Any".
          if (expenseType.equals(rule.getExpenseType()))
          {
            out.println("<option value=\"" + escapeHtml(expenseType) + "\" selected=\"true\">" +
                        escapeHtml(expenseType) + "</option>");
          }
          else
          {
            out.println("<option value=\"" + escapeHtml(expenseType) + "\">" +
                        escapeHtml(expenseType) + "</option>");
          }
        }

      out.write(__oracle_jsp_text[6]);

        // Set comparator values for greater than or less than
        String gtSelected = "";
        String ltSelected = "";

        if (ApprovalRule.OP_LT.equals(rule.getAmountOperator()))
        {
          ltSelected = "selected=\"true\"";
        }
        else
        {
          gtSelected = "selected=\"true\"";
        }

        // Set amount for comparison display
        String expenseAmount = "";

        // A negative amount, such as the -1 the list page stores for an empty field, leaves the
        // text box blank instead of showing -1.0.
        if (rule.getExpenseAmount() >= 0)
        {
          expenseAmount = String.valueOf(rule.getExpenseAmount());
        }

      // Texts 7 to 11 build the two operator options: each value constant is followed by its
      // selection attribute, which is empty for the option that is not chosen.
      out.write(__oracle_jsp_text[7]);

          out.print(ApprovalRule.OP_LT);

      out.write(__oracle_jsp_text[8]);

          out.print(ltSelected);

      out.write(__oracle_jsp_text[9]);

          out.print(ApprovalRule.OP_GT);

      out.write(__oracle_jsp_text[10]);

          out.print(gtSelected);

      out.write(__oracle_jsp_text[11]);

          // String.valueOf on the double shows 500 as "500.0".
          out.print(expenseAmount);

      out.write(__oracle_jsp_text[12]);

        // Set approval levels count for display
        String approvalLevels = "";

        // As with the amount, a negative level count such as -1 shows as an empty box.
        if (rule.getApprovalLevels() >= 0)
        {
          approvalLevels = String.valueOf(rule.getApprovalLevels());
        }
      
      out.write(__oracle_jsp_text[13]);

          out.print(approvalLevels);

      out.write(__oracle_jsp_text[14]);

        // "N/A" with an empty value is preselected only when the rule has no approval title; the
        // list page then leaves the title unset.
        if (rule.getApprovalTitle() != null && 
            rule.getApprovalTitle().length() > 0)
        {
          out.println("<option value=\"\">N/A</option>");
        }
        else
        {
          out.println("<option value=\"\" selected=\"true\">N/A</option>");
        }
        
        for (int i=0; i<approvalTitles.size(); i++)
        {
          String approvalTitle = (String)approvalTitles.get(i);
          if (approvalTitle.equals(rule.getApprovalTitle()))
          {
            out.println("<option value=\"" + escapeHtml(approvalTitle) + "\" selected=\"true\">" +
                        escapeHtml(approvalTitle) + "</option>");
          }
          else
          {
            out.println("<option value=\"" + escapeHtml(approvalTitle) + "\">" +
                        escapeHtml(approvalTitle) + "</option>");
          }
        }

      // Text 15 closes the select and adds Save, which submits the form to ruleList.jsp, and
      // Cancel, which goes to ruleList.jsp with no parameters.
      out.write(__oracle_jsp_text[15]);

    } catch( Throwable e ) {
      // A SkipPageException ends the page quietly, without error handling.
      if( !(e instanceof SkipPageException)) {
        try { if( out != null ) out.clear(); } catch( Exception clearException) { }
        pageContext.handlePageException( e );
      }
    } finally{
      // The finally block releases the page context on success and on failure.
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
    // The & has to be replaced first: if it came later, the "&lt;" made from "<" would become
    // "&amp;lt;".
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
  }

  /**
   * Holds 16 slots, indices 0 to 15, all filled by the static block below. If building one throws,
   * the error only goes to System.err and that slot and any later ones stay null.
   */
  private static final char[][] __oracle_jsp_text = new char[16][];
  static
  {
    try
    {
      __oracle_jsp_text[0] = 
"<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"\n\"http://www.w3.org/TR/html4/loose.dtd\">\n".toCharArray();
      __oracle_jsp_text[1] = 
"\n<html>\n  <head>\n    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=windows-1252\"/>\n    <title>Edit Approval Rule</title>\n  </head>\n  <body>\n  ".toCharArray();
      __oracle_jsp_text[2] = 
"\n   <table width=\"100%\" border=1>\n   <tr><td>\n   <form name=\"ruleEdit\" action=\"ruleList.jsp\">\n   <input type=\"hidden\"\n          name=\"action\"\n          value=\"".toCharArray();
      __oracle_jsp_text[3] = 
"\" />\n   <input type=\"hidden\"\n          name=\"ruleId\"\n          value=\"".toCharArray();
      __oracle_jsp_text[4] = 
"\" />\n   <input type=\"hidden\"\n          name=\"priority\"\n          value=\"".toCharArray();
      __oracle_jsp_text[5] = 
"\" />\n          \n   <table width=\"100%\">\n    <tr><td align=\"left\">\n     <h4>Edit Expense Approval Rule</h4>\n    </td></tr>\n    <tr><td>\n     <hr/>\n    </td></tr>\n    <tr><td>\n     <table>\n      <tr><td>\n       For expense requests of type: \n       <select name=\"expenseType\">\n       ".toCharArray();
      __oracle_jsp_text[6] = 
"\n       </select>\n      </td></tr>\n      ".toCharArray();
      __oracle_jsp_text[7] = 
"\n      <tr><td>\n        with a value of \n        <select name=\"amountOperator\">\n          <option value=\"".toCharArray();
      __oracle_jsp_text[8] = 
"\" ".toCharArray();
      __oracle_jsp_text[9] = 
" >less than</option>\n          <option value=\"".toCharArray();
      __oracle_jsp_text[10] = 
"\" ".toCharArray();
      __oracle_jsp_text[11] = 
" >more than</option>\n        </select>\n        $<input type=\"text\"\n                name=\"expenseAmount\"\n                value=\"".toCharArray();
      __oracle_jsp_text[12] = 
"\" />\n      </td></tr>\n      ".toCharArray();
      __oracle_jsp_text[13] = 
"\n      <tr><td>\n        require <input type=\"text\"\n                       name=\"approvalLevels\"\n                       value=\"".toCharArray();
      __oracle_jsp_text[14] = 
"\"\n                       size=\"3\"/>\n        levels of approval, up to the level of \n        <select name=\"approvalTitle\">\n        ".toCharArray();
      // Cancel works only in the browser: it loads the list page without submitting the form.
      __oracle_jsp_text[15] = 
"\n        </select>\n      </td></tr>\n      <tr><td align=\"right\">\n        <input type=\"submit\"\n               name=\"save\"\n               value=\"Save Updates\"/>\n        <input type=\"button\"\n               name=\"cancel\"\n               value=\"Cancel\"\n               onClick=\"javascript: window.location='ruleList.jsp'\"/>\n     </table>\n    </table>\n   </form>\n   </td></tr>\n   </table>\n  </body>\n</html>".toCharArray();
    }
    catch( Throwable th )
    {
      System.err.println(th);
    }
  }
}
