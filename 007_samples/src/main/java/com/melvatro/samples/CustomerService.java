/*
 * Remote client interface for fetching a customer's SSN by customer id.
 */
package com.melvatro.samples;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface CustomerService
  extends EJBObject
{
  public String getCustomerSSN(String customerId)
    throws RemoteException, CustomerNotFoundException;
}
