/* Stand-in for the app server's session and entity contexts (not available): answers the primary key, the EJB object and the home. */
package weblogic.ejb20.internal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;

final class BeanContext implements InvocationHandler {
    private final EJBHome home;
    EJBObject object;
    Object key;

    BeanContext(EJBHome home, EJBObject object, Object key) {
        this.home = home;
        this.object = object;
        this.key = key;
    }

    /** This context as a SessionContext or EntityContext. */
    <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(BeanContext.class.getClassLoader(), new Class[] {type}, this));
    }

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        switch (m.getName()) {
            case "getPrimaryKey": return key;
            case "getEJBObject": return object;
            case "getEJBHome": return home;
        }
        if (m.getDeclaringClass() == Object.class)
            return m.invoke(this, args);
        throw new IllegalStateException(m.getName() + " is not offered by this container");
    }
}
