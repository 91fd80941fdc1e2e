/*
 * Tests the Customer entity bean, keyed by email, through its JNDI home and the H2 table behind
 * it, and also drives a bean instance by hand through the container's lifecycle calls. Each test
 * uses its own emails because rows remain in the shared database.
 */
package com.melvatro.samples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Collection;

import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;

import com.melvatro.samples.entitybean.Customer;
import com.melvatro.samples.entitybean.CustomerEJB;
import com.melvatro.samples.entitybean.CustomerHome;

class CustomerTest {

  @Test
  void createFindUpdateAndRemove() throws Exception {
    SamplesExample.deploy();
    InitialContext ctx = new InitialContext();
    CustomerHome home = (CustomerHome) ctx.lookup("ejb/entities/Customer");
    // Both customers are named Bo but differ by email, the primary key, so the name finder has two
    // matches.
    home.create("222-33-4444", "Bo", "bo1@example.org");
    home.create("555-66-7777", "Bo", "bo2@example.org");

    Customer bo = home.findByPrimaryKey("bo1@example.org");
    assertEquals("Bo", bo.getCustomerName());
    assertEquals("bo1@example.org", bo.getEmail());
    // Changes made through one remote object must be stored, since they are read back through a
    // fresh lookup.
    bo.setSSN("222-33-4445");
    bo.setProvider("bank-a");
    bo.setApproved(true);
    Customer again = home.findByPrimaryKey("bo1@example.org");
    assertEquals("222-33-4445", again.getSSN());
    assertEquals("bank-a", again.getProvider());
    // The approved flag is read straight from the table: true is stored as status "A".
    try (Connection con = ((DataSource) ctx.lookup(SamplesExample.DATA_SOURCE)).getConnection();
         PreparedStatement st = con.prepareStatement("SELECT status FROM loan_customer WHERE email = ?")) {
      st.setString(1, "bo1@example.org");
      ResultSet row = st.executeQuery();
      row.next();
      assertEquals("A", row.getString(1));
    }

    Collection named = home.findByCustomerName("Bo");
    assertEquals(2, named.size());
    // No match throws ObjectNotFoundException instead of returning an empty collection.
    assertThrows(ObjectNotFoundException.class, () -> home.findByCustomerName("Nobody"));

    again.remove();
    assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey("bo1@example.org"));
    // After one Bo is removed, only the other remains.
    assertEquals(1, home.findByCustomerName("Bo").size());
  }

  @Test
  void failedCreateClosesItsConnection() throws Exception {
    SamplesExample.deploy();
    CustomerHome home = (CustomerHome) new InitialContext().lookup("ejb/entities/Customer");
    home.create("888-99-0000", "Di", "di@example.org");
    long before = AccountTest.openSessions();
    // The same email twice fails, and the unchanged session count shows the failed create closed
    // its connection.
    assertThrows(RemoteException.class, () -> home.create("888-99-0001", "Di", "di@example.org"));
    assertEquals(before, AccountTest.openSessions());
  }

  @Test
  void pooledInstanceCreatesWithoutThePreviousProvider() throws Exception {
    SamplesExample.deploy();
    // Calls the lifecycle methods as a container reusing a pooled instance would: create, change,
    // store, passivate, then create again on the same object.
    CustomerEJB bean = new CustomerEJB();
    bean.ejbCreate("333-44-5555", "Cy", "cy1@example.org");
    bean.setProvider("bank-b");
    bean.setApproved(true);
    bean.ejbStore();
    bean.ejbPassivate();
    bean.ejbCreate("333-44-5556", "Cy", "cy2@example.org");
    bean.ejbStore();
    CustomerHome home = (CustomerHome) new InitialContext().lookup("ejb/entities/Customer");
    // The second customer must not inherit provider bank-b from the first.
    assertNull(home.findByPrimaryKey("cy2@example.org").getProvider());
  }
}
