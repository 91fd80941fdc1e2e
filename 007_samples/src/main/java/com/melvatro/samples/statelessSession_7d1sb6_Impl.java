/*
 * Bean instance class that adds container bookkeeping to CustomerServiceEJB: flags for busy,
 * local, removal and transaction-creator status, the EJB context, a bean-managed transaction and a
 * load user, each exposed through a plain getter and setter. Each lifecycle callback is wrapped so
 * the method-state field holds a distinct value while the inherited callback runs and is put back
 * afterwards.
 */
package com.melvatro.samples;

import javax.ejb.CreateException;
import javax.ejb.EJBContext;
import javax.ejb.SessionContext;
import javax.transaction.Transaction;

import weblogic.ejb20.interfaces.WLEnterpriseBean;

public final class statelessSession_7d1sb6_Impl
  extends CustomerServiceEJB
  implements WLEnterpriseBean, statelessSession_7d1sb6_Intf
{
  /**
   * Read and written by the remote object around getCustomerSSN, which this class does not
   * override.
   */
  private int __WL_method_state;
  /**
   * Both flags start false; the other boolean fields keep Java's false default until set.
   */
  private boolean __WL_busy = false;
  private boolean __WL_isLocal = false;
  private boolean __WL_needsRemove;
  private boolean __WL_creatorOfTx;
  private EJBContext __WL_EJBContext;
  private Transaction __WL_bmtx;
  private Object __WL_loadUser;
  
  public boolean __WL_isBusy()
  {
    return this.__WL_busy;
  }
  
  public void __WL_setBusy(boolean busy)
  {
    this.__WL_busy = busy;
  }
  
  public boolean __WL_getIsLocal()
  {
    return this.__WL_isLocal;
  }
  
  public void __WL_setIsLocal(boolean isLocal)
  {
    this.__WL_isLocal = isLocal;
  }
  
  public Transaction __WL_getBeanManagedTransaction()
  {
    return this.__WL_bmtx;
  }
  
  public void __WL_setBeanManagedTransaction(Transaction transaction)
  {
    this.__WL_bmtx = transaction;
  }
  
  public EJBContext __WL_getEJBContext()
  {
    return this.__WL_EJBContext;
  }
  
  public void __WL_setEJBContext(EJBContext context)
  {
    this.__WL_EJBContext = context;
  }
  
  public int __WL_getMethodState()
  {
    return this.__WL_method_state;
  }
  
  public void __WL_setMethodState(int state)
  {
    this.__WL_method_state = state;
  }
  
  public boolean __WL_needsRemove()
  {
    return this.__WL_needsRemove;
  }
  
  public void __WL_setNeedsRemove(boolean needsRemove)
  {
    this.__WL_needsRemove = needsRemove;
  }
  
  public void __WL_setLoadUser(Object user)
  {
    this.__WL_loadUser = user;
  }
  
  public Object __WL_getLoadUser()
  {
    return this.__WL_loadUser;
  }
  
  public void __WL_setCreatorOfTx(boolean creator)
  {
    this.__WL_creatorOfTx = creator;
  }
  
  public boolean __WL_isCreatorOfTx()
  {
    return this.__WL_creatorOfTx;
  }
  
  public void ejbActivate()
  {
    // Same pattern in every callback below: save the current state, set the callback's own value,
    // and restore in finally so an exception from the callback cannot leave the bean marked as
    // inside it.
    int saveMethodState = __WL_getMethodState();
    try
    {
      __WL_setMethodState(32);
      super.ejbActivate();
    }
    finally
    {
      __WL_setMethodState(saveMethodState);
    }
  }
  
  public void ejbPassivate()
  {
    int saveMethodState = __WL_getMethodState();
    try
    {
      __WL_setMethodState(64);
      super.ejbPassivate();
    }
    finally
    {
      __WL_setMethodState(saveMethodState);
    }
  }
  
  public void ejbRemove()
  {
    int saveMethodState = __WL_getMethodState();
    try
    {
      __WL_setMethodState(16);
      super.ejbRemove();
    }
    finally
    {
      __WL_setMethodState(saveMethodState);
    }
  }
  
  public void setSessionContext(SessionContext ctx)
  {
    int saveMethodState = __WL_getMethodState();
    try
    {
      __WL_setMethodState(1);
      super.setSessionContext(ctx);
    }
    finally
    {
      __WL_setMethodState(saveMethodState);
    }
  }
  
  public void ejbCreate()
    throws CreateException
  {
    // A CreateException from the inherited ejbCreate propagates only after the previous state is
    // restored.
    int saveMethodState = __WL_getMethodState();
    try
    {
      __WL_setMethodState(4);
      super.ejbCreate();
    }
    finally
    {
      __WL_setMethodState(saveMethodState);
    }
  }
}
