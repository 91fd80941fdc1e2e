package com.melvatro.samples;

/**
 * Has no message or account number; the bean throws it only for a missing account.
 */
public class NoAccountIdException extends Exception {}
