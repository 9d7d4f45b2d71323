/*
 * Declares one method that takes a ContactUsFragment instance to inject into.
 */
package com.galtatia.fragments;

public interface ContactUsFragment_GeneratedInjector {
  void injectContactUsFragment(ContactUsFragment contactUsFragment);
}
