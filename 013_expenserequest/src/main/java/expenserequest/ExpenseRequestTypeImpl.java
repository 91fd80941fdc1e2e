/*
 * Holds an expense request as six child elements of one XML element in the ExpenseRequest
 * namespace, read and written through the JaxbNode base class. Every accessor names the child,
 * gives its namespace and a slot index, and converts with JaxbDatatypeConverter. Text fields stay
 * text, employeeId goes through parseInteger and printInteger as a BigInteger, and amount goes
 * through parseDouble and printDouble. Slot indexes follow the schema array, so employeeName is 0
 * and reason is 5, and populateNodeArray fills the slots when a parsed element is wrapped.
 */
package expenserequest;

import java.math.BigInteger;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

/**
 * Implementation Class ExpenseRequestTypeImpl.
 * 
 */
@SuppressWarnings("oracle.jdeveloper.java.serialversionuid-field-missing")
public class ExpenseRequestTypeImpl
    extends JaxbNode
    implements ExpenseRequestType {

  /**
   * Positions here are the slot numbers used below; for example, amount sits at position 4, so
   * getAmount, setAmount and populateNodeArray all pass 4.
   */
  static final Object[] _ExpenseRequestType = 
  { "employeeName", "employeeId", "costCenter", "expenseCategory", "amount", 
    "reason"
  };

  protected Object[] getSchemaObject() {
    return _ExpenseRequestType;
  }

  public ExpenseRequestTypeImpl() {
    super();
  }

  public ExpenseRequestTypeImpl(String nodeName, String ns, 
                                XMLDocument ownerDoc) {
    super(nodeName, ns, ownerDoc);
  }

  public ExpenseRequestTypeImpl(XMLDocument ownerDoc) {
    super("expenseRequest", "http://xmlns.oracle.com/ExpenseRequest", ownerDoc);
  }

  public ExpenseRequestTypeImpl(XMLElement elem) {
    super(elem);
  }

  public String getEmployeeName() {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement(
        "employeeName",
        "http://xmlns.oracle.com/ExpenseRequest",
        0));
  }

  public void setEmployeeName(String employeeName) {
    super.setJaxbElement(
        "employeeName",
        "http://xmlns.oracle.com/ExpenseRequest",
        JaxbDatatypeConverter.printString(employeeName),
        0);
  }

  /**
   * The id is a BigInteger, so it has no fixed width and is not limited to the range of long.
   */
  public BigInteger getEmployeeId() {
    return JaxbDatatypeConverter.parseInteger(super.getJaxbElement(
        "employeeId",
        "http://xmlns.oracle.com/ExpenseRequest",
        1));
  }

  public void setEmployeeId(BigInteger employeeId) {
    super.setJaxbElement(
        "employeeId",
        "http://xmlns.oracle.com/ExpenseRequest",
        JaxbDatatypeConverter.printInteger(employeeId),
        1);
  }

  public String getCostCenter() {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement(
        "costCenter",
        "http://xmlns.oracle.com/ExpenseRequest",
        2));
  }

  public void setCostCenter(String costCenter) {
    super.setJaxbElement(
        "costCenter",
        "http://xmlns.oracle.com/ExpenseRequest",
        JaxbDatatypeConverter.printString(costCenter),
        2);
  }

  public String getExpenseCategory() {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement(
        "expenseCategory",
        "http://xmlns.oracle.com/ExpenseRequest",
        3));
  }

  public void setExpenseCategory(String expenseCategory) {
    super.setJaxbElement(
        "expenseCategory",
        "http://xmlns.oracle.com/ExpenseRequest",
        JaxbDatatypeConverter.printString(expenseCategory),
        3);
  }

  /**
   * The amount is a binary double, so a decimal amount like 12.10 is held as the nearest double
   * value rather than as an exact decimal.
   */
  public double getAmount() {
    return JaxbDatatypeConverter.parseDouble(super.getJaxbElement(
        "amount",
        "http://xmlns.oracle.com/ExpenseRequest",
        4));
  }

  public void setAmount(double amount) {
    super.setJaxbElement(
        "amount",
        "http://xmlns.oracle.com/ExpenseRequest",
        JaxbDatatypeConverter.printDouble(amount),
        4);
  }

  public String getReason() {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement(
        "reason",
        "http://xmlns.oracle.com/ExpenseRequest",
        5));
  }

  public void setReason(String reason) {
    super.setJaxbElement(
        "reason",
        "http://xmlns.oracle.com/ExpenseRequest",
        JaxbDatatypeConverter.printString(reason),
        5);
  }

  // Maps each known child element to its slot in the schema object array.
  public void populateNodeArray(XMLNode elem) {

    int i = 0;
    XMLNode n = (XMLNode)elem.getFirstChild();
    String name;
    String ns;
    // Walks the children in document order; if two children share a name, the later one is passed
    // to the same slot after the earlier one.
    while (n != null) {
      name = n.getLocalName();
      ns = n.getNamespaceURI();
      // Non-element children such as text or comments have no DOM local name, so they are stepped
      // over before any comparison.
      if (name == null)
      { i++;
      n = (XMLNode)n.getNextSibling();
      continue;
      }
      // A null namespace is replaced with an empty string so the equals calls cannot throw; such a
      // child then matches no name, because every check also needs the schema namespace.
      if (ns == null)
      { ns = "";
      }

      if (name != null && name.equals("employeeName") && ns.equals("http://xmlns.oracle.com/ExpenseRequest"))
      { super.setNodeArrayValue(0, n); }
      if (name != null && name.equals("employeeId") && ns.equals("http://xmlns.oracle.com/ExpenseRequest"))
      { super.setNodeArrayValue(1, n); }
      if (name != null && name.equals("costCenter") && ns.equals("http://xmlns.oracle.com/ExpenseRequest"))
      { super.setNodeArrayValue(2, n); }
      if (name != null && name.equals("expenseCategory") && ns.equals("http://xmlns.oracle.com/ExpenseRequest"))
      { super.setNodeArrayValue(3, n); }
      if (name != null && name.equals("amount") && ns.equals("http://xmlns.oracle.com/ExpenseRequest"))
      { super.setNodeArrayValue(4, n); }
      if (name != null && name.equals("reason") && ns.equals("http://xmlns.oracle.com/ExpenseRequest"))
      { super.setNodeArrayValue(5, n); }
      n = (XMLNode)n.getNextSibling();
      i++;
    }
    // The base implementation is called after the loop, once every recognized child has been
    // handed to its slot.
    super.populateNodeArray(elem);

  }

}
