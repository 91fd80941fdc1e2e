/*
 * Declares an element whose whole content is one string, read with getValue and replaced with
 * setValue.
 */
package expenserequest;

import javax.xml.bind.Element;

/**
 * Interface ExpenseResponse.
 * 
 */
@SuppressWarnings("oracle.jdeveloper.java.serialversionuid-field-missing")
public interface ExpenseResponse
    extends Element {

  public String getValue();

  public void setValue(String value);
}
