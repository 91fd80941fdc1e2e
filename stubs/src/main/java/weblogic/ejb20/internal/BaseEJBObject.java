/* Stand-in for the app server's EJB object (not available): hands each call a bean instance from its home and maps the outcome. */
package weblogic.ejb20.internal;

import java.rmi.RemoteException;
import java.util.Objects;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb20.interfaces.InvocationWrapper;

public abstract class BaseEJBObject implements EJBObject {
    BaseEJBHome home;
    Object key;

    public EJBHome getEJBHome() {
        return home;
    }

    public Object getPrimaryKey() {
        return key;
    }

    public Handle getHandle() {
        return () -> this;
    }

    public boolean isIdentical(EJBObject other) {
        return other instanceof BaseEJBObject && ((BaseEJBObject) other).home == home
            && Objects.equals(((BaseEJBObject) other).key, key);
    }

    public InvocationWrapper preInvoke(MethodDescriptor md, Object contextHandler) throws RemoteException {
        try {
            return new InvocationWrapper(home.activate(this));
        } catch (Exception e) {
            throw BaseEJBHome.remote(e);
        }
    }

    /** An application exception reaches the caller unchanged, a system one as RemoteException. */
    public void postInvoke(InvocationWrapper wrapper, Throwable t) throws Exception {
        Exception e = t == null ? null : BaseEJBHome.checked(t);
        if (e == null || e == t) {
            try {
                home.passivate(wrapper.getBean());
            } catch (Exception failure) {
                throw BaseEJBHome.remote(failure);
            }
        }
        if (e != null)
            throw e;
    }

    public void remove(MethodDescriptor md) throws RemoteException, RemoveException {
        home.remove(md, this);
    }
}
