/*
 * Numbers the data binding variables; _all, at zero, stands for every variable.
 */
package com.galtatia.ponchopayments;

public class BR {
  public static final int _all = 0;

  public static final int paymentUIValues = 1;

  public static final int uiValues = 2;
}
