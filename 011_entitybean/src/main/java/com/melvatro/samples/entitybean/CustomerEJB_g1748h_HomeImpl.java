/*
 * Home for customer entities: it creates, finds and removes them by passing each call to the
 * EntityEJBHome superclass with a method descriptor. For create it also passes reflective handles
 * to the bean's ejbCreate and ejbPostCreate. The remote object reads the public descriptor fields
 * on every business call. Each create and finder narrows failures to the checked types its
 * signature allows.
 */
package com.melvatro.samples.entitybean;

import weblogic.ejb20.internal.MethodDescriptor;

public final class CustomerEJB_g1748h_HomeImpl
  extends weblogic.ejb20.internal.EntityEJBHome
  implements com.melvatro.samples.entitybean.CustomerHome, weblogic.utils.PlatformConstants
{
  public MethodDescriptor md_eo_getEmail;
  public MethodDescriptor md_eo_getProvider;
  public MethodDescriptor md_eo_getSSN;
  public MethodDescriptor md_eo_setProvider_S;
  public MethodDescriptor md_eo_setApproved_b;
  public MethodDescriptor md_eo_getCustomerName;
  public MethodDescriptor md_eo_setSSN_S;
  public MethodDescriptor md_ejbCreate_SSS;
  public MethodDescriptor md_ejbFindByPrimaryKey_S;
  public MethodDescriptor md_ejbFindByCustomerName_S;

    /**
     * Resolved once in the static block; both take three Strings in the order ssn, name, id.
     */
    private static java.lang.reflect.Method mth_ejbCreate_SSS;
    private static java.lang.reflect.Method mth_postejbCreate_SSS;
  public MethodDescriptor md_eo_remove;
  public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
  public MethodDescriptor md_ejbRemove_O;

static {
  try
  {
        mth_ejbCreate_SSS = CustomerEJB.class.getMethod("ejbCreate", new java.lang.Class[] {
        java.lang.String.class ,
        java.lang.String.class ,
        java.lang.String.class });
        mth_postejbCreate_SSS = CustomerEJB.class.getMethod("ejbPostCreate", new java.lang.Class[] {
        java.lang.String.class ,
        java.lang.String.class ,
        java.lang.String.class });
  }
  catch (Exception e)
  {
    // If either method is missing from CustomerEJB, class initialization fails, so no home of this
    // type can be built.
    throw new weblogic.utils.AssertionError(



      "Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc");
  }
}

  public CustomerEJB_g1748h_HomeImpl() {
    // Registers the remote object class used for each entity, and String as the primary key type,
    // matching CustomerEJB's email key.
    super(CustomerEJB_g1748h_EOImpl.class, java.lang.String.class);
  }


  /**
   *
   * Creates an instance of a Customer with the provided arguments.
   *
   */
  public com.melvatro.samples.entitybean.Customer create(java.lang.String ssn, java.lang.String name, java.lang.String id)
    throws javax.ejb.CreateException, java.rmi.RemoteException
  {
        try {
            // Arguments are passed in ejbCreate's order, so the third one, id, becomes the email
            // key.
            return (Customer)super.create(md_ejbCreate_SSS, mth_ejbCreate_SSS, mth_postejbCreate_SSS, new Object[] {
            ssn ,
            name ,
            id });
        } catch(Exception e) {
      // RemoteException and CreateException pass through unchanged. Any other Exception becomes a
      // CreateException carrying only the original's toString text, so its stack trace is lost.
      if (e instanceof java.rmi.RemoteException) {
        throw (java.rmi.RemoteException)e;
      } else if (e instanceof javax.ejb.CreateException) {
        throw (javax.ejb.CreateException)e;
      } else {
        throw new javax.ejb.CreateException
          ("Error while creating bean: " + e.toString());
      }
    }
  }


  /**
   *
   * Finds a single Customer with the given primary key.
   *
   */
  public com.melvatro.samples.entitybean.Customer findByPrimaryKey(java.lang.String primaryKey)
    throws javax.ejb.FinderException, java.rmi.RemoteException
  {
      try {
        return (Customer)super.findByPrimaryKey(md_ejbFindByPrimaryKey_S, primaryKey);

    } catch(Exception e) {
      // ObjectNotFoundException is a subclass of FinderException, so if it reaches this catch it
      // is rethrown unchanged. Other non-remote failures become a FinderException with the
      // original's toString text.
      if (e instanceof java.rmi.RemoteException) {
        throw (java.rmi.RemoteException)e;
      } else if (e instanceof javax.ejb.FinderException) {
        throw (javax.ejb.FinderException)e;
      } else {
        throw new javax.ejb.FinderException
          ("Error while finding bean: " + e.toString());
      }
    }
  }

  public java.util.Collection findByCustomerName(java.lang.String name)
    throws javax.ejb.FinderException, java.rmi.RemoteException
  {
        try {
            // The name is wrapped in a one-element argument array for the superclass finder, and
            // the result is cast to Collection.
            return (java.util.Collection)super.finder(md_ejbFindByCustomerName_S, new Object[] {
            name},4);
      } catch(Exception e) {
      if (e instanceof java.rmi.RemoteException) {
        throw (java.rmi.RemoteException)e;
      } else if (e instanceof javax.ejb.FinderException) {
        throw (javax.ejb.FinderException)e;
      } else {
        throw new javax.ejb.FinderException
          ("Error while finding bean: " + e.toString());
      }
    }
  }


  /**
   *
   * Removes the bean with the given primary key.
   *
   */
  public void remove(java.lang.Object primaryKey)
    throws java.rmi.RemoteException, javax.ejb.RemoveException
  {
    // Removal by key and removal by handle both go to the superclass with their own descriptors;
    // exceptions propagate unchanged.
    super.remove(md_ejbRemove_O, primaryKey);
  }

  /**
   *
   * Removes the bean identified by the given handle.
   *
   */
  public void remove(javax.ejb.Handle handle)
    throws java.rmi.RemoteException, javax.ejb.RemoveException
  {
    super.remove(md_ejbRemove_javax_ejb_Handle, handle);
  }
}
