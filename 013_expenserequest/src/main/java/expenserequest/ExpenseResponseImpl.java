/*
 * Wraps a single expenseResponse element whose payload is its text content rather than child
 * elements, so the getter and setter go straight to the base class's string value.
 */
package expenserequest;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * Implementation Class ExpenseResponseImpl.
 * 
 */
@SuppressWarnings("oracle.jdeveloper.java.serialversionuid-field-missing")
public class ExpenseResponseImpl
    extends JaxbNode
    implements ExpenseResponse {

  /**
   * Empty because this element has no child elements and so no slots to number.
   */
  static final Object[] _ExpenseResponse = {};

  protected Object[] getSchemaObject() {
    return _ExpenseResponse;
  }

  public ExpenseResponseImpl() {
    super();
  }

  public ExpenseResponseImpl(String nodeName, String ns, XMLDocument ownerDoc) {
    super(nodeName, ns, ownerDoc);
  }

  public ExpenseResponseImpl(XMLDocument ownerDoc) {
    super("expenseResponse", "http://xmlns.oracle.com/ExpenseRequest", ownerDoc);
  }

  public ExpenseResponseImpl(XMLElement elem) {
    super(elem);
  }

  public String getValue() {
    return super.getJaxbStringValue();
  }

  public void setValue(String value) {
    super.setJaxbStringValue(value);
  }
}
