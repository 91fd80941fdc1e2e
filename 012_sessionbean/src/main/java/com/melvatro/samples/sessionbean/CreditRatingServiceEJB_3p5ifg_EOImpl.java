/*
 * Remote object that passes each CreditRatingService call to a bean instance, bracketed by the
 * superclass's preInvoke and postInvoke. Each business method reads its MethodDescriptor from the
 * home object and takes the bean from the returned InvocationWrapper. It runs the bean method
 * under method state 128 and restores the previous state afterwards. It then hands any caught
 * Throwable to postInvoke. Exceptions leaving postInvoke reach the caller only as RemoteException,
 * with other exception types wrapped in UnexpectedException.
 */
package com.melvatro.samples.sessionbean;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.RemoveException;

import weblogic.ejb20.interfaces.InvocationWrapper;
import weblogic.ejb20.interfaces.WLEnterpriseBean;
import weblogic.ejb20.internal.DummyContextHandler;
import weblogic.ejb20.internal.EJBContextHandler;
import weblogic.ejb20.internal.MethodDescriptor;
import weblogic.ejb20.internal.NeedRealContextHandlerError;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class CreditRatingServiceEJB_3p5ifg_EOImpl extends weblogic.ejb20.internal.StatelessEJBObject implements CreditRatingService, weblogic.utils.PlatformConstants {
    public boolean validateSSN(java.lang.String ssn) throws RemoteException{
        // Descriptors are public fields on the home implementation, so getEJBHome() must return
        // that class or this cast throws ClassCastException.
        MethodDescriptor md = ((CreditRatingServiceEJB_3p5ifg_HomeImpl)getEJBHome()).md_eo_validateSSN_S;
        InvocationWrapper iw = null;
        try {
            // A shared light handler is tried first. Only when preInvoke throws
            // NeedRealContextHandlerError is it retried with a handler carrying the descriptor and
            // the ssn argument.
            iw = super.preInvoke(md,DummyContextHandler.THE_ONE);
        } catch (NeedRealContextHandlerError nerch) {
            iw = super.preInvoke(md,new EJBContextHandler(md, 
                        new Object[]{ssn}));
        }
        WLEnterpriseBean bean = (WLEnterpriseBean)iw.getBean();
        boolean retValue = false;
        Throwable t = null;
        // The prior state is saved so the finally block can put it back whether the bean call
        // returns or throws.
        int oldMethodState = bean.__WL_getMethodState();
        try {
            // business method state
            bean.__WL_setMethodState(128);
            retValue = ((CreditRatingServiceEJB)bean).validateSSN(ssn);
        } catch (Throwable th) {
            // Any Throwable from the bean, errors included, is held rather than rethrown, so
            // postInvoke still runs and receives it. retValue stays false in that case.
            t = th;
        } finally {
            bean.__WL_setMethodState(oldMethodState);
        }
        try {
            super.postInvoke(iw, t);
	    // The result is returned only after postInvoke completes without throwing.
	    return retValue;
        } catch (Exception ee) {
            // Only Exception is caught, so an Error from postInvoke propagates unchanged. The
            // message of the wrapping UnexpectedException names the bean method and appends the
            // stack trace after a platform line separator.
            if (ee instanceof RemoteException ) {
                throw (RemoteException)ee;
            } else {
                throw new UnexpectedException("Unexpected exception in com.melvatro.samples.sessionbean.CreditRatingServiceEJB.validateSSN():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ee), ee);
            }
        }
    }
    /**
     * Same flow as validateSSN, using the getRating descriptor. retValue stays 0 if the bean call
     * throws.
     */
    public int getRating(java.lang.String ssn) throws RemoteException{
        MethodDescriptor md = ((CreditRatingServiceEJB_3p5ifg_HomeImpl)getEJBHome()).md_eo_getRating_S;
        InvocationWrapper iw = null;
        try {
            iw = super.preInvoke(md,DummyContextHandler.THE_ONE);
        } catch (NeedRealContextHandlerError nerch) {
            iw = super.preInvoke(md,new EJBContextHandler(md, 
                        new Object[]{ssn}));
        }
        WLEnterpriseBean bean = (WLEnterpriseBean)iw.getBean();
        int retValue = 0;
        Throwable t = null;
        int oldMethodState = bean.__WL_getMethodState();
        try {
            // business method state
            bean.__WL_setMethodState(128);
            retValue = ((CreditRatingServiceEJB)bean).getRating(ssn);
        } catch (Throwable th) {
            t = th;
        } finally {
            bean.__WL_setMethodState(oldMethodState);
        }
        try {
            super.postInvoke(iw, t);
	    return retValue;
        } catch (Exception ee) {
            if (ee instanceof RemoteException ) {
                throw (RemoteException)ee;
            } else {
                throw new UnexpectedException("Unexpected exception in com.melvatro.samples.sessionbean.CreditRatingServiceEJB.getRating():" + PlatformConstants.EOL + StackTraceUtils.throwable2StackTrace(ee), ee);
            }
        }
    }
    public void remove() throws RemoveException, RemoteException {
      // Removal goes to the superclass with the md_eo_remove descriptor read from the home object.
      super.remove(((CreditRatingServiceEJB_3p5ifg_HomeImpl)getEJBHome()).md_eo_remove);
    }
}
