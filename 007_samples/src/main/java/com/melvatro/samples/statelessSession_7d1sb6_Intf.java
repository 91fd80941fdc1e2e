/*
 * Bean-side contract combining the lifecycle callbacks and the business method, letting the remote
 * object call the bean through one type and the home resolve ejbCreate on it reflectively.
 */
package com.melvatro.samples;

import javax.ejb.CreateException;
import javax.ejb.SessionContext;

import weblogic.ejb20.interfaces.WLEnterpriseBean;

public abstract interface statelessSession_7d1sb6_Intf
  extends WLEnterpriseBean
{
  public abstract void ejbActivate();
  
  public abstract void ejbCreate()
    throws CreateException;
  
  public abstract void ejbPassivate();
  
  public abstract void ejbRemove();
  
  public abstract String getCustomerSSN(String customerId)
    throws CustomerNotFoundException;
  
  public abstract void setSessionContext(SessionContext ctx);
}
