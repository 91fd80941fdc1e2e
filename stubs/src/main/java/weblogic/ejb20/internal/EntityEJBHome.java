/* Stand-in for the app server's bean-managed entity home (not available): each call gets a new bean instance, loaded by key. */
package weblogic.ejb20.internal;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public abstract class EntityEJBHome extends BaseEJBHome {
    private final Class pkClass;

    protected EntityEJBHome(Class eoImplClass, Class pkClass) {
        super(eoImplClass);
        this.pkClass = pkClass;
    }

    public Object create(MethodDescriptor md, Method ejbCreate, Method ejbPostCreate, Object[] args) throws Exception {
        BeanContext ctx = new BeanContext(this, null, null);
        EntityBean bean = instance(ctx);
        ctx.key = invoke(ejbCreate, bean, args);
        ctx.object = newObject(ctx.key);
        invoke(ejbPostCreate, bean, args);
        return ctx.object;
    }

    public Object findByPrimaryKey(MethodDescriptor md, Object pk) throws Exception {
        return newObject(invoke(beanClass.getMethod("ejbFindByPrimaryKey", pkClass), instance(new BeanContext(this, null, null)), pk));
    }

    /** Runs the bean finder the descriptor names; its keys become EJB objects. */
    public Object finder(MethodDescriptor md, Object[] args, int kind) throws Exception {
        for (Method m : beanClass.getMethods()) {
            if (m.getName().equals(md.getMethodName()) && m.getParameterCount() == args.length) {
                List objects = new ArrayList();
                // kind is ignored and every result is cast to a Collection, though an EJB finder
                // may also return one key or an Enumeration.
                for (Object key : (Collection) invoke(m, instance(new BeanContext(this, null, null)), args))
                    objects.add(newObject(key));
                return objects;
            }
        }
        throw new FinderException("No finder " + md.getMethodName());
    }

    Object activate(BaseEJBObject eo) throws Exception {
        EntityBean bean = instance(new BeanContext(this, eo, eo.key));
        bean.ejbActivate();
        bean.ejbLoad();
        return bean;
    }

    /**
     * Stores and passivates after every call, where an EJB container may keep the instance ready
     * and store only at transaction end.
     */
    void passivate(Object bean) throws RemoteException {
        ((EntityBean) bean).ejbStore();
        ((EntityBean) bean).ejbPassivate();
    }

    void remove(MethodDescriptor md, BaseEJBObject eo) throws RemoteException, RemoveException {
        remove(md, eo.key);
    }

    public void remove(MethodDescriptor md, Object pk) throws RemoteException, RemoveException {
        try {
            ((EntityBean) activate(newObject(pk))).ejbRemove();
        } catch (RemoveException e) {
            throw e;
        } catch (Exception e) {
            throw remote(e);
        }
    }

    private EntityBean instance(BeanContext ctx) throws Exception {
        EntityBean bean = (EntityBean) newBean();
        bean.setEntityContext(ctx.as(EntityContext.class));
        return bean;
    }
}
