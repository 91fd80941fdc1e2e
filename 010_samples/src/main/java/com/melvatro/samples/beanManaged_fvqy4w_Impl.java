/*
 * Extends CustomerEJB with per-instance state that the container reads and writes through plain
 * accessor pairs: busy and local flags, the method state, a bean-managed Transaction, the
 * EJBContext, a load user, and flags for removal and for creating the transaction. Every lifecycle
 * and finder callback is overridden to set its own method-state value, call the CustomerEJB
 * version, and restore the previous value in finally, so the value is put back even when the
 * superclass throws. beanManaged_fvqy4w_EOImpl uses the same accessors to set 128 around the
 * business methods, which this class inherits without overriding.
 */
package com.melvatro.samples;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EJBContext;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.transaction.Transaction;

import weblogic.ejb20.interfaces.WLEnterpriseBean;

public final  class beanManaged_fvqy4w_Impl extends CustomerEJB implements WLEnterpriseBean, beanManaged_fvqy4w_Intf {
     /**
      * __WL_method_state starts at 0 because nothing initializes it, and __WL_busy and
      * __WL_isLocal start false.
      */
     private int __WL_method_state; private boolean __WL_busy = false;
     private boolean __WL_isLocal = false;
     /**
      * __WL_needsRemove, __WL_creatorOfTx and the reference fields rely on Java defaults, so they
      * read false or null until a setter runs.
      */
     private boolean __WL_needsRemove;
     private boolean __WL_creatorOfTx; private EJBContext __WL_EJBContext;
     private Transaction __WL_bmtx; private Object __WL_loadUser;

     /**
      * None of the accessors check their input; the setters accept any value, including null for
      * the object fields.
      */
     public boolean __WL_isBusy() {
          return __WL_busy;
     }

     public void __WL_setBusy(boolean busy) {
          __WL_busy = busy;
     }

     public boolean __WL_getIsLocal() {
          return __WL_isLocal;
     }

     public void __WL_setIsLocal(boolean isLocal) {
          __WL_isLocal = isLocal;
     }

     public Transaction __WL_getBeanManagedTransaction() {
          return __WL_bmtx;
     }

     public void __WL_setBeanManagedTransaction(Transaction bmtx) {
          __WL_bmtx = bmtx;
     }

     public EJBContext __WL_getEJBContext() {
          return __WL_EJBContext;
     }

     public void __WL_setEJBContext(EJBContext ejbContext) {
          __WL_EJBContext = ejbContext;
     }

     public int __WL_getMethodState() {
          return __WL_method_state;
     }

     public void __WL_setMethodState(int state) {
          __WL_method_state = state;
     }

     public boolean __WL_needsRemove() {
          return __WL_needsRemove;
     }

     public void __WL_setNeedsRemove(boolean needsRemove) {
          __WL_needsRemove = needsRemove;
     }

     public void __WL_setLoadUser(Object loadUser) {
          __WL_loadUser = loadUser;
     }

     public Object __WL_getLoadUser() {
          return __WL_loadUser;
     }

     public void __WL_setCreatorOfTx(boolean creator) {
          __WL_creatorOfTx = creator;
     }

     public boolean __WL_isCreatorOfTx() {
          return __WL_creatorOfTx;
     }

     public beanManaged_fvqy4w_Impl() {
     }

     public void ejbActivate() {
          // Each callback saves the caller's state first, so if the state was 128 on entry, it is
          // 128 again once the callback returns or throws.
          int oldMethodState = __WL_method_state;
          try {
               __WL_method_state = 32;
               super.ejbActivate();
          }
          finally {
               __WL_method_state = oldMethodState;
          } 

     }
     public void ejbPassivate() {
          int oldMethodState = __WL_method_state;
          try {
               __WL_method_state = 64;
               super.ejbPassivate();
          }
          finally {
               __WL_method_state = oldMethodState;
          } 

     }
     public void ejbRemove() {
          int oldMethodState = __WL_method_state;
          try {
               // ejbRemove uses 16, which differs from activation (32) and passivation (64), so
               // each of these callbacks can be told apart while it runs.
               __WL_method_state = 16;
               super.ejbRemove();
          }
          finally {
               __WL_method_state = oldMethodState;
          } 

     }
     public void setEntityContext( EntityContext context ) {
          int oldMethodState = __WL_method_state;
          try {
               __WL_method_state = 1;
               super.setEntityContext( context );
          }
          finally {
               __WL_method_state = oldMethodState;
          } 

     }
     public void unsetEntityContext( ) {
          int oldMethodState = __WL_method_state;
          try {
               __WL_method_state = 2;
               super.unsetEntityContext( );
          }
          finally {
               __WL_method_state = oldMethodState;
          } 

     }
     public void ejbLoad( ) {
          int oldMethodState = __WL_method_state;
          try {
               __WL_method_state = 16384;
               super.ejbLoad( );
          }
          finally {
               __WL_method_state = oldMethodState;
          } 

     }
     public void ejbStore( ) {
          int oldMethodState = __WL_method_state;
          try {
               __WL_method_state = 32768;
               super.ejbStore( );
          }
          finally {
               __WL_method_state = oldMethodState;
          } 

     }
     public void ejbPostCreate( String ssn ,String name ,String id ) {
          int oldMethodState = __WL_method_state;
          try {
               __WL_method_state = 8;
               // ejbPostCreate receives the same three arguments as ejbCreate but runs under state
               // 8 instead of 4.
               super.ejbPostCreate( ssn ,name ,id  );
          }
          finally {
               __WL_method_state = oldMethodState;
          } 

     }
     public String ejbCreate( String ssn ,String name ,String id )  throws CreateException {
          int oldMethodState = __WL_method_state;
          try {
               __WL_method_state = 4;
               // The superclass result is returned from inside the try, and the finally block
               // still runs first, so the state is back to its old value before the caller sees
               // the key.
               return super.ejbCreate( ssn ,name ,id  );
          } 

          finally {
               __WL_method_state = oldMethodState;
          } 

     }
     public String ejbFindByPrimaryKey( java.lang.String id )   throws FinderException {
          int oldMethodState = __WL_method_state;
          try {
               // Both finders set 2048, so the method state alone does not show which finder is
               // running.
               __WL_method_state = 2048;
               return super.ejbFindByPrimaryKey( id );
          } 

          finally {
               __WL_method_state = oldMethodState;
          } 

     }
     public Collection ejbFindByCustomerName( java.lang.String customerName )   throws FinderException {
          int oldMethodState = __WL_method_state;
          try {
               __WL_method_state = 2048;
               return super.ejbFindByCustomerName( customerName );
          } 

          finally {
               __WL_method_state = oldMethodState;
          }
     }
}
