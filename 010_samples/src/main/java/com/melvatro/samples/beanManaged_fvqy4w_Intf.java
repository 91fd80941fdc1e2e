/*
 * Defines the bean contract that the container-side classes call: the business methods that
 * beanManaged_fvqy4w_EOImpl delegates to, plus the lifecycle and finder callbacks that
 * beanManaged_fvqy4w_Impl wraps. beanManaged_fvqy4w_HomeImpl looks up ejbCreate and ejbPostCreate
 * here by name and three String parameters, so changing either signature makes its static
 * initializer fail.
 */
package com.melvatro.samples;

import java.util.Collection;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;

import weblogic.ejb20.interfaces.WLEnterpriseBean;

public  interface beanManaged_fvqy4w_Intf extends  WLEnterpriseBean  {
     public String getEmail( );
     public String getProvider( );
     public String getSSN( );
     public void setProvider( String provider );
     public String getCustomerName( );
     public void setSSN( String ssn );
     public void setApproved( boolean approved );
     public  void ejbActivate( ) ;
     public  void ejbPassivate( ) ;
     public void setEntityContext (EntityContext context );
     public void unsetEntityContext ();
     public void ejbLoad ();
     public void ejbStore ();
     public void ejbPostCreate (String ssn ,String name ,String id );
     public String ejbCreate (String ssn ,String name ,String id ) throws CreateException ;
     public String ejbFindByPrimaryKey (java.lang.String id ) throws FinderException ;
     public Collection ejbFindByCustomerName (java.lang.String customerName ) throws FinderException ;
     public  void ejbRemove( ) ;
}
