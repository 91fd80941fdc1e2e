/*
 * Binds the expense-request fields to a root element named expenseRequest; all six accessors come
 * from ExpenseRequestTypeImpl, and the constructors either create a new element in an owner
 * document or wrap one that was already parsed.
 */
package expenserequest;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * Implementation Class ExpenseRequestImpl.
 * 
 */
@SuppressWarnings("oracle.jdeveloper.java.serialversionuid-field-missing")
public class ExpenseRequestImpl
    extends ExpenseRequestTypeImpl
    implements ExpenseRequest {

  public ExpenseRequestImpl() {
    super();
  }

  public ExpenseRequestImpl(String nodeName, String ns, XMLDocument ownerDoc) {
    super(nodeName, ns, ownerDoc);
  }

  public ExpenseRequestImpl(XMLDocument ownerDoc) {
    super("expenseRequest", "http://xmlns.oracle.com/ExpenseRequest", ownerDoc);
  }

  public ExpenseRequestImpl(XMLElement elem) {
    super(elem);
  }
}
