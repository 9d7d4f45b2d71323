/*
 * Declares one method that takes a TermsFragment instance to inject.
 */
package com.galtatia.fragments;

public interface TermsFragment_GeneratedInjector {
  void injectTermsFragment(TermsFragment termsFragment);
}
