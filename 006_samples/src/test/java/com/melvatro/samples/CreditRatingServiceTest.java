/*
 * Tests SSN validation and the rating formula of the credit rating bean looked up through JNDI.
 */
package com.melvatro.samples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.naming.InitialContext;

import org.junit.jupiter.api.Test;

import com.melvatro.samples.sessionbean.CreditRatingService;
import com.melvatro.samples.sessionbean.CreditRatingServiceHome;

class CreditRatingServiceTest {

  @Test
  void validatesTheSsnFormatAndRatesFromItsDigits() throws Exception {
    SamplesExample.deploy();
    CreditRatingService rating =
      ((CreditRatingServiceHome) new InitialContext().lookup("ejb/session/CreditRatingService")).create();

    assertTrue(rating.validateSSN("123-45-6789"));
    assertFalse(rating.validateSSN("123456789"));
    assertFalse(rating.validateSSN("12-345-6789"));
    // 123456789 % 551 is 280, so the rating is 580.
    assertEquals(300 + 123456789 % 551, rating.getRating("123-45-6789"));
    // All zeros give the lowest rating, 300.
    assertEquals(300, rating.getRating("000-00-0000"));
    // An invalid SSN is rated 0.
    assertEquals(0, rating.getRating("not-an-ssn"));
  }
}
