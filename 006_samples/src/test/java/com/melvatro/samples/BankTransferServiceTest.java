/*
 * Tests the bank transfer session bean on top of Account entities, looking up both homes once
 * before all tests. Each test creates its own account id, because accounts remain in the shared
 * database.
 */
package com.melvatro.samples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.rmi.RemoteException;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BankTransferServiceTest {
  static AccountHome accounts;
  static BankTransferService bank;

  @BeforeAll
  static void deploy() throws Exception {
    SamplesExample.deploy();
    accounts = (AccountHome) new InitialContext().lookup("ejb/entities/Account");
    bank = ((BankTransferServiceHome) new InitialContext().lookup("ejb/session/BankTransferService")).create();
  }

  @Test
  void creditAndDebitChangeTheStoredBalance() throws Exception {
    accounts.create("T-1", 100);
    // Credit and debit return the new balance: 100 + 50 = 150, then 150 - 30 = 120.
    assertEquals(150.0, bank.credit("T-1", 50), 0.0);
    assertEquals(120.0, bank.debit("T-1", 30), 0.0);
    assertEquals(120.0, bank.getBalance("T-1"), 0.0);
    // The entity sees the same 120, so the service changed the stored row.
    assertEquals(120.0, accounts.findByPrimaryKey("T-1").getBalance(), 0.0);
  }

  @Test
  void debitPastTheBalanceThrowsAndLeavesItUnchanged() throws Exception {
    accounts.create("T-2", 40);
    // 40.01 exceeds 40 by one cent, and the refused debit leaves the balance at 40; debiting
    // exactly 40 is allowed and leaves 0.
    assertThrows(NotEnoughBalanceException.class, () -> bank.debit("T-2", 40.01));
    assertEquals(40.0, bank.getBalance("T-2"), 0.0);
    assertEquals(0.0, bank.debit("T-2", 40), 0.0);
  }

  @Test
  void unknownAccountThrowsNoAccountId() {
    assertThrows(NoAccountIdException.class, () -> bank.getBalance("missing"));
    assertThrows(NoAccountIdException.class, () -> bank.credit("missing", 1));
    assertThrows(NoAccountIdException.class, () -> bank.debit("missing", 1));
  }

  @Test
  void negativeAmountIsASystemFailure() throws Exception {
    accounts.create("T-3", 10);
    // A negative or NaN amount fails as a RemoteException, not as an application exception, and
    // changes nothing.
    assertThrows(RemoteException.class, () -> bank.credit("T-3", -1));
    assertThrows(RemoteException.class, () -> bank.debit("T-3", Double.NaN));
    assertEquals(10.0, bank.getBalance("T-3"), 0.0);
  }
}
