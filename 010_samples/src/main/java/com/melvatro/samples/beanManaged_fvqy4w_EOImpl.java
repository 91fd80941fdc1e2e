/*
 * Exposes the Customer remote interface for one entity and routes each business call to a bean
 * instance obtained from the container. Each method takes its MethodDescriptor from the owning
 * beanManaged_fvqy4w_HomeImpl and calls preInvoke to get an InvocationWrapper holding the bean. It
 * then sets the bean's method state to 128 while the same-named bean method runs, restores the
 * prior state, and hands any captured throwable to postInvoke. The bean's own throwable is passed
 * to postInvoke instead of being rethrown here, and non-remote exceptions coming out of postInvoke
 * are wrapped in UnexpectedException.
 */
package com.melvatro.samples;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.RemoveException;

import weblogic.ejb20.interfaces.InvocationWrapper;
import weblogic.ejb20.internal.DummyContextHandler;
import weblogic.ejb20.internal.EJBContextHandler;
import weblogic.ejb20.internal.EntityEJBObject_Activatable;
import weblogic.ejb20.internal.MethodDescriptor;
import weblogic.ejb20.internal.NeedRealContextHandlerError;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Every method casts getEJBHome() to beanManaged_fvqy4w_HomeImpl, so this object works only when
 * it belongs to that home; the no-argument constructor leaves all setup to the superclass.
 */
