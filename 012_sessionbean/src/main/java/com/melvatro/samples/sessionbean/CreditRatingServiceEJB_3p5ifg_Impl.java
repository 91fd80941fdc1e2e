/*
 * Bean subclass that stores the per-instance state the container accesses through
 * WLEnterpriseBean. That state covers busy, local and needs-remove flags, the EJB context, a
 * bean-managed transaction and an integer method state. Each lifecycle callback saves the current
 * method state and sets its own code. It then calls the superclass implementation and restores the
 * saved state in finally. The remote object applies the same pattern with 128 around business
 * methods.
 */
package com.melvatro.samples.sessionbean;

import javax.ejb.CreateException;
import javax.ejb.EJBContext;
import javax.ejb.SessionContext;
import javax.transaction.Transaction;

import weblogic.ejb20.interfaces.WLEnterpriseBean;

public final class CreditRatingServiceEJB_3p5ifg_Impl extends CreditRatingServiceEJB implements WLEnterpriseBean {
   
   /**
    * Starts at 0. Each wrapper below restores exactly the value it found, so nested calls unwind
    * to the caller's state.
    */
   private int __WL_method_state;
   
   /**
    * Read and written only through __WL_isBusy and __WL_setBusy. Nothing in this class changes it
    * on its own.
    */
   private boolean __WL_busy = false;
   
   private boolean __WL_isLocal = false;
   
   private boolean __WL_needsRemove;
   
   private EJBContext __WL_EJBContext;
   
   private Transaction __WL_bmtx;
   
   public CreditRatingServiceEJB_3p5ifg_Impl () {
   }
   
   public final boolean __WL_isBusy() {
       return this.__WL_busy;
   }
   
   public final void __WL_setBusy(boolean busy) {
       this.__WL_busy = busy;
   }
    
   public final boolean __WL_getIsLocal() {
       return this.__WL_isLocal;
   }
   
   public final void __WL_setIsLocal(boolean isLocal) {
       this.__WL_isLocal = isLocal;
   }
   
   public final Transaction __WL_getBeanManagedTransaction() {
       return this.__WL_bmtx;
   }
   
   public final void __WL_setBeanManagedTransaction(Transaction transaction) {
       this.__WL_bmtx = transaction;
   }
   
   public final EJBContext __WL_getEJBContext() {
       return this.__WL_EJBContext;
   }
   
   public final void __WL_setEJBContext(EJBContext context) {
       this.__WL_EJBContext = context;
   }
   
   public final int __WL_getMethodState() {
       return this.__WL_method_state;
   }
   
   public final void __WL_setMethodState(int state) {
       this.__WL_method_state = state;
   }
   
   public final boolean __WL_needsRemove() {
       return this.__WL_needsRemove;
   }
   
   public final void __WL_setNeedsRemove(boolean needsRemove) {
       this.__WL_needsRemove = needsRemove;
   }
    
    /**
     * Sets code 32 for the duration of the superclass call. The other callbacks use 64, 16, 1 and
     * 4 in the same way.
     */
    public void ejbActivate() {
        // Reading the state before the try lets the finally restore it even when the superclass
        // method throws.
        int oldState =  __WL_getMethodState();
        
        try {
            __WL_setMethodState(32);
            super.ejbActivate();
        } finally {
            __WL_setMethodState(oldState);
        }
    }
    
    public void ejbPassivate() {
        int oldState =  __WL_getMethodState();
        
        try {
            __WL_setMethodState(64);
            super.ejbPassivate();
        } finally {
            __WL_setMethodState(oldState);
        }
    }
    
    public void ejbRemove() {
        int oldState =  __WL_getMethodState();
        
        try {
            __WL_setMethodState(16);
            
            // An exception from super.ejbRemove still reaches the caller, but only after the state
            // is restored.
            super.ejbRemove();      } finally {
            __WL_setMethodState(oldState);
        }
    }
    
    public void setSessionContext(SessionContext context) {
        int oldState =  __WL_getMethodState();
        
        try {
            __WL_setMethodState(1);
            super.setSessionContext(context);
        } finally {
            __WL_setMethodState(oldState);
        }
    }
    
    /**
     * A CreateException from the superclass passes through unchanged after the saved state is
     * restored.
     */
    public void ejbCreate() throws CreateException{
        int oldState =  __WL_getMethodState();
        
        try {
            __WL_setMethodState(4);
            
            super.ejbCreate();
            
        } finally {
            __WL_setMethodState(oldState);
        }
    }
  
}
