/*
 * Bean instance class: it extends BankTransferServiceEJB, so the business methods run as
 * inherited, and it adds per-instance fields that the container reads and writes through plain
 * getters and setters. Each lifecycle callback saves __WL_method_state, sets its own value, calls
 * the inherited method and restores the saved value in a finally block, so the old value comes
 * back even when ejbCreate throws CreateException. Business calls are not overridden here; the
 * object class sets state 128 around them.
 */
package com.melvatro.samples;

public final class statelessSession_shzdj9_Impl extends com.melvatro.samples.BankTransferServiceEJB implements weblogic.ejb20.interfaces.WLEnterpriseBean, com.melvatro.samples.statelessSession_shzdj9_Intf {


  /**
   * Holds 1, 4, 16, 32 or 64 during setSessionContext, ejbCreate, ejbRemove, ejbActivate and
   * ejbPassivate, and 128 during business calls; each is a distinct power of two. It starts at 0.
   */
  private int __WL_method_state;
  /**
   * Only __WL_busy and __WL_isLocal are initialized explicitly; the other flags and references
   * start at the Java defaults of false and null.
   */
  private boolean __WL_busy = false;
  private boolean __WL_isLocal = false;
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  private javax.ejb.EJBContext __WL_EJBContext;
  private javax.transaction.Transaction __WL_bmtx;
  private Object __WL_loadUser;



  public boolean __WL_isBusy() {
   return __WL_busy;
  }

  public void __WL_setBusy(boolean busy) {
   __WL_busy = busy;
  }

  public boolean __WL_getIsLocal() {
   return __WL_isLocal;
  }

  public void __WL_setIsLocal(boolean isLocal) {
   __WL_isLocal = isLocal;
  }

  public javax.transaction.Transaction __WL_getBeanManagedTransaction() {
   return __WL_bmtx;
  }

  public void __WL_setBeanManagedTransaction(javax.transaction.Transaction transaction) {
   __WL_bmtx = transaction;
  }

  public javax.ejb.EJBContext __WL_getEJBContext() {
   return __WL_EJBContext;
  }

  public void __WL_setEJBContext(javax.ejb.EJBContext context) {
   __WL_EJBContext = context;
  }

  public int __WL_getMethodState() {
   return __WL_method_state;
  }

  public void __WL_setMethodState(int state) {
   __WL_method_state = state;
  }

  public boolean __WL_needsRemove() {
   return __WL_needsRemove;
  }

  public void __WL_setNeedsRemove(boolean needsRemove) {
   __WL_needsRemove = needsRemove;
  }

  public void __WL_setLoadUser(Object user) {
    __WL_loadUser = user;
  }

  public Object __WL_getLoadUser() {
    return __WL_loadUser;
  }
  
  public void __WL_setCreatorOfTx(boolean creator) {
   __WL_creatorOfTx = creator;
  }

  public boolean __WL_isCreatorOfTx() {
   return __WL_creatorOfTx;
  }

  public  void ejbActivate() {
    int oldMethodState = __WL_method_state;
    try {
     __WL_method_state = 32;
     super.ejbActivate();
  }
    finally {
    __WL_method_state = oldMethodState;
    }
  }


  public  void ejbPassivate() {
    int oldMethodState = __WL_method_state;
    try {
     __WL_method_state = 64;
     super.ejbPassivate();
  }
    finally {
    __WL_method_state = oldMethodState;
    }
  }


  public  void ejbRemove() {
    int oldMethodState = __WL_method_state;
    try {
     __WL_method_state = 16;
     super.ejbRemove();
  }
    finally {
    __WL_method_state = oldMethodState;
    }
  }


  public  void setSessionContext(javax.ejb.SessionContext context) {
    int oldMethodState = __WL_method_state;
    try {
     __WL_method_state = 1;
     super.setSessionContext(context);
  }
    finally {
    __WL_method_state = oldMethodState;
    }
  }


  public  void ejbCreate() throws javax.ejb.CreateException {
    int oldMethodState = __WL_method_state;
    try {
     __WL_method_state = 4;
     super.ejbCreate();
  }
    finally {
    __WL_method_state = oldMethodState;
    }
  }

}
