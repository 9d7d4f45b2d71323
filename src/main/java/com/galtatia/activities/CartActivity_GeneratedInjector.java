/*
 * Declares one method that takes a CartActivity to inject into.
 */
package com.galtatia.activities;

public interface CartActivity_GeneratedInjector {
  void injectCartActivity(CartActivity cartActivity);
}
