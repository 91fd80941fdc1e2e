/*
 * Remote object that carries each client call into a bean instance between the container's
 * preInvoke and postInvoke steps, using method descriptors held on the home object.
 */
package com.melvatro.samples;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.RemoveException;

import weblogic.ejb20.interfaces.InvocationWrapper;
import weblogic.ejb20.internal.DummyContextHandler;
import weblogic.ejb20.internal.EJBContextHandler;
import weblogic.ejb20.internal.MethodDescriptor;
import weblogic.ejb20.internal.NeedRealContextHandlerError;
import weblogic.ejb20.internal.StatelessEJBObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public final class statelessSession_7d1sb6_EOImpl
  extends StatelessEJBObject
  implements CustomerService, PlatformConstants
{
  public String getCustomerSSN(String customerId)
    throws RemoteException, CustomerNotFoundException
  {
    Throwable exception = null;
    String result = null;
    statelessSession_7d1sb6_HomeImpl home = 
      (statelessSession_7d1sb6_HomeImpl)getEJBHome();
    MethodDescriptor md = 
      home.md_eo_getCustomerSSN_S;
    InvocationWrapper wrap;
    try
    {
      // The shared dummy context handler is tried first; only when the container signals it needs
      // real call data is a handler built from the descriptor and the argument array.
      wrap = preInvoke(md, DummyContextHandler.THE_ONE);
    }
    catch (NeedRealContextHandlerError exc)
    {
      wrap = preInvoke(md, new EJBContextHandler(md, 
        new Object[] { customerId }));
    }
    statelessSession_7d1sb6_Intf bean = 
      (statelessSession_7d1sb6_Intf)wrap.getBean();
    // The bean's method state is set to the business-method value for the call and restored in
    // finally, so a throwing call still leaves the prior state in place.
    int saveMethodState = bean.__WL_getMethodState();
    try
    {
      bean.__WL_setMethodState(128);
      result = bean.getCustomerSSN(customerId);
    }
    catch (Throwable t)
    {
      // Bean failures are held rather than thrown so postInvoke still runs; any exception
      // postInvoke raises is then narrowed to the two declared types or wrapped in
      // UnexpectedException with the stack trace text.
      exception = t;
    }
    finally
    {
      bean.__WL_setMethodState(saveMethodState);
    }
    try
    {
      postInvoke(wrap, exception);
    }
    catch (Exception ex)
    {
      if (ex instanceof RemoteException) {
        throw ((RemoteException)ex);
      }
      if (ex instanceof CustomerNotFoundException) {
        throw ((CustomerNotFoundException)ex);
      }
      throw new UnexpectedException(
        "Unexpected exception in com.melvatro.samples.CustomerServiceEJB.getCustomerSSN():" + EOL + 
        StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  public void remove()
    throws RemoveException, RemoteException
  {
    statelessSession_7d1sb6_HomeImpl home = 
      (statelessSession_7d1sb6_HomeImpl)getEJBHome();
    super.remove(home.md_eo_remove);
  }
}
