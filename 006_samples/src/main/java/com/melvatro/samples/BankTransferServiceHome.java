/*
 * Home that clients use to obtain a BankTransferService through create().
 */
package com.melvatro.samples;

public interface BankTransferServiceHome extends javax.ejb.EJBHome {

   public BankTransferService create()
      throws javax.ejb.CreateException, java.rmi.RemoteException;

}
