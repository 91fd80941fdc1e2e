/*
 * Stores an approval chain's starting user, level count and highest title as child elements of one
 * XML element, reading and writing them through the JaxbNode base class. Each accessor passes the
 * child's name, the schema namespace and a slot index, and converts with JaxbDatatypeConverter.
 * The slot index is the name's position in the schema array, so startingUser is 0, numberOfLevels
 * 1 and highestTitle 2. When a parsed element is wrapped, populateNodeArray fills those slots from
 * its children.
 */
package expenserequest;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

/**
 * Implementation Class ExpenseApprovalChainTypeImpl.
 * 
 */
@SuppressWarnings("oracle.jdeveloper.java.serialversionuid-field-missing")
public class ExpenseApprovalChainTypeImpl
    extends JaxbNode
    implements ExpenseApprovalChainType {

  /**
   * The getters, setters and populateNodeArray all use positions in this array as slot numbers, so
   * reordering the names would mean changing every index below.
   */
  static final Object[] _ExpenseApprovalChainType = 
  { "startingUser", "numberOfLevels", "highestTitle"
  };

  protected Object[] getSchemaObject() {
    return _ExpenseApprovalChainType;
  }

  public ExpenseApprovalChainTypeImpl() {
    super();
  }

  public ExpenseApprovalChainTypeImpl(String nodeName, String ns, 
                                      XMLDocument ownerDoc) {
    super(nodeName, ns, ownerDoc);
  }

  public ExpenseApprovalChainTypeImpl(XMLDocument ownerDoc) {
    super("expenseApprovalChain", "http://xmlns.oracle.com/ExpenseRequest", 
          ownerDoc);
  }

  public ExpenseApprovalChainTypeImpl(XMLElement elem) {
    super(elem);
  }

  public String getStartingUser() {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement(
        "startingUser",
        "http://xmlns.oracle.com/ExpenseRequest",
        0));
  }

  public void setStartingUser(String startingUser) {
    super.setJaxbElement(
        "startingUser",
        "http://xmlns.oracle.com/ExpenseRequest",
        JaxbDatatypeConverter.printString(startingUser),
        0);
  }

  /**
   * Each read parses the child's text into an int, and the setter stores the value as text with
   * printInt; both use slot 1.
   */
  public int getNumberOfLevels() {
    return JaxbDatatypeConverter.parseInt(super.getJaxbElement(
        "numberOfLevels",
        "http://xmlns.oracle.com/ExpenseRequest",
        1));
  }

  public void setNumberOfLevels(int numberOfLevels) {
    super.setJaxbElement(
        "numberOfLevels",
        "http://xmlns.oracle.com/ExpenseRequest",
        JaxbDatatypeConverter.printInt(numberOfLevels),
        1);
  }

  public String getHighestTitle() {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement(
        "highestTitle",
        "http://xmlns.oracle.com/ExpenseRequest",
        2));
  }

  public void setHighestTitle(String highestTitle) {
    super.setJaxbElement(
        "highestTitle",
        "http://xmlns.oracle.com/ExpenseRequest",
        JaxbDatatypeConverter.printString(highestTitle),
        2);
  }

  // Maps each known child element to its slot in the schema object array.
  public void populateNodeArray(XMLNode elem) {

    int i = 0;
    XMLNode n = (XMLNode)elem.getFirstChild();
    String name;
    String ns;
    while (n != null) {
      name = n.getLocalName();
      ns = n.getNamespaceURI();
      // Text, comment and other non-element children have no DOM local name, so they are stepped
      // over before any string comparison.
      if (name == null)
      { i++;
      n = (XMLNode)n.getNextSibling();
      continue;
      }
      // A missing namespace becomes an empty string so the equals calls cannot throw on null; such
      // a child then matches no name, because each check also requires the schema namespace.
      if (ns == null)
      { ns = "";
      }

      if (name != null && name.equals("startingUser") && ns.equals("http://xmlns.oracle.com/ExpenseRequest"))
      { super.setNodeArrayValue(0, n); }
      if (name != null && name.equals("numberOfLevels") && ns.equals("http://xmlns.oracle.com/ExpenseRequest"))
      { super.setNodeArrayValue(1, n); }
      if (name != null && name.equals("highestTitle") && ns.equals("http://xmlns.oracle.com/ExpenseRequest"))
      { super.setNodeArrayValue(2, n); }
      n = (XMLNode)n.getNextSibling();
      i++;
    }
    super.populateNodeArray(elem);

  }

}
