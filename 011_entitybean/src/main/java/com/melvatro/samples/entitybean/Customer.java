/*
 * Remote client view of one loan customer: it reads name, email, SSN and provider, and changes
 * SSN, provider and approval. Any call can fail with RemoteException.
 */
package com.melvatro.samples.entitybean;

import javax.ejb.EJBObject;

public interface Customer extends EJBObject {
		String getCustomerName() throws java.rmi.RemoteException;
        String getSSN() throws java.rmi.RemoteException;
        void setSSN(String ssn) throws java.rmi.RemoteException;
        String getEmail() throws java.rmi.RemoteException;
        void setApproved(boolean approved) throws java.rmi.RemoteException;
       	void setProvider(String provider) throws java.rmi.RemoteException;
		String getProvider() throws java.rmi.RemoteException;
}
