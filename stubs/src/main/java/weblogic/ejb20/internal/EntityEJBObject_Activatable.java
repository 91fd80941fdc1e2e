/* Stand-in for the app server's entity EJB object (not available): see BaseEJBObject. */
package weblogic.ejb20.internal;

public abstract class EntityEJBObject_Activatable extends BaseEJBObject {
}
