/*
 * Home interface through which remote clients create customer service instances.
 */
package com.melvatro.samples;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CustomerServiceHome
  extends EJBHome
{
  public CustomerService create()
    throws CreateException, RemoteException;
}
