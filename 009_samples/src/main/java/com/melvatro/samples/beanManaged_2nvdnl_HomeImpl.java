/*
 * This home for Account entities resolves the bean's ejbCreate and ejbPostCreate methods once by
 * reflection, then sends create, findByPrimaryKey and both remove forms to EntityEJBHome, each
 * with its own MethodDescriptor. beanManaged_2nvdnl_EOImpl reads the public descriptor fields on
 * every business call. This class never assigns them.
 */
package com.melvatro.samples;

import java.rmi.RemoteException;

import weblogic.ejb20.internal.EntityEJBHome;
import weblogic.ejb20.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

public final class beanManaged_2nvdnl_HomeImpl extends EntityEJBHome  implements  com.melvatro.samples.AccountHome , PlatformConstants
{
    static
    {
        try {
            // Double.TYPE is the primitive double class, so the lookup matches only a (String,
            // double) signature, not one taking Double.
            mth_ejbCreate_Sd = com.melvatro.samples.beanManaged_2nvdnl_Intf.class.getMethod("ejbCreate", new Class[]{java.lang.String.class ,Double.TYPE});
            mth_postejbCreate_Sd = com.melvatro.samples.beanManaged_2nvdnl_Intf.class.getMethod("ejbPostCreate", new Class[]{java.lang.String.class ,Double.TYPE});          } catch (Exception e) 
            {throw new java.lang.AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc");}
    }
    public MethodDescriptor md_eo_setBalance_d;
    public MethodDescriptor md_eo_getAccountId;
    public MethodDescriptor md_eo_getBalance;
    public MethodDescriptor md_ejbCreate_Sd;
    public MethodDescriptor md_ejbFindByPrimaryKey_S;
    private static java.lang.reflect.Method mth_ejbCreate_Sd;
    private static java.lang.reflect.Method mth_postejbCreate_Sd;
    public MethodDescriptor md_eo_remove;
    public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
    public MethodDescriptor md_ejbRemove_O;
    public beanManaged_2nvdnl_HomeImpl()
    {
        // The object implementation class and String as the primary key class are passed on.
        super(com.melvatro.samples.beanManaged_2nvdnl_EOImpl.class, java.lang.String.class);
    }
    public  com.melvatro.samples.Account create(java.lang.String id, double balance) throws javax.ejb.CreateException,RemoteException
    {
        try {
            // The arguments go in the order id, then balance boxed as a Double, matching the
            // parameter order resolved in the static block.
            return ( com.melvatro.samples.Account )super.create( md_ejbCreate_Sd, mth_ejbCreate_Sd, mth_postejbCreate_Sd, new Object[]{id,  new Double(balance) } );
        }catch(Exception e) {
            if(e instanceof RemoteException)
                throw (RemoteException) e;
            if(e instanceof javax.ejb.CreateException)
                throw (javax.ejb.CreateException)e;
            // Any exception other than RemoteException or CreateException is turned into a
            // CreateException that keeps only e.toString(), so its cause and stack trace are lost.
            throw new javax.ejb.CreateException("Error while creating bean: " + e.toString());
        }
    }
    public  com.melvatro.samples.Account findByPrimaryKey(java.lang.String id) throws javax.ejb.FinderException,RemoteException
    {
        try {
            return ( com.melvatro.samples.Account )super.findByPrimaryKey( md_ejbFindByPrimaryKey_S, id );
        }catch(Exception e) {
            if(e instanceof RemoteException)
                throw (RemoteException) e;
            if(e instanceof javax. ejb.FinderException )
                throw (javax.ejb.FinderException) e;
            // As in create, an unexpected exception keeps only its toString text.
            throw new javax.ejb.FinderException ("Error while finding bean: " + e.toString());
        }
    }
    public void remove(Object key)  throws RemoteException, javax.ejb.RemoveException 
    {
        // The key is passed on as an Object, with no check that it is a String.
        super.remove(md_ejbRemove_O, key);
    }
    public void remove(javax.ejb.Handle handle) throws RemoteException, javax.ejb.RemoveException 
    {
        super.remove(md_ejbRemove_javax_ejb_Handle, handle);
    }
}
