/*
 * The one method the activity component provides to fill SplashActivity's injected members.
 */
package com.galtatia.activities;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
