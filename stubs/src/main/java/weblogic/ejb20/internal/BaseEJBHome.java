/* Stand-in for the app server's EJB home (not available): deploys one generated bean in process and runs its lifecycle. */
package weblogic.ejb20.internal;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public abstract class BaseEJBHome implements EJBHome {
    private final Class eoImplClass;
    final Class beanClass;

    protected BaseEJBHome(Class eoImplClass) {
        this.eoImplClass = eoImplClass;
        try {
            // The generated bean class is named like its home: X_HomeImpl gives X_Impl.
            beanClass = Class.forName(getClass().getName().replaceFirst("_HomeImpl$", "_Impl"));
            // The generated homes declare their md_ fields without setting them.
            for (Field f : getClass().getFields())
                if (f.getType() == MethodDescriptor.class)
                    f.set(this, new MethodDescriptor(f.getName()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot deploy " + getClass().getName(), e);
        }
    }

    /** A bean instance ready for the call that eo receives. */
    abstract Object activate(BaseEJBObject eo) throws Exception;

    /** Called after a call that ended normally or with an application exception. */
    abstract void passivate(Object bean) throws Exception;

    abstract void remove(MethodDescriptor md, BaseEJBObject eo) throws RemoteException, RemoveException;

    public abstract void remove(MethodDescriptor md, Object pk) throws RemoteException, RemoveException;

    public void remove(MethodDescriptor md, Handle handle) throws RemoteException, RemoveException {
        handle.getEJBObject().remove();
    }

    public EJBMetaData getEJBMetaData() throws RemoteException {
        throw new RemoteException("EJBMetaData is not offered by this container");
    }

    public HomeHandle getHomeHandle() throws RemoteException {
        return () -> this;
    }

    Object newBean() throws ReflectiveOperationException {
        return beanClass.getDeclaredConstructor().newInstance();
    }

    BaseEJBObject newObject(Object key) throws ReflectiveOperationException {
        BaseEJBObject eo = (BaseEJBObject) eoImplClass.getDeclaredConstructor().newInstance();
        eo.home = this;
        eo.key = key;
        return eo;
    }

    static Object invoke(Method m, Object bean, Object... args) throws Exception {
        try {
            return m.invoke(bean, args);
        } catch (InvocationTargetException e) {
            throw checked(e.getCause());
        }
    }

    /** A bean's checked exceptions pass unchanged; anything else is a system failure. */
    static Exception checked(Throwable t) {
        if (t instanceof Exception && !(t instanceof RuntimeException))
            return (Exception) t;
        return new RemoteException(t.toString(), t);
    }

    static RemoteException remote(Exception e) {
        return e instanceof RemoteException ? (RemoteException) e : new RemoteException(e.toString(), e);
    }
}
