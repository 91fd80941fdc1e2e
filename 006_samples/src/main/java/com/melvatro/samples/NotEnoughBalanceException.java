package com.melvatro.samples;

/**
 * Thrown by debit when the account holds less than the amount to transfer.
 */
public class NotEnoughBalanceException extends Exception {
  public NotEnoughBalanceException(String accountNumber, double currentBalance, double amountToTransfer) {
    super("Account " + accountNumber + " holds " + currentBalance + ", less than " + amountToTransfer);
  }
}
