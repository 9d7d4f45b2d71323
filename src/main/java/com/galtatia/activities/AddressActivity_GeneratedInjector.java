/*
 * Declares one method that takes an AddressActivity to inject into.
 */
package com.galtatia.activities;

public interface AddressActivity_GeneratedInjector {
  void injectAddressActivity(AddressActivity addressActivity);
}
