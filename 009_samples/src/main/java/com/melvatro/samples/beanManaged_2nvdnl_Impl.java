/*
 * This bean subclass of AccountEJB keeps per-instance bookkeeping fields behind plain accessors.
 * It wraps each lifecycle and finder callback so that __WL_method_state holds a fixed code while
 * the AccountEJB method runs, and restores the previous code in finally. The codes are 1 for
 * setEntityContext, 2 for unsetEntityContext, 4 for ejbCreate, 8 for ejbPostCreate, 16 for
 * ejbRemove, 32 for ejbActivate, 64 for ejbPassivate, 2048 for the finder, 16384 for ejbLoad and
 * 32768 for ejbStore. The business methods are inherited unwrapped, and their caller sets 128
 * around them.
 */
package com.melvatro.samples;

import javax.ejb.EJBContext;
import javax.ejb.EntityContext;
import javax.transaction.Transaction;

import weblogic.ejb20.interfaces.WLEnterpriseBean;

public final class beanManaged_2nvdnl_Impl extends AccountEJB implements  WLEnterpriseBean, com.melvatro.samples.beanManaged_2nvdnl_Intf
{
    /**
     * The method state starts at 0 until a wrapper or __WL_setMethodState changes it.
     */
    private int  __WL_method_state;
    /**
     * busy and isLocal start explicitly false, and the remaining fields take Java defaults of null
     * or false.
     */
    private boolean __WL_busy =false;
    private boolean __WL_isLocal=false;
    private Transaction __WL_bmtx;
    private boolean  __WL_needsRemove;
    private Object __WL_loadUser;
    private boolean  __WL_creatorOfTx;
    private EJBContext __WL_EJBContext;
    public boolean __WL_isBusy() { return __WL_busy; }
    public void __WL_setBusy(boolean busy) { __WL_busy = busy; }
    public boolean __WL_getIsLocal() { return __WL_isLocal; }
    public void __WL_setIsLocal(boolean local) { __WL_isLocal = local; }
    public Transaction __WL_getBeanManagedTransaction() { return __WL_bmtx; }
    public void __WL_setBeanManagedTransaction(Transaction tx) { __WL_bmtx = tx; }
    public EJBContext __WL_getEJBContext() { return __WL_EJBContext; }
    public void __WL_setEJBContext(EJBContext ctx) { __WL_EJBContext = ctx; }
    public int  __WL_getMethodState(){ return __WL_method_state; }
    public void __WL_setMethodState(int state){ __WL_method_state = state; }
    public boolean  __WL_needsRemove(){ return __WL_needsRemove; }
    public void  __WL_setNeedsRemove(boolean needsRemove){ __WL_needsRemove = needsRemove; }
    public void  __WL_setLoadUser(Object user) { __WL_loadUser = user; }
    public Object __WL_getLoadUser() { return __WL_loadUser; }
    public void  __WL_setCreatorOfTx(boolean creator) { __WL_creatorOfTx = creator; }
    public boolean  __WL_isCreatorOfTx() { return __WL_creatorOfTx; }
    public void ejbActivate() {
        // The save-and-restore pattern lets callbacks nest. For example, ejbActivate arriving
        // during a business call at 128 runs at 32 and then puts 128 back, even if
        // super.ejbActivate throws.
        int previousState = __WL_method_state;
        try {
            __WL_method_state = 32;
            super.ejbActivate();
        } finally {
            __WL_method_state = previousState;
        }
    }
    public void ejbPassivate() {
        int previousState = __WL_method_state;
        try {
            __WL_method_state = 64;
            super.ejbPassivate();
        } finally {
            __WL_method_state = previousState;
        }
    }
    public void ejbRemove() 
    {
        int previousState = __WL_method_state;
        try {
            __WL_method_state = 16;
            super.ejbRemove();
        } finally {
            __WL_method_state = previousState;
        }
    }
    public void setEntityContext( EntityContext ctx )
    {
        int previousState = __WL_method_state;
        try{
            __WL_method_state = 1;
            super.setEntityContext(ctx);
        } finally{
            __WL_method_state = previousState;
        }
    }
    public void unsetEntityContext( ) 
    {
        int previousState = __WL_method_state;
        try{
            __WL_method_state = 2;
            super.unsetEntityContext( );
        } finally{
            __WL_method_state = previousState;
        }
    }
    public void ejbLoad()
    {
        int previousState = __WL_method_state;
        try{
            __WL_method_state = 16384;
            super.ejbLoad();
        } finally{
            __WL_method_state = previousState;
        }
    }
    public void ejbStore()
    {
        int previousState = __WL_method_state;
        try{
            __WL_method_state = 32768;
            super.ejbStore();
        } finally{
            __WL_method_state = previousState;
        }
    }
    public void ejbPostCreate( java.lang.String accountId, double startingBalance ) 
    {
        int previousState = __WL_method_state;
        try{
            __WL_method_state = 8;
            super.ejbPostCreate(accountId, startingBalance);
        } finally{
            __WL_method_state = previousState;
        }
    }
    public java.lang.String ejbCreate( java.lang.String accountId, double startingBalance ) throws javax.ejb.CreateException 
    {
        int previousState = __WL_method_state;
        try{
            __WL_method_state = 4;
            // The key value from super is evaluated before finally runs, so the state is restored
            // whether ejbCreate returns or throws CreateException.
            return super.ejbCreate(accountId, startingBalance);
        } finally{
            __WL_method_state = previousState;
        }
    }
    public java.lang.String ejbFindByPrimaryKey( java.lang.String key ) throws javax.ejb.FinderException 
    {
        int previousState = __WL_method_state;
        try{
            __WL_method_state = 2048;
            // The found primary key from AccountEJB is returned, with state 2048 only for the
            // duration of the lookup.
            return super.ejbFindByPrimaryKey(key);
        } finally{
            __WL_method_state = previousState;
        }
    }
}
