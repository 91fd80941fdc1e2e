/*
 * Bean-side contract: the lifecycle callbacks plus the three business methods, which here do not
 * declare RemoteException. Impl implements it, the object class calls bean instances through it,
 * and the home finds ejbCreate on it by reflection.
 */
package com.melvatro.samples;

public interface statelessSession_shzdj9_Intf extends weblogic.ejb20.interfaces.WLEnterpriseBean {
  public  void ejbActivate() ;
  public  void ejbPassivate() ;
  public  void ejbRemove() ;
  public  void setSessionContext(javax.ejb.SessionContext context) ;
  public  void ejbCreate() throws javax.ejb.CreateException ;
  public double credit(java.lang.String	 accountNumber, double amountToTransfer) throws com.melvatro.samples.NoAccountIdException ;
  public double debit(java.lang.String	 accountNumber, double amountToTransfer) throws com.melvatro.samples.NoAccountIdException, com.melvatro.samples.NotEnoughBalanceException ;
  public double getBalance(java.lang.String	 accountNumber) throws com.melvatro.samples.NoAccountIdException ;
}
