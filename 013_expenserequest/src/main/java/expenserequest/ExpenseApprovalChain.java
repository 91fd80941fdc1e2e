package expenserequest;

import javax.xml.bind.Element;

/**
 * Interface ExpenseApprovalChain.
 * 
 */
@SuppressWarnings("oracle.jdeveloper.java.serialversionuid-field-missing")
public interface ExpenseApprovalChain
    extends Element, ExpenseApprovalChainType {

}
