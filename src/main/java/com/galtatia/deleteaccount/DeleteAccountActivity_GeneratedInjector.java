/*
 * Callback an injection component uses to fill a DeleteAccountActivity's fields.
 */
package com.galtatia.deleteaccount;

public interface DeleteAccountActivity_GeneratedInjector {
  void injectDeleteAccountActivity(DeleteAccountActivity deleteAccountActivity);
}
