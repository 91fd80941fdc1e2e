/*
 * Remote business interface for checking an SSN string and getting an integer rating for it.
 */
package com.melvatro.samples.sessionbean;

import javax.ejb.EJBObject;

public interface CreditRatingService extends EJBObject {
  public abstract boolean validateSSN(String ssn) throws java.rmi.RemoteException;
  public abstract int getRating(String ssn) throws java.rmi.RemoteException;
}
