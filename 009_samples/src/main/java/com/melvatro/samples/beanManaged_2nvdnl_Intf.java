/*
 * This is the type that the object and home classes cast the bean to and look methods up on. It
 * combines WLEnterpriseBean bookkeeping with entity lifecycle callbacks, the finder and three
 * Account business methods.
 */
package com.melvatro.samples;

import javax.ejb.EntityContext;

import weblogic.ejb20.interfaces.WLEnterpriseBean;

public interface beanManaged_2nvdnl_Intf extends   WLEnterpriseBean
{
     void setEntityContext( EntityContext ctx);
     void unsetEntityContext( );
     /**
      * This returns the String primary key, matching the String key class the home passes to its
      * superclass.
      */
     String ejbCreate( java.lang.String accountId, double startingBalance ) throws javax.ejb.CreateException ;
     void ejbPostCreate( java.lang.String accountId, double startingBalance );
     java.lang.String ejbFindByPrimaryKey( java.lang.String key ) throws javax.ejb.FinderException ;
     void ejbRemove();
     void ejbActivate();
     void ejbPassivate( );
     void ejbStore();
     void setBalance( double balance ) ;
     java.lang.String getAccountId( ) ;
     double getBalance( ) ;
     void ejbLoad();

}
