/*
 * Remote object for one customer entity; each business method runs the same sequence around a call
 * on the CustomerEJB instance. It fetches the method's descriptor from the home and asks the
 * superclass preInvoke for an invocation wrapper that holds the bean. It then switches the bean's
 * method state for the call and hands the outcome to postInvoke. Bean exceptions are caught and
 * passed to postInvoke rather than thrown directly, so the superclass decides what the client
 * sees. remove is handed whole to the superclass.
 */
package com.melvatro.samples.entitybean;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.RemoveException;

import weblogic.ejb20.interfaces.WLEnterpriseBean;
import weblogic.ejb20.internal.EntityEJBObject_Activatable;
import weblogic.ejb20.internal.MethodDescriptor;

public final class CustomerEJB_g1748h_EOImpl extends EntityEJBObject_Activatable
  implements com.melvatro.samples.entitybean.Customer, weblogic.utils.PlatformConstants
{
  public String getEmail()
    throws RemoteException
  {
    weblogic.ejb20.interfaces.InvocationWrapper invW = null;
    Throwable t = null;
    final WLEnterpriseBean b;
    // Descriptors live as public fields on the home, so this cast requires the home to be
    // CustomerEJB_g1748h_HomeImpl; any other home type fails with ClassCastException.
    final MethodDescriptor md =
      ((com.melvatro.samples.entitybean.CustomerEJB_g1748h_HomeImpl)getEJBHome()).md_eo_getEmail;
    String rvalue = null;

    try {
      // The first attempt passes the shared dummy context handler. If the superclass signals with
      // NeedRealContextHandlerError that it needs the call's arguments, preInvoke is retried with
      // an EJBContextHandler, here given an empty array because getEmail takes none.
      invW = super.preInvoke(md, weblogic.ejb20.internal.DummyContextHandler.THE_ONE);
    } catch(weblogic.ejb20.internal.NeedRealContextHandlerError n) {
      invW = super.preInvoke( md,
          new weblogic.ejb20.internal.EJBContextHandler(md, new Object[0]));
   }

    // The wrapper supplies the bean instance for this call; its current method state is saved so
    // it can be put back afterwards.
    b = (WLEnterpriseBean)invW.getBean();
    final int currentMethodState = b.__WL_getMethodState();

    try 
    {
      // State 128 is set only for the length of the business call; the finally block restores the
      // saved value whether the call returns or throws.
      b.__WL_setMethodState(128);
      rvalue = ((CustomerEJB)b).getEmail();
    } catch(Throwable t_) {
      // Any Throwable, including an Error, is held in t instead of propagating, so postInvoke
      // still runs and sees the failure.
      t = t_;
    } finally {
      b.__WL_setMethodState(currentMethodState);
    }

    try {
      // postInvoke gets the wrapper and the captured Throwable; if it returns normally, rvalue is
      // returned.
      super.postInvoke(invW, t);
      return rvalue;
    } catch(Exception t_) {
      // RemoteException passes through. Any other Exception becomes UnexpectedException, with the
      // method name and stack trace text in the message and the original as cause. Errors are not
      // caught here at all.
      if (t_ instanceof RemoteException)
        throw (RemoteException)t_;
      else
        throw new UnexpectedException(
       "Unexpected exception in "+
      "com.melvatro.samples.entitybean.CustomerEJB.getEmail():"+
       EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(t_), t_);
    }
  }


  public String getProvider()
    throws RemoteException
  {
    weblogic.ejb20.interfaces.InvocationWrapper invW = null;
    Throwable t = null;
    final WLEnterpriseBean b;
    final MethodDescriptor md =
      ((com.melvatro.samples.entitybean.CustomerEJB_g1748h_HomeImpl)getEJBHome()).md_eo_getProvider;
    String rvalue = null;

    try {
      invW = super.preInvoke(md, weblogic.ejb20.internal.DummyContextHandler.THE_ONE);
    } catch(weblogic.ejb20.internal.NeedRealContextHandlerError n) {
      invW = super.preInvoke( md,
          new weblogic.ejb20.internal.EJBContextHandler(md, new Object[0]));
   }

    b = (WLEnterpriseBean)invW.getBean();
    final int currentMethodState = b.__WL_getMethodState();

    try 
    {
      b.__WL_setMethodState(128);
      rvalue = ((CustomerEJB)b).getProvider();
    } catch(Throwable t_) {
      t = t_;
    } finally {
      b.__WL_setMethodState(currentMethodState);
    }

    try {
      super.postInvoke(invW, t);
      return rvalue;
    } catch(Exception t_) {
      if (t_ instanceof RemoteException)
        throw (RemoteException)t_;
      else
        throw new UnexpectedException(
       "Unexpected exception in "+
      "com.melvatro.samples.entitybean.CustomerEJB.getProvider():"+
       EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(t_), t_);
    }
  }


  public String getSSN()
    throws RemoteException
  {
    weblogic.ejb20.interfaces.InvocationWrapper invW = null;
    Throwable t = null;
    final WLEnterpriseBean b;
    final MethodDescriptor md =
      ((com.melvatro.samples.entitybean.CustomerEJB_g1748h_HomeImpl)getEJBHome()).md_eo_getSSN;
    String rvalue = null;

    try {
      invW = super.preInvoke(md, weblogic.ejb20.internal.DummyContextHandler.THE_ONE);
    } catch(weblogic.ejb20.internal.NeedRealContextHandlerError n) {
      invW = super.preInvoke( md,
          new weblogic.ejb20.internal.EJBContextHandler(md, new Object[0]));
   }

    b = (WLEnterpriseBean)invW.getBean();
    final int currentMethodState = b.__WL_getMethodState();

    try 
    {
      b.__WL_setMethodState(128);
      // The bean's getSSN returns the field as last loaded or set, with no database access.
      rvalue = ((CustomerEJB)b).getSSN();
    } catch(Throwable t_) {
      t = t_;
    } finally {
      b.__WL_setMethodState(currentMethodState);
    }

    try {
      super.postInvoke(invW, t);
      return rvalue;
    } catch(Exception t_) {
      if (t_ instanceof RemoteException)
        throw (RemoteException)t_;
      else
        throw new UnexpectedException(
       "Unexpected exception in "+
      "com.melvatro.samples.entitybean.CustomerEJB.getSSN():"+
       EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(t_), t_);
    }
  }


  public void setProvider(java.lang.String provider)
    throws RemoteException
  {
    weblogic.ejb20.interfaces.InvocationWrapper invW = null;
    Throwable t = null;
    final WLEnterpriseBean b;
    final MethodDescriptor md =
      ((com.melvatro.samples.entitybean.CustomerEJB_g1748h_HomeImpl)getEJBHome()).md_eo_setProvider_S;

    try {
      invW = super.preInvoke(md, weblogic.ejb20.internal.DummyContextHandler.THE_ONE);
    } catch(weblogic.ejb20.internal.NeedRealContextHandlerError n) {
      // The retried preInvoke carries the provider argument so the context handler can see it.
      invW = super.preInvoke( md,
          new weblogic.ejb20.internal.EJBContextHandler(md, new Object[] {
          provider
}));
   }

    b = (WLEnterpriseBean)invW.getBean();
    final int currentMethodState = b.__WL_getMethodState();

    try 
    {
      b.__WL_setMethodState(128);
      ((CustomerEJB)b).setProvider( 
        provider);
    } catch(Throwable t_) {
      t = t_;
    } finally {
      b.__WL_setMethodState(currentMethodState);
    }

    try {
      super.postInvoke(invW, t);
      // A void call returns nothing once postInvoke accepts the outcome; the same exception
      // translation as in the getters follows.
      return;
    } catch(Exception t_) {
      if (t_ instanceof RemoteException)
        throw (RemoteException)t_;
      else
        throw new UnexpectedException(
       "Unexpected exception in "+
      "com.melvatro.samples.entitybean.CustomerEJB.setProvider():"+
       EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(t_), t_);
    }
  }


  public void setApproved(boolean approved)
    throws RemoteException
  {
    weblogic.ejb20.interfaces.InvocationWrapper invW = null;
    Throwable t = null;
    final WLEnterpriseBean b;
    final MethodDescriptor md =
      ((com.melvatro.samples.entitybean.CustomerEJB_g1748h_HomeImpl)getEJBHome()).md_eo_setApproved_b;

    try {
      invW = super.preInvoke(md, weblogic.ejb20.internal.DummyContextHandler.THE_ONE);
    } catch(weblogic.ejb20.internal.NeedRealContextHandlerError n) {
      // The boolean argument is boxed into a Boolean because the context handler takes an Object
      // array.
      invW = super.preInvoke( md,
          new weblogic.ejb20.internal.EJBContextHandler(md, new Object[] {
          new Boolean(approved)
}));
   }

    b = (WLEnterpriseBean)invW.getBean();
    final int currentMethodState = b.__WL_getMethodState();

    try 
    {
      b.__WL_setMethodState(128);
      ((CustomerEJB)b).setApproved( 
        approved);
    } catch(Throwable t_) {
      t = t_;
    } finally {
      b.__WL_setMethodState(currentMethodState);
    }

    try {
      super.postInvoke(invW, t);
      return;
    } catch(Exception t_) {
      if (t_ instanceof RemoteException)
        throw (RemoteException)t_;
      else
        throw new UnexpectedException(
       "Unexpected exception in "+
      "com.melvatro.samples.entitybean.CustomerEJB.setApproved():"+
       EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(t_), t_);
    }
  }


  public String getCustomerName()
    throws RemoteException
  {
    weblogic.ejb20.interfaces.InvocationWrapper invW = null;
    Throwable t = null;
    final WLEnterpriseBean b;
    final MethodDescriptor md =
      ((com.melvatro.samples.entitybean.CustomerEJB_g1748h_HomeImpl)getEJBHome()).md_eo_getCustomerName;
    String rvalue = null;

    try {
      invW = super.preInvoke(md, weblogic.ejb20.internal.DummyContextHandler.THE_ONE);
    } catch(weblogic.ejb20.internal.NeedRealContextHandlerError n) {
      invW = super.preInvoke( md,
          new weblogic.ejb20.internal.EJBContextHandler(md, new Object[0]));
   }

    b = (WLEnterpriseBean)invW.getBean();
    final int currentMethodState = b.__WL_getMethodState();

    try 
    {
      b.__WL_setMethodState(128);
      rvalue = ((CustomerEJB)b).getCustomerName();
    } catch(Throwable t_) {
      t = t_;
    } finally {
      b.__WL_setMethodState(currentMethodState);
    }

    try {
      super.postInvoke(invW, t);
      return rvalue;
    } catch(Exception t_) {
      if (t_ instanceof RemoteException)
        throw (RemoteException)t_;
      else
        throw new UnexpectedException(
       "Unexpected exception in "+
      "com.melvatro.samples.entitybean.CustomerEJB.getCustomerName():"+
       EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(t_), t_);
    }
  }


  public void setSSN(java.lang.String ssn)
    throws RemoteException
  {
    weblogic.ejb20.interfaces.InvocationWrapper invW = null;
    Throwable t = null;
    final WLEnterpriseBean b;
    final MethodDescriptor md =
      ((com.melvatro.samples.entitybean.CustomerEJB_g1748h_HomeImpl)getEJBHome()).md_eo_setSSN_S;

    try {
      invW = super.preInvoke(md, weblogic.ejb20.internal.DummyContextHandler.THE_ONE);
    } catch(weblogic.ejb20.internal.NeedRealContextHandlerError n) {
      // As in setProvider, the retry passes the single ssn argument to the context handler.
      invW = super.preInvoke( md,
          new weblogic.ejb20.internal.EJBContextHandler(md, new Object[] {
          ssn
}));
   }

    b = (WLEnterpriseBean)invW.getBean();
    final int currentMethodState = b.__WL_getMethodState();

    try 
    {
      b.__WL_setMethodState(128);
      ((CustomerEJB)b).setSSN( 
        ssn);
    } catch(Throwable t_) {
      t = t_;
    } finally {
      b.__WL_setMethodState(currentMethodState);
    }

    try {
      super.postInvoke(invW, t);
      return;
    } catch(Exception t_) {
      if (t_ instanceof RemoteException)
        throw (RemoteException)t_;
      else
        throw new UnexpectedException(
       "Unexpected exception in "+
      "com.melvatro.samples.entitybean.CustomerEJB.setSSN():"+
       EOL+weblogic.utils.StackTraceUtils.throwable2StackTrace(t_), t_);
    }
  }


  public void remove()
    throws RemoveException, RemoteException
  {
   // Removal skips the business-method sequence above and goes to the superclass with the remove
   // descriptor. Under EJB rules this leads to the bean's ejbRemove, which deletes the row by
   // email.
   super.remove(
      ((com.melvatro.samples.entitybean.CustomerEJB_g1748h_HomeImpl)getEJBHome()).md_eo_remove);
  }
}
