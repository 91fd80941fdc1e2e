/*
 * Creates and unmarshals the three expense-request element classes, all tied to one shared owner
 * document. newInstance picks an implementation by the requested interface's full class name, and
 * unmarshal picks one by the node's local name. Both return null for any other input and wrap
 * construction errors in JAXB exceptions. The create methods build empty objects in the same
 * document, and createExpenseResponse can also set the response text.
 */
package expenserequest;

import java.io.File;

import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;

/**
 * ObjectFactory class ObjectFactory.
 * 
 */
@SuppressWarnings("oracle.jdeveloper.java.serialversionuid-field-missing")
public class ObjectFactory {

  /**
   * Every object this factory makes is created in this document; setOwnerDocument affects only
   * objects created after the call.
   */
  private XMLDocument ownerDocument = new XMLDocument();

  public Object newInstance(Class clazz) throws JAXBException {
    String name = clazz.getName();

    try {
      // Only the three interface names match, so passing an Impl class or a Type interface such as
      // ExpenseRequestType returns null.
      if (name.equals("expenserequest.ExpenseApprovalChain"))
      { return new ExpenseApprovalChainImpl(ownerDocument);
      }
      else if (name.equals("expenserequest.ExpenseResponse"))
      { return new ExpenseResponseImpl(ownerDocument);
      }
      else if (name.equals("expenserequest.ExpenseRequest"))
      { return new ExpenseRequestImpl(ownerDocument);
      }

    }
    catch (Exception ex) {
      // Only the cause's toString text is kept in the new exception's message.
      throw new JAXBException(ex.toString());
    }

    return null;
  }

  public Object getProperty(String name) {
    return null;
  }

  public void setProperty(String name, Object data) {
  }

  public Object unmarshal(Node elem) throws UnmarshalException {
    String name = elem.getLocalName();

    try {
      // The namespace is not checked, and the cast runs inside the try, so a node that is not an
      // XMLElement ends up as an UnmarshalException.
      if (name.equals("expenseApprovalChain"))
      { return new ExpenseApprovalChainImpl((XMLElement)elem);
      }
      else if (name.equals("expenseResponse"))
      { return new ExpenseResponseImpl((XMLElement)elem);
      }
      else if (name.equals("expenseRequest"))
      { return new ExpenseRequestImpl((XMLElement)elem);
      }

    }
    catch (Exception ex) {
      throw new UnmarshalException(ex.toString());
    }

    return null;
  }

  public ExpenseApprovalChainType createExpenseApprovalChainType() {
    return new ExpenseApprovalChainTypeImpl(ownerDocument);
  }

  public ExpenseApprovalChain createExpenseApprovalChain() {
    return new ExpenseApprovalChainImpl(ownerDocument);
  }

  public ExpenseRequestType createExpenseRequestType() {
    return new ExpenseRequestTypeImpl(ownerDocument);
  }

  public ExpenseRequest createExpenseRequest() {
    return new ExpenseRequestImpl(ownerDocument);
  }

  public ExpenseResponse createExpenseResponse(String value) {
    ExpenseResponse it = 
      new ExpenseResponseImpl(ownerDocument);
    it.setValue(value);
    return it;
  }

  public ExpenseResponse createExpenseResponse() {
    return new ExpenseResponseImpl(ownerDocument);
  }

  public Object getSchemaLocation() throws Exception {
    return new File("/scratch/jdoe/view_storage/jdoe_pcbpel/pcbpel/samples/demos/ExpenseRequestApproval/ExpenseRequest/decisionservices/DecisionService/war/WEB-INF/wsdl/expenseRequest.xsd").toURL();
  }

  public void setOwnerDocument(XMLDocument doc) {
    ownerDocument = doc;
  }

  public XMLDocument getOwnerDocument() {
    return ownerDocument;
  }

  public ObjectFactory() {
    super();
  }
}
