/*
 * Home for the transfer service: create() asks the parent home to build an object through the
 * ejbCreate descriptor, and the two remove overloads delegate by primary key or by handle. It
 * holds one public MethodDescriptor per operation, which the object class reads on every business
 * call.
 */
package com.melvatro.samples;

import weblogic.ejb20.internal.MethodDescriptor;

public final class statelessSession_shzdj9_HomeImpl extends weblogic.ejb20.internal.StatelessEJBHome implements com.melvatro.samples.BankTransferServiceHome, weblogic.utils.PlatformConstants {
  public MethodDescriptor md_eo_credit_Sd;
  public MethodDescriptor md_eo_debit_Sd;
  public MethodDescriptor md_eo_getBalance_S;
  public MethodDescriptor md_ejbCreate;
  private static java.lang.reflect.Method mth_ejbCreate;
  private static java.lang.reflect.Method mth_postejbCreate;
  public MethodDescriptor md_eo_remove;
  public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
  public MethodDescriptor md_ejbRemove_O;


  /**
   * Runs once at class load; if ejbCreate cannot be found on statelessSession_shzdj9_Intf, the
   * class fails to initialize with an AssertionError.
   */
  static 
  {
    try
    {
      mth_ejbCreate = statelessSession_shzdj9_Intf.class.getMethod("ejbCreate", new Class[] {});
      }
    catch (Exception e)
    {
      throw new java.lang.AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc");
    }
  }
 
  /**
   * CTOR: create an instance of a home for this EJB
   */
  public statelessSession_shzdj9_HomeImpl() {
    // Passes the object implementation class to the parent.
    super(statelessSession_shzdj9_EOImpl.class);

 
  }

  public com.melvatro.samples.BankTransferService create() throws javax.ejb.CreateException, java.rmi.RemoteException {
    try {
      // RemoteException and CreateException pass through as they are; any other Exception becomes
      // a new CreateException that carries only e.toString() in its message.
      return (com.melvatro.samples.BankTransferService) super.create(md_ejbCreate);
    } catch (Exception e) {
      if (e instanceof java.rmi.RemoteException) 
        throw (java.rmi.RemoteException) e;
      if (e instanceof javax.ejb.CreateException) 
        throw (javax.ejb.CreateException) e;
      throw new javax.ejb.CreateException("Error while creating bean: " + e.toString());
    }
  }

  public  void remove(java.lang.Object primaryKey) throws java.rmi.RemoteException, javax.ejb.RemoveException {
    super.remove(md_ejbRemove_O, primaryKey);
  }
  public  void remove(javax.ejb.Handle handle) throws java.rmi.RemoteException, javax.ejb.RemoveException {
    super.remove(md_ejbRemove_javax_ejb_Handle, handle);
  }

}
