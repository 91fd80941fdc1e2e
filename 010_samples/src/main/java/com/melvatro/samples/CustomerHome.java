/*
 * Narrows create and findByPrimaryKey to return this package's Customer, so callers here need no
 * cast.
 */
package com.melvatro.samples;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;

/**
 * The CustomerHome of package entitybean, returning this package's Customer.
 */
public interface CustomerHome extends com.melvatro.samples.entitybean.CustomerHome {

    Customer create(String ssn, String name, String email)
            throws CreateException, RemoteException;

    /**
     * The email is the primary key.
     */
    Customer findByPrimaryKey(String email)
            throws FinderException, RemoteException;
}
