/*
 * Remote home interface through which clients create Customer beans and find them by key or by
 * name, each call also declaring RemoteException.
 */
package com.melvatro.samples.entitybean;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface CustomerHome extends EJBHome {

    /**
     * Arguments are in the same order as the bean's ejbCreate(ssn, name, id), which returns the
     * String key.
     */
    Customer create(String ssn, String name, String email)
            throws CreateException, RemoteException;

    Customer findByPrimaryKey(String email)
            throws FinderException, RemoteException;

    Collection findByCustomerName(String name)
            throws FinderException, RemoteException;
}
