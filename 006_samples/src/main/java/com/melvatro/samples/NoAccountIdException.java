package com.melvatro.samples;

/**
 * Has no message or account number; the bean also throws it for failures other than a missing
 * account.
 */
public class NoAccountIdException extends Exception {}
