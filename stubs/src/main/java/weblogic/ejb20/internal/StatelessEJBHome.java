/* Stand-in for the app server's stateless session home (not available): each call gets a new bean instance. */
package weblogic.ejb20.internal;

import java.rmi.RemoteException;

import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public abstract class StatelessEJBHome extends BaseEJBHome {

    protected StatelessEJBHome(Class eoImplClass) {
        super(eoImplClass);
    }

    /** Runs setSessionContext and ejbCreate once, so that a failing ejbCreate fails create(). */
    public Object create(MethodDescriptor md) throws Exception {
        BaseEJBObject eo = newObject(null);
        activate(eo);
        return eo;
    }

    Object activate(BaseEJBObject eo) throws Exception {
        Object bean = newBean();
        ((SessionBean) bean).setSessionContext(new BeanContext(this, eo, null).as(SessionContext.class));
        invoke(beanClass.getMethod("ejbCreate"), bean);
        return bean;
    }

    void passivate(Object bean) {
    }

    void remove(MethodDescriptor md, BaseEJBObject eo) {
    }

    public void remove(MethodDescriptor md, Object pk) throws RemoveException {
        throw new RemoveException("A session bean has no primary key");
    }
}
