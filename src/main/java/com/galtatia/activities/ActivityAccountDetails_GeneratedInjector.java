/*
 * Declares the hook that injects dependencies into this activity.
 */
package com.galtatia.activities;

public interface ActivityAccountDetails_GeneratedInjector {
  void injectActivityAccountDetails(ActivityAccountDetails activity);
}
