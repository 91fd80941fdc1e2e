/*
 * Home interface whose create method yields a CreditRatingService remote reference or throws
 * CreateException.
 */
package com.melvatro.samples.sessionbean;

import javax.ejb.EJBHome;

public interface CreditRatingServiceHome extends EJBHome {
  public abstract CreditRatingService create() throws javax.ejb.CreateException, java.rmi.RemoteException;
}