public final  class beanManaged_fvqy4w_EOImpl extends EntityEJBObject_Activatable implements PlatformConstants, Customer {
     public beanManaged_fvqy4w_EOImpl() {
     }
     public String getEmail( )  throws java.rmi.RemoteException {
          // The descriptor is read from the home's public field on every call rather than cached
          // here, so each call uses whatever the home holds at that moment.
          MethodDescriptor md_eo_getEmail = ((beanManaged_fvqy4w_HomeImpl) this.getEJBHome()).md_eo_getEmail;
          InvocationWrapper tx_wrap = null;
          try {
               // The shared DummyContextHandler.THE_ONE is tried first, so no argument array is
               // built in the common case. An EJBContextHandler is created only when preInvoke
               // signals NeedRealContextHandlerError, and because getEmail takes no arguments its
               // array is empty.
               tx_wrap = super.preInvoke(md_eo_getEmail,DummyContextHandler.THE_ONE);
          }
          catch (NeedRealContextHandlerError nrce) {
               // retry with a context handler that carries the call arguments
               tx_wrap = super.preInvoke(md_eo_getEmail,new EJBContextHandler(md_eo_getEmail, new Object[] {
               }));
          }

          // The cast to beanManaged_fvqy4w_Intf gives access to both the method-state accessors
          // and the business methods of the instance the wrapper holds.
          beanManaged_fvqy4w_Intf bean = (beanManaged_fvqy4w_Intf) tx_wrap.getBean();
          Throwable t1 = null;
          String rc = null;
          // Saving the old state lets the finally block put it back whether getEmail returns or
          // throws. Without the restore, the bean would keep reporting 128 after this call; a bean
          // at state 0 on entry is back at 0 on exit.
          int oldMethodState = bean.__WL_getMethodState();
          try {
               bean.__WL_setMethodState(128);
               rc = bean.getEmail();
          }
          catch (Throwable t) {
               // Catching Throwable also captures Errors. The result stays null, and the throwable
               // is kept for postInvoke, which decides how the call ends.
               t1 = t;
          }
          finally {
               bean.__WL_setMethodState(oldMethodState);
          }

          try {
               // t1 is null on success. If postInvoke returns normally after the bean threw,
               // execution falls through and null is returned to the caller.
               super.postInvoke(tx_wrap,t1);
          }
          catch (Exception e) {
               // Only Exception is caught here, so an Error thrown by postInvoke propagates
               // unwrapped, while a RemoteException keeps its own type for the caller.
               if (e instanceof RemoteException) {
                    throw (RemoteException) e;
               }
               // The wrapper's message names the bean method and appends the full stack trace text
               // after the platform line separator EOL; the original exception is also kept as the
               // cause.
               throw new UnexpectedException("Unexpected exception in com.melvatro.samples.CustomerEJB.getEmail():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
          }
          return rc;
     }
     /**
      * Follows the same sequence as getEmail, using md_eo_getProvider; the fallback context
      * handler again carries an empty argument array.
      */
     public String getProvider( )  throws java.rmi.RemoteException {
          MethodDescriptor md_eo_getProvider = ((beanManaged_fvqy4w_HomeImpl) this.getEJBHome()).md_eo_getProvider;
          InvocationWrapper tx_wrap = null;
          try {
               tx_wrap = super.preInvoke(md_eo_getProvider,DummyContextHandler.THE_ONE);
          }
          catch (NeedRealContextHandlerError nrce) {
               tx_wrap = super.preInvoke(md_eo_getProvider,new EJBContextHandler(md_eo_getProvider, new Object[] {
               }));
          }

          beanManaged_fvqy4w_Intf bean = (beanManaged_fvqy4w_Intf) tx_wrap.getBean();
          Throwable t1 = null;
          String rc = null;
          int oldMethodState = bean.__WL_getMethodState();
          try {
               bean.__WL_setMethodState(128);
               rc = bean.getProvider();
          }
          catch (Throwable t) {
               t1 = t;
          }
          finally {
               bean.__WL_setMethodState(oldMethodState);
          }

          try {
               super.postInvoke(tx_wrap,t1);
          }
          catch (Exception e) {
               if (e instanceof RemoteException) {
                    throw (RemoteException) e;
               }
               throw new UnexpectedException("Unexpected exception in com.melvatro.samples.CustomerEJB.getProvider():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
          }
          return rc;
     }
     /**
      * Follows the same sequence as getEmail, with the md_eo_getSSN descriptor.
      */
     public String getSSN( )  throws java.rmi.RemoteException {
          MethodDescriptor md_eo_getSSN = ((beanManaged_fvqy4w_HomeImpl) this.getEJBHome()).md_eo_getSSN;
          InvocationWrapper tx_wrap = null;
          try {
               tx_wrap = super.preInvoke(md_eo_getSSN,DummyContextHandler.THE_ONE);
          }
          catch (NeedRealContextHandlerError nrce) {
               tx_wrap = super.preInvoke(md_eo_getSSN,new EJBContextHandler(md_eo_getSSN, new Object[] {
               }));
          }

          beanManaged_fvqy4w_Intf bean = (beanManaged_fvqy4w_Intf) tx_wrap.getBean();
          Throwable t1 = null;
          String rc = null;
          int oldMethodState = bean.__WL_getMethodState();
          try {
               bean.__WL_setMethodState(128);
               rc = bean.getSSN();
          }
          catch (Throwable t) {
               t1 = t;
          }
          finally {
               bean.__WL_setMethodState(oldMethodState);
          }

          try {
               super.postInvoke(tx_wrap,t1);
          }
          catch (Exception e) {
               if (e instanceof RemoteException) {
                    throw (RemoteException) e;
               }
               throw new UnexpectedException("Unexpected exception in com.melvatro.samples.CustomerEJB.getSSN():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
          }
          return rc;
     }
     public void setProvider( String provider )  throws java.rmi.RemoteException {
          MethodDescriptor md_eo_setProvider_S = ((beanManaged_fvqy4w_HomeImpl) this.getEJBHome()).md_eo_setProvider_S;
          InvocationWrapper tx_wrap = null;
          try {
               tx_wrap = super.preInvoke(md_eo_setProvider_S,DummyContextHandler.THE_ONE);
          }
          catch (NeedRealContextHandlerError nrce) {
               // Unlike the getters, the fallback handler carries the provider argument, so the
               // context sees the value being set; the fast path passes no arguments at all.
               tx_wrap = super.preInvoke(md_eo_setProvider_S,new EJBContextHandler(md_eo_setProvider_S, new Object[] {
                         provider  }));
          }

          beanManaged_fvqy4w_Intf bean = (beanManaged_fvqy4w_Intf) tx_wrap.getBean();
          Throwable t1 = null;
          int oldMethodState = bean.__WL_getMethodState();
          try {
               bean.__WL_setMethodState(128);
               bean.setProvider( provider );
          }
          catch (Throwable t) {
               t1 = t;
          }
          finally {
               bean.__WL_setMethodState(oldMethodState);
          }

          try {
               // There is no return value to track, so the setter finishes once postInvoke
               // completes without throwing.
               super.postInvoke(tx_wrap,t1);
          }
          catch (Exception e) {
               if (e instanceof RemoteException) {
                    throw (RemoteException) e;
               }
               throw new UnexpectedException("Unexpected exception in com.melvatro.samples.CustomerEJB.setProvider():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
          }
     }
     /**
      * Follows the same sequence as getEmail, with the md_eo_getCustomerName descriptor.
      */
     public String getCustomerName( )  throws java.rmi.RemoteException {
          MethodDescriptor md_eo_getCustomerName = ((beanManaged_fvqy4w_HomeImpl) this.getEJBHome()).md_eo_getCustomerName;
          InvocationWrapper tx_wrap = null;
          try {
               tx_wrap = super.preInvoke(md_eo_getCustomerName,DummyContextHandler.THE_ONE);
          }
          catch (NeedRealContextHandlerError nrce) {
               tx_wrap = super.preInvoke(md_eo_getCustomerName,new EJBContextHandler(md_eo_getCustomerName, new Object[] {
               }));
          }

          beanManaged_fvqy4w_Intf bean = (beanManaged_fvqy4w_Intf) tx_wrap.getBean();
          Throwable t1 = null;
          String rc = null;
          int oldMethodState = bean.__WL_getMethodState();
          try {
               bean.__WL_setMethodState(128);
               rc = bean.getCustomerName();
          }
          catch (Throwable t) {
               t1 = t;
          }
          finally {
               bean.__WL_setMethodState(oldMethodState);
          }

          try {
               super.postInvoke(tx_wrap,t1);
          }
          catch (Exception e) {
               if (e instanceof RemoteException) {
                    throw (RemoteException) e;
               }
               throw new UnexpectedException("Unexpected exception in com.melvatro.samples.CustomerEJB.getCustomerName():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
          }
          return rc;
     }
     public void setSSN( String ssn )  throws java.rmi.RemoteException {
          MethodDescriptor md_eo_setSSN_S = ((beanManaged_fvqy4w_HomeImpl) this.getEJBHome()).md_eo_setSSN_S;
          InvocationWrapper tx_wrap = null;
          try {
               tx_wrap = super.preInvoke(md_eo_setSSN_S,DummyContextHandler.THE_ONE);
          }
          catch (NeedRealContextHandlerError nrce) {
               // The ssn argument sits in the fallback handler's array in the same position it has
               // in the bean call.
               tx_wrap = super.preInvoke(md_eo_setSSN_S,new EJBContextHandler(md_eo_setSSN_S, new Object[] {
                         ssn  }));
          }

          beanManaged_fvqy4w_Intf bean = (beanManaged_fvqy4w_Intf) tx_wrap.getBean();
          Throwable t1 = null;
          int oldMethodState = bean.__WL_getMethodState();
          try {
               bean.__WL_setMethodState(128);
               bean.setSSN( ssn );
          }
          catch (Throwable t) {
               t1 = t;
          }
          finally {
               bean.__WL_setMethodState(oldMethodState);
          }

          try {
               super.postInvoke(tx_wrap,t1);
          }
          catch (Exception e) {
               if (e instanceof RemoteException) {
                    throw (RemoteException) e;
               }
               throw new UnexpectedException("Unexpected exception in com.melvatro.samples.CustomerEJB.setSSN():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
          }
     }
     public void setApproved( boolean approved )  throws java.rmi.RemoteException {
          MethodDescriptor md_eo_setApproved_b = ((beanManaged_fvqy4w_HomeImpl) this.getEJBHome()).md_eo_setApproved_b;
          InvocationWrapper tx_wrap = null;
          try {
               tx_wrap = super.preInvoke(md_eo_setApproved_b,DummyContextHandler.THE_ONE);
          }
          catch (NeedRealContextHandlerError nrce) {
               // The boolean is boxed because the argument array holds Objects; new Boolean
               // allocates a fresh wrapper each time this fallback runs.
               tx_wrap = super.preInvoke(md_eo_setApproved_b,new EJBContextHandler(md_eo_setApproved_b, new Object[] {
                         new Boolean(approved ) }));
          }

          beanManaged_fvqy4w_Intf bean = (beanManaged_fvqy4w_Intf) tx_wrap.getBean();
          Throwable t1 = null;
          int oldMethodState = bean.__WL_getMethodState();
          try {
               bean.__WL_setMethodState(128);
               bean.setApproved( approved );
          }
          catch (Throwable t) {
               t1 = t;
          }
          finally {
               bean.__WL_setMethodState(oldMethodState);
          }

          try {
               super.postInvoke(tx_wrap,t1);
          }
          catch (Exception e) {
               if (e instanceof RemoteException) {
                    throw (RemoteException) e;
               }
               throw new UnexpectedException("Unexpected exception in com.melvatro.samples.CustomerEJB.setApproved():" + EOL + StackTraceUtils.throwable2StackTrace(e),e);
          }
     }
     public  void remove()   throws RemoveException ,java.rmi.RemoteException{
          // Removal skips the preInvoke, method-state and postInvoke steps used above and passes
          // md_eo_remove to the superclass, so any RemoveException or RemoteException from there
          // reaches the caller unchanged.
          super.remove( ((beanManaged_fvqy4w_HomeImpl) this.getEJBHome()).md_eo_remove);
     }
}
