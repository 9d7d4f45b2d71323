/*
 * Data-binding property ids. Only _all, the id that notifies every bound property, is declared.
 */
package com.galtatia;

public class BR {
  public static final int _all = 0;
}
