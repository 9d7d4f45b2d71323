/*
 * Injection entry point through which the activity component fills TermsConditionActivity's
 * fields.
 */
package com.galtatia.activities;

public interface TermsConditionActivity_GeneratedInjector {
  void injectTermsConditionActivity(TermsConditionActivity termsConditionActivity);
}
