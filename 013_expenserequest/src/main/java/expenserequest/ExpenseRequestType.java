/*
 * Declares the six expense-request values as getter and setter pairs: employee name, a BigInteger
 * employee id, cost center, category, a double amount and the reason text.
 */
package expenserequest;

import java.math.BigInteger;

/**
 * Interface ExpenseRequestType.
 * 
 */
public interface ExpenseRequestType {

  public String getEmployeeName();

  public void setEmployeeName(String employeeName);

  public BigInteger getEmployeeId();

  public void setEmployeeId(BigInteger employeeId);

  public String getCostCenter();

  public void setCostCenter(String costCenter);

  public String getExpenseCategory();

  public void setExpenseCategory(String expenseCategory);

  public double getAmount();

  public void setAmount(double amount);

  public String getReason();

  public void setReason(String reason);
}
