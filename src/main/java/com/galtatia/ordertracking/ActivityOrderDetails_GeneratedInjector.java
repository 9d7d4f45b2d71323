/*
 * Declares the single call a component exposes to fill an ActivityOrderDetails instance's injected
 * fields.
 */
package com.galtatia.ordertracking;

public interface ActivityOrderDetails_GeneratedInjector {
  void injectActivityOrderDetails(ActivityOrderDetails activityOrderDetails);
}
