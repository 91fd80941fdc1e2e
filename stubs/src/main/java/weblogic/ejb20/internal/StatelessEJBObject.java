/* Stand-in for the app server's stateless session EJB object (not available): see BaseEJBObject. */
package weblogic.ejb20.internal;

public abstract class StatelessEJBObject extends BaseEJBObject {
}
