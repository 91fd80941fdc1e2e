package expenserequest;

import javax.xml.bind.Element;

/**
 * Interface ExpenseRequest.
 * 
 */
@SuppressWarnings("oracle.jdeveloper.java.serialversionuid-field-missing")
public interface ExpenseRequest
    extends Element, ExpenseRequestType {

}
