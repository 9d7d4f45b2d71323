/*
 * Injection contract through which the component fills AddressActivity's injected members.
 */
package com.galtatia.location;

public interface AddressActivity_GeneratedInjector {
  void injectAddressActivity(AddressActivity addressActivity);
}
