/*
 * Binds the approval-chain fields to a root element named expenseApprovalChain; every field
 * accessor comes from ExpenseApprovalChainTypeImpl, and the constructors either build a fresh
 * element or wrap an element that was already parsed.
 */
package expenserequest;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * Implementation Class ExpenseApprovalChainImpl.
 * 
 */
@SuppressWarnings("oracle.jdeveloper.java.serialversionuid-field-missing")
public class ExpenseApprovalChainImpl
    extends ExpenseApprovalChainTypeImpl
    implements ExpenseApprovalChain {

  public ExpenseApprovalChainImpl() {
    super();
  }

  public ExpenseApprovalChainImpl(String nodeName, String ns, 
                                  XMLDocument ownerDoc) {
    super(nodeName, ns, ownerDoc);
  }

  /**
   * Uses the same element name and namespace as the type class's document constructor.
   */
  public ExpenseApprovalChainImpl(XMLDocument ownerDoc) {
    super("expenseApprovalChain", "http://xmlns.oracle.com/ExpenseRequest", 
          ownerDoc);
  }

  public ExpenseApprovalChainImpl(XMLElement elem) {
    super(elem);
  }
}
