package com.melvatro.samples.sessionbean;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Stateless credit rating by social security number. An SSN is valid in the form 123-45-6789.
 * Its rating is 300 plus its nine digits, read as one number, modulo 551, so it lies between 300
 * and 850. An invalid SSN has no rating and gets 0.
 */
public class CreditRatingServiceEJB implements SessionBean {

    public void ejbCreate() throws CreateException {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
    public void ejbRemove() {}
    public void setSessionContext(SessionContext sessionContext) {}

    public boolean validateSSN(String ssn) {
        return ssn != null && ssn.matches("\\d{3}-\\d{2}-\\d{4}");
    }

    public int getRating(String ssn) {
        if (!validateSSN(ssn))
            return 0;
        return 300 + (int) (Long.parseLong(ssn.replace("-", "")) % 551);
    }
}
