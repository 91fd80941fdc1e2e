/* Stand-in for the app server's invocation token (not available): carries the bean instance from preInvoke to postInvoke. */
package weblogic.ejb20.interfaces;

public class InvocationWrapper {
    private final Object bean;

    public InvocationWrapper(Object bean) {
        this.bean = bean;
    }

    public Object getBean() {
        return bean;
    }
}
