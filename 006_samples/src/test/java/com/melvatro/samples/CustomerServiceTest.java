/*
 * Tests that the customer service session bean finds a customer's SSN by email among the customers
 * stored through the entity home.
 */
package com.melvatro.samples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import javax.naming.InitialContext;

import org.junit.jupiter.api.Test;

class CustomerServiceTest {

  @Test
  void returnsTheSsnOfTheCustomerWithThatEmail() throws Exception {
    SamplesExample.deploy();
    InitialContext ctx = new InitialContext();
    ((CustomerHome) ctx.lookup("ejb/entities/CustomerService")).create("111-22-3333", "Ann", "ann@example.org");
    CustomerService service = ((CustomerServiceHome) ctx.lookup("ejb/session/CustomerService")).create();

    assertEquals("111-22-3333", service.getCustomerSSN("ann@example.org"));
    // An unknown email throws rather than returning null.
    assertThrows(CustomerNotFoundException.class, () -> service.getCustomerSSN("nobody@example.org"));
  }
}
