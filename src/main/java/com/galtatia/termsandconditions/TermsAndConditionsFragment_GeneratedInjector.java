/*
 * Declares one method that injects dependencies into a TermsAndConditionsFragment.
 */
package com.galtatia.termsandconditions;

public interface TermsAndConditionsFragment_GeneratedInjector {
  void injectTermsAndConditionsFragment(TermsAndConditionsFragment termsFragment);
}
