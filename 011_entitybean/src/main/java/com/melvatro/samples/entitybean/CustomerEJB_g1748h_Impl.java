/*
 * Wraps each lifecycle and finder call of CustomerEJB so that a per-instance method-state number
 * holds a distinct value while the superclass method runs. Every override saves the current state,
 * sets its own constant, delegates to super and restores the saved value in a finally block, so
 * exceptions and nested calls leave the earlier state intact. The other members are plain getters
 * and setters with no checks.
 */
package com.melvatro.samples.entitybean;

public final class CustomerEJB_g1748h_Impl
	extends CustomerEJB
	implements weblogic.ejb20.interfaces.WLEnterpriseBean
{
	private boolean __WL_busy;
	private boolean __WL_isLocal;
	/**
	 * Defaults to 0 because no constructor assigns it; the overrides below change it only for the
	 * length of one superclass call.
	 */
	private int __WL_method_state;
	private boolean __WL_needsRemove;
	private javax.ejb.EJBContext __WL_EJBContext;
	/**
	 * Null until __WL_setBeanManagedTransaction is called; stored and returned as given.
	 */
	private javax.transaction.Transaction __WL_bmtx;

	public
	CustomerEJB_g1748h_Impl() {
	super();
		__WL_busy = false;
		__WL_isLocal = false;
	}
	public boolean
	__WL_isBusy() {
	return __WL_busy;
	}
	public void
	__WL_setBusy(boolean busy) {
		__WL_busy = busy;
	}
	public boolean
	__WL_getIsLocal() {
	return __WL_isLocal;
	}
	public void
	__WL_setIsLocal(boolean isLocal) {
		__WL_isLocal = isLocal;
	}
	public javax.transaction.Transaction
	__WL_getBeanManagedTransaction() {
	return __WL_bmtx;
	}
	public void
	__WL_setBeanManagedTransaction(javax.transaction.Transaction tx) {
		__WL_bmtx = tx;
	}
	public javax.ejb.EJBContext
	__WL_getEJBContext() {
	return __WL_EJBContext;
	}
	public void
	__WL_setEJBContext(javax.ejb.EJBContext ctx) {
		__WL_EJBContext = ctx;
	}
	public int
	__WL_getMethodState() {
	return __WL_method_state;
	}
	/**
	 * Accepts any int; a later override saves this value and puts it back when it finishes.
	 */
	public void
	__WL_setMethodState(int state) {
		__WL_method_state = state;
	}
	public boolean
	__WL_needsRemove() {
	return __WL_needsRemove;
	}
	public void
	__WL_setNeedsRemove(boolean needsRemove) {
		__WL_needsRemove = needsRemove;
	}


	public void
	ejbActivate() {
		// Example: if the state is 0 here, it reads 32 while super.ejbActivate runs and is 0 again
		// afterwards, even if super throws.
		int ms = __WL_getMethodState();
		__WL_setMethodState(32);
		try {
		super.ejbActivate();
		} finally {
		__WL_setMethodState(ms);
		}
	}
	public void
	ejbPassivate() {
		int ms = __WL_getMethodState();
		__WL_setMethodState(64);
		try {
		super.ejbPassivate();
		} finally {
		__WL_setMethodState(ms);
		}
	}
	public void
	ejbRemove() {
		int ms = __WL_getMethodState();
		__WL_setMethodState(16);
		try {
		super.ejbRemove();
		} finally {
		__WL_setMethodState(ms);
		}
	}
	public void
	setEntityContext(javax.ejb.EntityContext ctx) {
		int ms = __WL_getMethodState();
		__WL_setMethodState(1);
		try {
		super.setEntityContext(ctx);
		} finally {
		__WL_setMethodState(ms);
		}
	}
	public void
	unsetEntityContext() {
		int ms = __WL_getMethodState();
		__WL_setMethodState(2);
		try {
		super.unsetEntityContext();
		} finally {
		__WL_setMethodState(ms);
		}
	}
	public void
	ejbLoad() {
		int ms = __WL_getMethodState();
		__WL_setMethodState(16384);
		try {
		super.ejbLoad();
		} finally {
		__WL_setMethodState(ms);
		}
	}
	public void
	ejbStore() {
		int ms = __WL_getMethodState();
		__WL_setMethodState(32768);
		try {
		super.ejbStore();
		} finally {
		__WL_setMethodState(ms);
		}
	}
	public void
	ejbPostCreate(java.lang.String ssn, java.lang.String name, java.lang.String id) {
		int ms = __WL_getMethodState();
		__WL_setMethodState(8);
		try {
		super.ejbPostCreate(ssn, name, id);
		} finally {
		__WL_setMethodState(ms);
		}
	}
	public java.lang.String
	ejbCreate(java.lang.String ssn, java.lang.String name, java.lang.String id)
        throws javax.ejb.CreateException  {
		int ms = __WL_getMethodState();
		__WL_setMethodState(4);
		try {
			// Returning inside try means finally restores the state after super.ejbCreate produces
			// the key, and also when CreateException propagates.
			return super.ejbCreate(ssn, name, id);
		} finally {
		__WL_setMethodState(ms);
		}
	}
	public java.lang.String
	ejbFindByPrimaryKey(java.lang.String primaryKey)
        throws javax.ejb.FinderException  {
		int ms = __WL_getMethodState();
		// Both finders set the same value, 2048, so the state alone cannot tell which finder is
		// running.
		__WL_setMethodState(2048);
		try {
			return super.ejbFindByPrimaryKey(primaryKey);
		} finally {
		__WL_setMethodState(ms);
		}
	}
	public java.util.Collection
	ejbFindByCustomerName(java.lang.String name)
        throws javax.ejb.FinderException  {
		int ms = __WL_getMethodState();
		__WL_setMethodState(2048);
		try {
			return super.ejbFindByCustomerName(name);
		} finally {
		__WL_setMethodState(ms);
		}
	}

}
