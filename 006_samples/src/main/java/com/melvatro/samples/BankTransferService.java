/*
 * Remote client view of the transfer service: each operation takes an account number and returns a
 * balance, and all three declare RemoteException and NoAccountIdException.
 */
package com.melvatro.samples;

public interface BankTransferService extends javax.ejb.EJBObject {

  public double getBalance(String accountNumber)
    throws java.rmi.RemoteException, NoAccountIdException;

  public double credit(String accountNumber, double amountToTransfer) 
    throws java.rmi.RemoteException, NoAccountIdException;

  public double debit(String accountNumber, double amountToTransfer) 
    throws java.rmi.RemoteException, NoAccountIdException, NotEnoughBalanceException;
}
