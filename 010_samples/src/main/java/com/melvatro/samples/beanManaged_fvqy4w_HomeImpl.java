/*
 * Serves as the home for Customer entities with String primary keys, and forwards create, two
 * finders and two forms of remove to EntityEJBHome, each with its matching MethodDescriptor. The
 * public descriptor fields are shared with beanManaged_fvqy4w_EOImpl, which reads them on every
 * business call. A static block uses reflection to resolve ejbCreate and ejbPostCreate on
 * beanManaged_fvqy4w_Intf when the class is initialized.
 */
package com.melvatro.samples;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb20.internal.EntityEJBHome;
import weblogic.ejb20.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

public final  class beanManaged_fvqy4w_HomeImpl extends EntityEJBHome implements PlatformConstants, CustomerHome {
     public MethodDescriptor md_eo_getEmail;
     public MethodDescriptor md_eo_getProvider;
     public MethodDescriptor md_eo_getSSN;
     public MethodDescriptor md_eo_setProvider_S;
     public MethodDescriptor md_eo_getCustomerName;
     public MethodDescriptor md_eo_setSSN_S;
     public MethodDescriptor md_eo_setApproved_b;
     public MethodDescriptor md_ejbCreate_SSS;
     public MethodDescriptor md_ejbFindByPrimaryKey_S;
     public MethodDescriptor md_ejbFindByCustomerName_S;
     private static Method mth_ejbCreate_SSS;
     private static Method mth_postejbCreate_SSS;
     public MethodDescriptor md_eo_remove;
     public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
     public MethodDescriptor md_ejbRemove_O;

     public beanManaged_fvqy4w_HomeImpl() {
          // String.class is the primary key type here, matching findByPrimaryKey(String) and the
          // String that the bean's ejbCreate returns.
          super(beanManaged_fvqy4w_EOImpl.class,String.class);
     }
     public Customer create( String ssn ,String name ,String email )  throws javax.ejb.CreateException ,java.rmi.RemoteException{
          try {
               // The order of the argument array must match the three String parameters looked up
               // in the static block, because the superclass receives both reflected methods
               // together with it.
               return (Customer)super.create(md_ejbCreate_SSS, mth_ejbCreate_SSS, mth_postejbCreate_SSS,new Object[] { ssn ,name ,email  });
          }
          catch (Exception e) {
               // RemoteException and CreateException pass through unchanged. Any other exception
               // becomes a new CreateException that carries only e.toString(), so the original
               // stack trace is not attached.
               if (e instanceof RemoteException)
                    throw (RemoteException)e;
               if (e instanceof CreateException)

                    throw (CreateException)e;
               throw new CreateException("Error while creating bean: " + e.toString());
          }

     }
     public  Customer findByPrimaryKey(java.lang.String primaryKey)   throws javax.ejb.FinderException ,java.rmi.RemoteException{
          try {
               return (Customer)super.findByPrimaryKey(md_ejbFindByPrimaryKey_S, primaryKey);
          }
          catch (Exception e) {
               if (e instanceof RemoteException)
                    throw (RemoteException)e;
               if (e instanceof FinderException)
                    throw (FinderException)e;
               throw new FinderException("Error while finding bean: " + e.toString());
          }

     }
     public  Collection findByCustomerName(java.lang.String customerName)   throws javax.ejb.FinderException ,java.rmi.RemoteException{
          try {
               // Unlike findByPrimaryKey, this finder can return many results: it goes through
               // super.finder with its argument wrapped in an Object[], and the result is cast to
               // Collection.
               return (Collection)super.finder(md_ejbFindByCustomerName_S, new Object[] { customerName }, 4);
          }
          catch (Exception e) {
               if (e instanceof RemoteException)
                    throw (RemoteException)e;
               if (e instanceof FinderException)
                    throw (FinderException)e;
               throw new FinderException("Error while finding bean: " + e.toString());
          }

     }
     public  void remove(java.lang.Object primaryKey)   throws java.rmi.RemoteException ,RemoveException{
          // Neither form of remove catches anything, so exceptions from the superclass reach the
          // caller exactly as thrown.
          super.remove(md_ejbRemove_O, primaryKey);
     }
     public  void remove(Handle handle)   throws java.rmi.RemoteException ,RemoveException{
          super.remove(md_ejbRemove_javax_ejb_Handle, handle);
     }

     static {
          try {
               mth_ejbCreate_SSS = beanManaged_fvqy4w_Intf.class.getMethod("ejbCreate",String.class,String.class,String.class);
               mth_postejbCreate_SSS = beanManaged_fvqy4w_Intf.class.getMethod("ejbPostCreate",String.class,String.class,String.class);
          }
          catch (Exception e) {
               // AssertionError is an Error, so it escapes the static initializer directly and the
               // class cannot be initialized. This happens when getMethod finds no matching
               // three-String method on the bean interface.
               throw new AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc");
          }

     }
}
