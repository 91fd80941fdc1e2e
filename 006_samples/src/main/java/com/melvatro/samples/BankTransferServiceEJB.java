/*
 * Session bean that reads, adds to and subtracts from the balance of an Account entity found
 * through JNDI. Each business method loads the entity with getAccount and reads or writes its
 * balance. A missing account becomes NoAccountIdException, and any other lookup or remote failure
 * becomes EJBException. credit and debit validate the amount with checkAmount before their try
 * blocks, so an IllegalArgumentException is not wrapped by those handlers.
 */
package com.melvatro.samples;

public class BankTransferServiceEJB implements javax.ejb.SessionBean {

  private javax.ejb.SessionContext ctx;

  public void ejbActivate() {}
  public void ejbRemove() {}
  public void ejbPassivate() {}

  public void setSessionContext(javax.ejb.SessionContext sessionContext) {

    ctx = sessionContext; 
  
  }

  /**
   * Creation only proves that a naming context can be built; the context is discarded, and a
   * NamingException becomes a CreateException.
   */
  public void ejbCreate() throws javax.ejb.CreateException {

    try {

      // Fail creation early if no naming context is available.
      new javax.naming.InitialContext();

    } catch (javax.naming.NamingException e) {
      throw new javax.ejb.CreateException(
      	"Failed to find environment value " + e);
    }
  }

  public double getBalance(String accountNumber)
    throws NoAccountIdException {
	  
	try {
	  Account account = getAccount(accountNumber);
      return account.getBalance();
	} catch(javax.ejb.ObjectNotFoundException e) {
      throw new NoAccountIdException();
	} catch(Exception e) {
      throw new javax.ejb.EJBException(e);
	}
  }

  public double credit(String accountNumber, double amountToTransfer) 
    throws NoAccountIdException {

    checkAmount(amountToTransfer);

    try {
	  Account account = getAccount(accountNumber);
      account.setBalance(account.getBalance() + amountToTransfer);
		
	  return account.getBalance();
	} catch(javax.ejb.ObjectNotFoundException e) {
      throw new NoAccountIdException();
	} catch(Exception e) {
      throw new javax.ejb.EJBException(e);
	}
  }

  public double debit(String accountNumber, double amountToTransfer)
    throws NoAccountIdException, NotEnoughBalanceException {

    checkAmount(amountToTransfer);
	  
	try {
      Account account = getAccount(accountNumber);

      double currentBalance = account.getBalance();
      // Example: with a balance of 50.0 and an amount of 80.0 this throws with both figures; an
      // amount equal to the balance is allowed and leaves 0.0.
      if(currentBalance < amountToTransfer)
	    throw new NotEnoughBalanceException(accountNumber, 
			                                currentBalance, 
				                            amountToTransfer);

      account.setBalance(currentBalance - amountToTransfer);
	  
	  return account.getBalance();
	  
	} catch(NotEnoughBalanceException e) {
	  // Without this clause the exception would fall into the Exception handler below and reach
	  // the caller wrapped in EJBException instead of as its declared type.
	  throw e; //rethrow		
	} catch(javax.ejb.ObjectNotFoundException e) {
      throw new NoAccountIdException();
	} catch(Exception e) {
      throw new javax.ejb.EJBException(e);
	}
  }

  private static void checkAmount(double amountToTransfer) {
    // Written as !(x >= 0) so that NaN is rejected too, because NaN >= 0 is false; -5.0 fails the
    // same test, and positive infinity is caught by isInfinite.
    if (!(amountToTransfer >= 0) || Double.isInfinite(amountToTransfer))
      throw new IllegalArgumentException(
        "Transfer amount must be a finite, non-negative number: " + amountToTransfer);
  }

  private Account getAccount(String accountNumber)
    throws javax.ejb.FinderException, 
	       javax.naming.NamingException,
		   java.rmi.RemoteException {
    // Lookup Account EntityBean
    javax.naming.InitialContext namingContext = new javax.naming.InitialContext();
    AccountHome home = (AccountHome)namingContext.lookup("ejb/entities/Account");

    // Under EJB, findByPrimaryKey raises ObjectNotFoundException when no entity has this key, and
    // the callers map that to NoAccountIdException.
    return home.findByPrimaryKey(accountNumber);
  }
}
