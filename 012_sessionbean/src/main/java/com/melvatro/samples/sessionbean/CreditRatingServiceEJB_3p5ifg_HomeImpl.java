/*
 * Home object for the credit rating bean, which gives the superclass its remote object class. It
 * holds the public MethodDescriptor fields that the remote object reads on each call. create()
 * delegates to the superclass with md_ejbCreate and narrows any failure to RemoteException or
 * CreateException. The static initializer looks up ejbCreate by reflection, so loading this class
 * fails at once if that method cannot be found.
 */
package com.melvatro.samples.sessionbean;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.RemoveException;

import weblogic.ejb20.internal.MethodDescriptor;

public final class CreditRatingServiceEJB_3p5ifg_HomeImpl extends weblogic.ejb20.internal.StatelessEJBHome implements CreditRatingServiceHome, weblogic.utils.PlatformConstants { 
    public MethodDescriptor md_eo_validateSSN_S;
    public MethodDescriptor md_eo_getRating_S;
    public MethodDescriptor md_ejbCreate;
    private static java.lang.reflect.Method mth_ejbCreate;
    private static java.lang.reflect.Method mth_postejbCreate;
    public MethodDescriptor md_eo_remove;
    public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
    public MethodDescriptor md_ejbRemove_O;
    static {
        try {
            // A null parameter array asks for the public no-argument ejbCreate. Any lookup
            // exception becomes an AssertionError with a classpath hint.
            mth_ejbCreate = CreditRatingServiceEJB.class.getMethod("ejbCreate",  null);
        } catch (Exception ee) {
            throw new weblogic.utils.AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc");
        }
    }
    public CreditRatingServiceEJB_3p5ifg_HomeImpl() {
        super(CreditRatingServiceEJB_3p5ifg_EOImpl.class);
    }
    public CreditRatingService create()
        throws CreateException, RemoteException
    {
        try {
            return (CreditRatingService)super.create(md_ejbCreate);
        }
        catch( Exception ee )
        {
            // Exceptions that are neither remote nor create failures keep only their toString
            // text, inside the new CreateException's message.
            if (ee instanceof RemoteException)
            {
                throw (RemoteException) ee;
            }
            else if (ee instanceof CreateException)
            {
                throw (CreateException) ee;
            } else
            {
                throw new CreateException("Error while creating bean: " + ee.toString());
            }
        }
    }
    
    
    public void remove(javax.ejb.Handle handle) throws RemoteException,
        RemoveException
    {
      // Each remove overload delegates with its own descriptor, here the handle variant.
      super.remove(md_ejbRemove_javax_ejb_Handle, handle);
    }
    
    public void remove(Object primaryKey) throws RemoteException,
        RemoveException
    {
      // Primary-key variant, passing md_ejbRemove_O and the key unchanged.
      super.remove(md_ejbRemove_O, primaryKey);
    }
}
