package com.melvatro.samples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;

import org.junit.jupiter.api.Test;

class AccountTest {

  @Test
  void createFindStoreAndRemove() throws Exception {
    SamplesExample.deploy();
    AccountHome home = (AccountHome) new InitialContext().lookup("ejb/entities/Account");
    Account created = home.create("A-7", 70);
    assertEquals("A-7", created.getAccountId());

    home.findByPrimaryKey("A-7").setBalance(75.5);
    assertEquals(75.5, home.findByPrimaryKey("A-7").getBalance(), 0.0);

    created.remove();
    assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey("A-7"));
    home.create("A-8", 1);
    home.remove("A-8");
    assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey("A-8"));
  }
}
