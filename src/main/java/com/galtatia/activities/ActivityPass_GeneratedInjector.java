/*
 * Declares the Hilt entry-point method that injects dependencies into ActivityPass.
 */
package com.galtatia.activities;

public interface ActivityPass_GeneratedInjector {
  void injectActivityPass(ActivityPass activityPass);
}
