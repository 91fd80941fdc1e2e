/*
 * Remote client view of one account entity, exposing its identifier and a readable and writable
 * balance.
 */
package com.melvatro.samples;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Account extends EJBObject 
{    
    String getAccountId() throws RemoteException;
    
    public double getBalance() throws RemoteException;
     
    public void setBalance(double balance) throws RemoteException; 
}
