/*
 * Declares one method that takes a BottomNavAccountFragment instance to inject into.
 */
package com.galtatia.fragments;

public interface BottomNavAccountFragment_GeneratedInjector {
  void injectBottomNavAccountFragment(BottomNavAccountFragment bottomNavAccountFragment);
}
