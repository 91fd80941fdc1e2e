/*
 * Builds an expense request through the generated ObjectFactory, prints it as indented XML, parses
 * that text again and unmarshals it, then prints each value read back. The round trip needs the
 * parser to produce the XMLDocument DOM that unmarshal accepts.
 */
package expenserequest;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;

import org.xml.sax.InputSource;

/**
 * Example: builds an expense request from the six arguments (employee name, id, cost center,
 * category, amount, reason; or sample values), prints its XML, reads the XML back and prints the
 * values read.
 */
public class ExpenseRequestExample {

  public static void main(String[] args) throws Exception {
    // Any argument count other than six uses the sample values, not just zero arguments.
    if (args.length != 6) {
      args = new String[] { "Jane Doe", "1042", "CC-7", "travel", "1250.5", "Customer visit" };
    }
    ObjectFactory factory = new ObjectFactory();
    ExpenseRequest request = factory.createExpenseRequest();
    request.setEmployeeName(args[0]);
    // The id must be an integer and the amount a decimal number; anything else throws
    // NumberFormatException out of main.
    request.setEmployeeId(new BigInteger(args[1]));
    request.setCostCenter(args[2]);
    request.setExpenseCategory(args[3]);
    request.setAmount(Double.parseDouble(args[4]));
    request.setReason(args[5]);

    StringWriter xml = new StringWriter();
    Transformer printer = TransformerFactory.newInstance().newTransformer();
    printer.setOutputProperty(OutputKeys.INDENT, "yes");
    // The request's DOM node is serialized by an identity transform, which is why the request is
    // cast to JaxbNode.
    printer.transform(
        new DOMSource(((JaxbNode)request).getDOMNode()), new StreamResult(xml));
    System.out.println(xml);

    DocumentBuilderFactory parsers = DocumentBuilderFactory.newInstance();
    parsers.setNamespaceAware(true);
    // Makes the parser build oracle.xml XMLDocument nodes; unmarshal refuses elements of a plain
    // DOM.
    parsers.setAttribute("http://apache.org/xml/properties/dom/document-class-name",
                         XMLDocument.class.getName());
    // Unmarshals from the root element, which is the expenseRequest element just written.
    ExpenseRequest read = (ExpenseRequest)factory.unmarshal(parsers.newDocumentBuilder().parse(
        new InputSource(new StringReader(xml.toString()))).getDocumentElement());
    System.out.println("employeeName=" + read.getEmployeeName() + " employeeId=" + read.getEmployeeId()
                       + " costCenter=" + read.getCostCenter() + " expenseCategory="
                       + read.getExpenseCategory() + " amount=" + read.getAmount() + " reason="
                       + read.getReason());
  }
}
