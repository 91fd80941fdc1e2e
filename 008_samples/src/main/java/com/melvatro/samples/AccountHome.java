/*
 * Remote home that creates an account from an id and opening balance, or finds an existing account
 * by its id.
 */
package com.melvatro.samples;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface AccountHome extends EJBHome 
{    
    Account create(String id, double balance) throws CreateException, RemoteException; 
    
    Account findByPrimaryKey(String id) throws FinderException, RemoteException; 
}
