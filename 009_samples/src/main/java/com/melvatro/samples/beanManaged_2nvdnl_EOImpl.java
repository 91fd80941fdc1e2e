/*
 * Each remote Account call follows the same path: fetch the call's MethodDescriptor from the home,
 * get an InvocationWrapper holding the bean instance from preInvoke, run the bean method with the
 * bean's method state set to 128, then pass any caught Throwable to postInvoke. A bean failure can
 * only surface through postInvoke. A RemoteException from postInvoke passes through unchanged, and
 * any other Exception is wrapped in UnexpectedException. remove skips this wrapping and hands its
 * descriptor straight to the superclass.
 */
package com.melvatro.samples;

import java.rmi.RemoteException;

import weblogic.ejb20.interfaces.InvocationWrapper;
import weblogic.ejb20.internal.DummyContextHandler;
import weblogic.ejb20.internal.EJBContextHandler;
import weblogic.ejb20.internal.EntityEJBObject_Activatable;
import weblogic.ejb20.internal.MethodDescriptor;
import weblogic.ejb20.internal.NeedRealContextHandlerError;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class beanManaged_2nvdnl_EOImpl extends EntityEJBObject_Activatable implements  com.melvatro.samples.Account, PlatformConstants
{
    public void setBalance(double balance) throws RemoteException
    {
        InvocationWrapper wrap = null;
        // Call preInvoke and get the bean
        com.melvatro.samples.beanManaged_2nvdnl_HomeImpl home = (com.melvatro.samples.beanManaged_2nvdnl_HomeImpl) getEJBHome();
        // The cast above assumes getEJBHome returns a beanManaged_2nvdnl_HomeImpl, because the
        // descriptors are public fields of that class. Any other home type fails with
        // ClassCastException.
        MethodDescriptor md = home.md_eo_setBalance_d;
        // The shared DummyContextHandler.THE_ONE is tried first. Only when preInvoke throws
        // NeedRealContextHandlerError is an EJBContextHandler built, so the argument array, here
        // holding balance boxed as a Double, is allocated only on that fallback path.
        try {
            wrap = super.preInvoke(md, DummyContextHandler.THE_ONE);
        } catch (NeedRealContextHandlerError ncx) {
            wrap = super.preInvoke(md, new EJBContextHandler(md, new Object[]{new Double(balance) }));
        }
        com.melvatro.samples.beanManaged_2nvdnl_Intf bean = (com.melvatro.samples.beanManaged_2nvdnl_Intf) wrap.getBean();
        // Call bean method
        // Set method state first
        Throwable postThrow = null;
        // The previous state is saved so that a nested call on the same instance gets its own
        // state back afterwards. For example, a state of 16384 becomes 128 during the call and is
        // 16384 again once the call finishes.
        int oldState = bean.__WL_getMethodState();
        try {
            bean.__WL_setMethodState(128);
            bean.setBalance (balance);
        } catch (java.lang.Throwable ex) {
            // Every Throwable, including Errors, is held rather than rethrown here, so the state
            // restore and postInvoke both run before the failure leaves this method.
            postThrow= ex;

        } finally {
            bean.__WL_setMethodState(oldState);
        }
        // Call postInvoke
        try {
            // postThrow is null when the bean call succeeded.
            super.postInvoke(wrap, postThrow);
        } catch (java.lang.Exception pix) {
            if (pix instanceof java.rmi.RemoteException)
                throw ((java.rmi.RemoteException) pix);
            // The message carries the method name, a platform line break and the full stack trace,
            // and pix stays attached as the cause.
            throw new java.rmi.UnexpectedException("Unexpected exception in com.melvatro.samples.AccountEJB.setBalance():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(pix), pix);
        }
    }
    public java.lang.String getAccountId() throws RemoteException
    {
        InvocationWrapper wrap = null;
        // Call preInvoke and get the bean
        com.melvatro.samples.beanManaged_2nvdnl_HomeImpl home = (com.melvatro.samples.beanManaged_2nvdnl_HomeImpl) getEJBHome();
        MethodDescriptor md = home.md_eo_getAccountId;
        try {
            wrap = super.preInvoke(md, DummyContextHandler.THE_ONE);
        } catch (NeedRealContextHandlerError ncx) {
            // getAccountId takes no parameters, so the fallback handler gets an empty argument
            // array.
            wrap = super.preInvoke(md, new EJBContextHandler(md, new Object[]{}));
        }
        com.melvatro.samples.beanManaged_2nvdnl_Intf bean = (com.melvatro.samples.beanManaged_2nvdnl_Intf) wrap.getBean();
        // Call bean method
        // Set method state first
        Throwable postThrow = null;
        // result stays null if the bean call threw. It is returned only when postInvoke completes
        // normally.
        java.lang.String result=null;
        int oldState = bean.__WL_getMethodState();
        try {
            bean.__WL_setMethodState(128);
            result=bean.getAccountId();
        } catch (java.lang.Throwable ex) {
            postThrow= ex;

        } finally {
            bean.__WL_setMethodState(oldState);
        }
        // Call postInvoke
        try {
            super.postInvoke(wrap, postThrow);
        } catch (java.lang.Exception pix) {
            if (pix instanceof java.rmi.RemoteException)
                throw ((java.rmi.RemoteException) pix);
            throw new java.rmi.UnexpectedException("Unexpected exception in com.melvatro.samples.AccountEJB.getAccountId():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(pix), pix);
        }
        return result;
    }
    public double getBalance() throws RemoteException
    {
        InvocationWrapper wrap = null;
        // Call preInvoke and get the bean
        com.melvatro.samples.beanManaged_2nvdnl_HomeImpl home = (com.melvatro.samples.beanManaged_2nvdnl_HomeImpl) getEJBHome();
        MethodDescriptor md = home.md_eo_getBalance;
        try {
            wrap = super.preInvoke(md, DummyContextHandler.THE_ONE);
        } catch (NeedRealContextHandlerError ncx) {
            wrap = super.preInvoke(md, new EJBContextHandler(md, new Object[]{}));
        }
        com.melvatro.samples.beanManaged_2nvdnl_Intf bean = (com.melvatro.samples.beanManaged_2nvdnl_Intf) wrap.getBean();
        // Call bean method
        // Set method state first
        Throwable postThrow = null;
        // As in getAccountId, result keeps 0.0 if the bean call threw.
        double result=0.0D;
        int oldState = bean.__WL_getMethodState();
        try {
            bean.__WL_setMethodState(128);
            result=bean.getBalance();
        } catch (java.lang.Throwable ex) {
            postThrow= ex;

        } finally {
            bean.__WL_setMethodState(oldState);
        }
        // Call postInvoke
        try {
            super.postInvoke(wrap, postThrow);
        } catch (java.lang.Exception pix) {
            if (pix instanceof java.rmi.RemoteException)
                throw ((java.rmi.RemoteException) pix);
            throw new java.rmi.UnexpectedException("Unexpected exception in com.melvatro.samples.AccountEJB.getBalance():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(pix), pix);
        }
        return result;
    }
    public void remove() throws javax.ejb.RemoveException,RemoteException
    {
        com.melvatro.samples.beanManaged_2nvdnl_HomeImpl home = (com.melvatro.samples.beanManaged_2nvdnl_HomeImpl) getEJBHome();
        // Only the remove descriptor is passed, and no preInvoke, method-state or postInvoke steps
        // run here.
        super.remove(home.md_eo_remove);
    }

}
