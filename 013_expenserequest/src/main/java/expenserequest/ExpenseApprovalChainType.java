/*
 * Declares the three approval-chain values (starting user, level count and highest title), each as
 * a getter and setter pair.
 */
package expenserequest;

/**
 * Interface ExpenseApprovalChainType.
 * 
 */
public interface ExpenseApprovalChainType {

  public String getStartingUser();

  public void setStartingUser(String startingUser);

  public int getNumberOfLevels();

  public void setNumberOfLevels(int numberOfLevels);

  public String getHighestTitle();

  public void setHighestTitle(String highestTitle);
}
