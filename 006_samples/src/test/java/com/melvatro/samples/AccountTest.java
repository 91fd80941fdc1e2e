/*
 * Tests the Account entity bean through the home that SamplesExample.deploy binds in JNDI, against
 * its in-memory H2 database. Every test calls deploy, which only does work the first time, and
 * uses its own account ids because the database outlives each test.
 */
package com.melvatro.samples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.junit.jupiter.api.Test;

class AccountTest {

  @Test
  void createFindStoreAndRemove() throws Exception {
    SamplesExample.deploy();
    AccountHome home = (AccountHome) new InitialContext().lookup("ejb/entities/Account");
    Account created = home.create("A-7", 70);
    assertEquals("A-7", created.getAccountId());

    // Written through one lookup and read through another, so the balance must have been stored,
    // not just held in the first object.
    home.findByPrimaryKey("A-7").setBalance(75.5);
    assertEquals(75.5, home.findByPrimaryKey("A-7").getBalance(), 0.0);

    created.remove();
    assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey("A-7"));
    // Removing through the home by key must delete the row just as removing the remote object
    // does.
    home.create("A-8", 1);
    home.remove("A-8");
    assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey("A-8"));
  }

  @Test
  void failedCreateClosesItsConnection() throws Exception {
    SamplesExample.deploy();
    AccountHome home = (AccountHome) new InitialContext().lookup("ejb/entities/Account");
    home.create("A-9", 9);
    long before = openSessions();
    // A second create with the key A-9 fails; the equal session count shows the failed create
    // closed its connection.
    assertThrows(RemoteException.class, () -> home.create("A-9", 10));
    assertEquals(before, openSessions());
  }

  /** Connections open on the samples' H2 database, this one included. */
  static long openSessions() throws Exception {
    // The count includes this query's own connection, which both calls open alike, so before and
    // after still compare.
    try (Connection con = ((DataSource) new InitialContext().lookup(SamplesExample.DATA_SOURCE)).getConnection();
         ResultSet row = con.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS")) {
      row.next();
      return row.getLong(1);
    }
  }
}
