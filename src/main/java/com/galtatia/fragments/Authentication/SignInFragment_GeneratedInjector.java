/*
 * Interface with one method that accepts a SignInFragment for injection.
 */
package com.galtatia.fragments.Authentication;

public interface SignInFragment_GeneratedInjector {
  void injectSignInFragment(SignInFragment signInFragment);
}
