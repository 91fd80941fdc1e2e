/*
 * Home object that creates and removes customer service instances by passing the matching method
 * descriptor to the inherited stateless home logic, and the remote object reads its public
 * descriptor fields on each call.
 */
package com.melvatro.samples;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb20.internal.MethodDescriptor;
import weblogic.ejb20.internal.StatelessEJBHome;
import weblogic.utils.PlatformConstants;

public final class statelessSession_7d1sb6_HomeImpl
  extends StatelessEJBHome
  implements CustomerServiceHome, PlatformConstants
{
  public MethodDescriptor md_eo_getCustomerSSN_S;
  public MethodDescriptor md_ejbCreate;
  private static Method mth_ejbCreate;
  private static Method mth_postejbCreate;
  public MethodDescriptor md_eo_remove;
  public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
  public MethodDescriptor md_ejbRemove_O;
  
  public CustomerService create()
    throws CreateException, RemoteException
  {
    try
    {
      // RemoteException and CreateException pass through unchanged; any other exception becomes a
      // CreateException carrying only its toString text, not the original cause.
      return (CustomerService)super.create(md_ejbCreate);
    }
    catch (Exception ex)
    {
      if (ex instanceof RemoteException) {
        throw ((RemoteException)ex);
      }
      if (ex instanceof CreateException) {
        throw ((CreateException)ex);
      }
      throw new CreateException("Error while creating bean: " + 
        ex.toString());
    }
  }
  
  public void remove(Object key)
    throws RemoteException, RemoveException
  {
    super.remove(md_ejbRemove_O, key);
  }
  
  public void remove(Handle handle)
    throws RemoteException, RemoveException
  {
    super.remove(md_ejbRemove_javax_ejb_Handle, handle);
  }
  
  static
  {
    try
    {
      // Resolved once when the class is initialised; if the bean interface lacks a no-argument
      // ejbCreate, initialising this class fails with AssertionError.
      mth_ejbCreate = 
        statelessSession_7d1sb6_Intf.class
          .getMethod("ejbCreate", null);
    }
    catch (Exception e)
    {
      throw new AssertionError(
        "Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc");
    }
  }
  
  public statelessSession_7d1sb6_HomeImpl()
  {
    // Registers the remote object class with the base home.
    super(statelessSession_7d1sb6_EOImpl.class);
  }
}
