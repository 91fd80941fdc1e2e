/*
 * Client-facing object for the transfer service: each business method wraps its call to the bean
 * instance in the container's preInvoke and postInvoke. The home supplies one MethodDescriptor per
 * operation. The bean comes from the InvocationWrapper and is cast to
 * statelessSession_shzdj9_Intf, and its method state is set to 128 only while the call runs. The
 * bean's exceptions are not thrown here directly; they are passed to postInvoke, and whatever
 * postInvoke throws is sorted into the method's declared types or wrapped in UnexpectedException.
 */
package com.melvatro.samples;

import weblogic.ejb20.interfaces.InvocationWrapper;
import weblogic.ejb20.internal.DummyContextHandler;
import weblogic.ejb20.internal.EJBContextHandler;
import weblogic.ejb20.internal.MethodDescriptor;
import weblogic.ejb20.internal.NeedRealContextHandlerError;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class statelessSession_shzdj9_EOImpl extends weblogic.ejb20.internal.StatelessEJBObject implements com.melvatro.samples.BankTransferService, weblogic.utils.PlatformConstants {


  public double credit(java.lang.String	 accountNumber, double amountToTransfer) throws java.rmi.RemoteException, com.melvatro.samples.NoAccountIdException {
    InvocationWrapper wrapper = null;
    Throwable throwable = null;
    double __WL_retVal = 0.0;
    statelessSession_shzdj9_HomeImpl myhome = (statelessSession_shzdj9_HomeImpl) super.getEJBHome();
    com.melvatro.samples.statelessSession_shzdj9_Intf myBean = null;
    // Each method reads its own descriptor field from the home; it tells preInvoke and postInvoke
    // which operation is running.
    MethodDescriptor md = myhome.md_eo_credit_Sd;
    // Get a context handler
    try {
      // try w/o args first, another ops may have one already
      wrapper = super.preInvoke(md, DummyContextHandler.THE_ONE);
    } catch (NeedRealContextHandlerError e) {
      // abort that and get a real one now
      wrapper = super.preInvoke(md, new EJBContextHandler(md, new Object[] {accountNumber, new Double(amountToTransfer)}));
    }

    // The wrapper comes from whichever preInvoke call succeeded; if the first raised
    // NeedRealContextHandlerError, the second received an EJBContextHandler holding accountNumber
    // and the amount boxed as Double.
    myBean = (com.melvatro.samples.statelessSession_shzdj9_Intf) wrapper.getBean();
    // The previous state is saved so that the finally block restores it whether the bean returns
    // or throws; Impl's lifecycle methods use the same save, set and restore pattern with other
    // values.
    int oldMethodState = myBean.__WL_getMethodState();
    try {
     myBean.__WL_setMethodState(128);
    __WL_retVal = myBean.credit(accountNumber, amountToTransfer);
    } catch(java.lang.Throwable t) {
     // Catching Throwable holds even an Error from the bean, which is handed to postInvoke instead
     // of propagating straight out of this method.
     throwable = t;
    } finally {
    myBean.__WL_setMethodState(oldMethodState);
   }
    
    try {
      // __WL_retVal is returned only when postInvoke completes without throwing; it is still 0.0
      // if the bean call did not return.
      super.postInvoke(wrapper, throwable);
      return __WL_retVal;
    } catch (Exception e) {
      // Declared checked types pass through unchanged. Any other Exception becomes an
      // UnexpectedException whose message names the bean method, followed by the text
      // StackTraceUtils gives for e. Errors are not caught by this clause.
      if (e instanceof java.rmi.RemoteException)
        throw ((java.rmi.RemoteException) e);
      if (e instanceof com.melvatro.samples.NoAccountIdException)
        throw ((com.melvatro.samples.NoAccountIdException) e);
      throw new java.rmi.UnexpectedException(
        "Unexpected exception in com.melvatro.samples.BankTransferServiceEJB.credit():" +
         PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), 
         e);
    }

  }

  public double debit(java.lang.String	 accountNumber, double amountToTransfer) throws java.rmi.RemoteException, com.melvatro.samples.NoAccountIdException, com.melvatro.samples.NotEnoughBalanceException {
    InvocationWrapper wrapper = null;
    Throwable throwable = null;
    double __WL_retVal = 0.0;
    statelessSession_shzdj9_HomeImpl myhome = (statelessSession_shzdj9_HomeImpl) super.getEJBHome();
    com.melvatro.samples.statelessSession_shzdj9_Intf myBean = null;
    MethodDescriptor md = myhome.md_eo_debit_Sd;
    // Get a context handler
    try {
      // try w/o args first, another ops may have one already
      wrapper = super.preInvoke(md, DummyContextHandler.THE_ONE);
    } catch (NeedRealContextHandlerError e) {
      // abort that and get a real one now
      wrapper = super.preInvoke(md, new EJBContextHandler(md, new Object[] {accountNumber, new Double(amountToTransfer)}));
    }

    myBean = (com.melvatro.samples.statelessSession_shzdj9_Intf) wrapper.getBean();
    int oldMethodState = myBean.__WL_getMethodState();
    try {
     myBean.__WL_setMethodState(128);
    // debit differs from credit only in its descriptor and in also passing
    // NotEnoughBalanceException through below.
    __WL_retVal = myBean.debit(accountNumber, amountToTransfer);
    } catch(java.lang.Throwable t) {
     throwable = t;
    } finally {
    myBean.__WL_setMethodState(oldMethodState);
   }
    
    try {
      super.postInvoke(wrapper, throwable);
      return __WL_retVal;
    } catch (Exception e) {
      if (e instanceof java.rmi.RemoteException)
        throw ((java.rmi.RemoteException) e);
      if (e instanceof com.melvatro.samples.NoAccountIdException)
        throw ((com.melvatro.samples.NoAccountIdException) e);
      // Without this check a NotEnoughBalanceException from postInvoke would be wrapped in
      // UnexpectedException.
      if (e instanceof com.melvatro.samples.NotEnoughBalanceException)
        throw ((com.melvatro.samples.NotEnoughBalanceException) e);
      throw new java.rmi.UnexpectedException(
        "Unexpected exception in com.melvatro.samples.BankTransferServiceEJB.debit():" +
         PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), 
         e);
    }

  }

  public double getBalance(java.lang.String	 accountNumber) throws java.rmi.RemoteException, com.melvatro.samples.NoAccountIdException {
    InvocationWrapper wrapper = null;
    Throwable throwable = null;
    double __WL_retVal = 0.0;
    statelessSession_shzdj9_HomeImpl myhome = (statelessSession_shzdj9_HomeImpl) super.getEJBHome();
    com.melvatro.samples.statelessSession_shzdj9_Intf myBean = null;
    MethodDescriptor md = myhome.md_eo_getBalance_S;
    // Get a context handler
    try {
      // try w/o args first, another ops may have one already
      wrapper = super.preInvoke(md, DummyContextHandler.THE_ONE);
    } catch (NeedRealContextHandlerError e) {
      // abort that and get a real one now
      wrapper = super.preInvoke(md, new EJBContextHandler(md, new Object[] {accountNumber}));
    }

    myBean = (com.melvatro.samples.statelessSession_shzdj9_Intf) wrapper.getBean();
    int oldMethodState = myBean.__WL_getMethodState();
    try {
     myBean.__WL_setMethodState(128);
    __WL_retVal = myBean.getBalance(accountNumber);
    } catch(java.lang.Throwable t) {
     throwable = t;
    } finally {
    myBean.__WL_setMethodState(oldMethodState);
   }
    
    try {
      super.postInvoke(wrapper, throwable);
      return __WL_retVal;
    } catch (Exception e) {
      if (e instanceof java.rmi.RemoteException)
        throw ((java.rmi.RemoteException) e);
      if (e instanceof com.melvatro.samples.NoAccountIdException)
        throw ((com.melvatro.samples.NoAccountIdException) e);
      throw new java.rmi.UnexpectedException(
        "Unexpected exception in com.melvatro.samples.BankTransferServiceEJB.getBalance():" +
         PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(e), 
         e);
    }

  }

  public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {
    // Removal goes through the home's md_eo_remove descriptor; as in the business methods, the
    // home is fetched on each call.
    super.remove(((statelessSession_shzdj9_HomeImpl) super.getEJBHome()).md_eo_remove);
  }
}
