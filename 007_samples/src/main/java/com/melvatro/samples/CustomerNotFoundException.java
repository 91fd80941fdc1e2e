/*
 * Checked exception signalling that a requested customer could not be found.
 */
package com.melvatro.samples;

public class CustomerNotFoundException
  extends java.lang.Exception
{
}
