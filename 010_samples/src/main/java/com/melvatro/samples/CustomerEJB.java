package com.melvatro.samples;

/**
 * The Customer bean of package entitybean, under the name this package's container classes extend.
 */
public class CustomerEJB extends com.melvatro.samples.entitybean.CustomerEJB {
}
