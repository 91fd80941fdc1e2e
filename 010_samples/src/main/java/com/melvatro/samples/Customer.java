package com.melvatro.samples;

/**
 * The Customer remote interface of package entitybean, under the name this package's classes use.
 */
public interface Customer extends com.melvatro.samples.entitybean.Customer {
}
