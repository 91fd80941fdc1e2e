/*
 * Stateless session bean that answers getCustomerSSN by looking up a customer home through JNDI,
 * finding the customer by primary key and returning its SSN. Lookup failures split two ways: a
 * missing customer surfaces as the checked CustomerNotFoundException, and any other exception
 * surfaces as EJBException.
 */
package com.melvatro.samples;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class CustomerServiceEJB
  implements SessionBean
{
  private SessionContext ctx;
  
  public void ejbActivate() {}
  
  public void ejbRemove() {}
  
  public void ejbPassivate() {}
  
  public void setSessionContext(SessionContext ctx)
  {
    this.ctx = ctx;
  }
  
  public void ejbCreate()
    throws CreateException
  {
    try
    {
      new InitialContext();
    }
    catch (NamingException e)
    {
      throw new CreateException("Failed to find environment value " + e);
    }
  }
  
  public String getCustomerSSN(String customerId)
    throws CustomerNotFoundException
  {
    try
    {
      // Only a missing customer becomes CustomerNotFoundException; any other failure is a system
      // failure that keeps its cause.
      return getCustomer(customerId).getSSN();
    }
    catch (ObjectNotFoundException e) {}
    catch (Exception e)
    {
      throw new EJBException(e);
    }
    // Reached only after an ObjectNotFoundException, because the try block either returns or
    // rethrows.
    throw new CustomerNotFoundException();
  }
  
  private Customer getCustomer(String customerId)
    throws FinderException, NamingException, RemoteException
  {
    // A fresh naming context is created on each call; if the bound object is of another type the
    // cast fails with ClassCastException, which getCustomerSSN wraps in EJBException.
    InitialContext ic = new InitialContext();
    CustomerHome home = (CustomerHome)ic.lookup("ejb/entities/CustomerService");
    return home.findByPrimaryKey(customerId);
  }
}
