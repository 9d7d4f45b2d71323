/*
 * Injection contract through which the component fills SplashActivity's injected members.
 */
package com.galtatia.launcher;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
