/*
 * Tests the generated ObjectFactory's objects: default values, setters, element order on output
 * and reading parsed XML back into typed objects. parse and write convert between text and DOM, so
 * each case can be given or checked as an XML string.
 */
package expenserequest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;

import javax.xml.bind.UnmarshalException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

class ObjectFactoryTest {

  /**
   * The namespace every expected element is written in and every input element must use to be
   * recognized.
   */
  static final String NS = "http://xmlns.oracle.com/ExpenseRequest";

  final ObjectFactory factory = new ObjectFactory();

  /**
   * When intoXMLDocument is false the parser builds a plain DOM, which unmarshal rejects.
   */
  static Element parse(String xml, boolean intoXMLDocument) throws Exception {
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    if (intoXMLDocument) {
      dbf.setAttribute("http://apache.org/xml/properties/dom/document-class-name",
                       XMLDocument.class.getName());
    }
    return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
  }

  /**
   * No indentation is set, so the output is one line and can be compared as a string once the XML
   * declaration is cut off.
   */
  static String write(Object jaxbObject) throws Exception {
    StringWriter out = new StringWriter();
    TransformerFactory.newInstance().newTransformer().transform(
        new DOMSource(((JaxbNode)jaxbObject).getDOMNode()), new StreamResult(out));
    return out.toString();
  }

  @Test
  void buildsDocumentsAndReadsValuesBackWithTheirTypes() {
    ExpenseRequest request = factory.createExpenseRequest();
    // Unset, the amount reads as 0.0 while the id reads as null.
    assertEquals(0.0, request.getAmount());
    assertNull(request.getEmployeeId());
    // A twenty-digit id, beyond the range of long, comes back exactly.
    request.setEmployeeId(new BigInteger("12345678901234567890"));
    request.setAmount(99.5);
    request.setEmployeeName("Jane");
    // A second set replaces the first value.
    request.setEmployeeName("Joan");
    assertEquals(new BigInteger("12345678901234567890"), request.getEmployeeId());
    assertEquals(99.5, request.getAmount());
    assertEquals("Joan", request.getEmployeeName());

    ExpenseApprovalChainType chain = factory.createExpenseApprovalChainType();
    chain.setNumberOfLevels(3);
    chain.setHighestTitle("Director");
    assertEquals(3, chain.getNumberOfLevels());
    assertEquals("Director", chain.getHighestTitle());
    assertNull(chain.getStartingUser());

    // The response carries a single text value.
    assertEquals("approved", factory.createExpenseResponse("approved").getValue());
  }

  @Test
  void writesChildrenInSchemaOrderWhateverTheSetterOrder() throws Exception {
    ExpenseRequest request = factory.createExpenseRequest();
    // Setters are called out of schema order, yet the output lists employeeName, amount, reason.
    request.setReason("visit");
    request.setEmployeeName("Jane");
    // The amount 10 is written as "10.0".
    request.setAmount(10);
    request.setCostCenter("CC1");
    // Setting null removes the element, so no costCenter appears.
    request.setCostCenter(null);
    assertEquals("<expenseRequest xmlns=\"" + NS + "\"><employeeName>Jane</employeeName>"
                 + "<amount>10.0</amount><reason>visit</reason></expenseRequest>",
                 write(request).replaceFirst("^<\\?xml[^>]*>", ""));

    ExpenseApprovalChain chain = factory.createExpenseApprovalChain();
    chain.setHighestTitle("VP");
    chain.setStartingUser("jdoe");
    // startingUser comes before highestTitle although it was set after it.
    assertEquals("<expenseApprovalChain xmlns=\"" + NS + "\"><startingUser>jdoe</startingUser>"
                 + "<highestTitle>VP</highestTitle></expenseApprovalChain>",
                 write(chain).replaceFirst("^<\\?xml[^>]*>", ""));
  }

  @Test
  void readsParsedXmlAsTypedObjects() throws Exception {
    // Prefixed names, a comment and whitespace around 7 are accepted; the unqualified amount 5 is
    // in no namespace and is ignored, so 250.75 wins.
    ExpenseRequest request = (ExpenseRequest)factory.unmarshal(parse(
        "<er:expenseRequest xmlns:er='" + NS + "'>\n  <!-- note -->\n"
        + "  <er:employeeId> 7 </er:employeeId><amount>5</amount>\n"
        + "  <er:amount>250.75</er:amount><er:reason>taxi</er:reason>\n</er:expenseRequest>", true));
    assertEquals(BigInteger.valueOf(7), request.getEmployeeId());
    assertEquals(250.75, request.getAmount());
    assertEquals("taxi", request.getReason());
    assertNull(request.getEmployeeName());
    request.setEmployeeName("Ann");
    // A changed object writes out and reads back with the new name.
    assertEquals("Ann", ((ExpenseRequest)factory.unmarshal(parse(write(request), true))).getEmployeeName());

    ExpenseApprovalChain chain = (ExpenseApprovalChain)factory.unmarshal(parse(
        "<expenseApprovalChain xmlns='" + NS + "'><numberOfLevels>2</numberOfLevels></expenseApprovalChain>",
        true));
    assertEquals(2, chain.getNumberOfLevels());
    ExpenseResponse response = (ExpenseResponse)factory.unmarshal(parse(
        "<expenseResponse xmlns='" + NS + "'>rejected</expenseResponse>", true));
    assertEquals("rejected", response.getValue());
  }

  @Test
  void unknownElementGivesNullAndBrokenInputUnmarshalException() throws Exception {
    // An unknown element in the namespace gives null, not an exception.
    assertNull(factory.unmarshal(parse("<expenseReport xmlns='" + NS + "'/>", true)));
    Element notFromXMLDocument = parse("<expenseRequest xmlns='" + NS + "'/>", false);
    assertThrows(UnmarshalException.class, () -> factory.unmarshal(notFromXMLDocument));
    Element withText = parse("<expenseRequest xmlns='" + NS + "'>x</expenseRequest>", true);
    // A text node instead of an element is refused with UnmarshalException.
    assertThrows(UnmarshalException.class, () -> factory.unmarshal(withText.getFirstChild()));
  }
}
