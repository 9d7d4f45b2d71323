/*
 * Declares the single call a component exposes to fill an ActivityOrderFeedback instance's
 * injected fields.
 */
package com.galtatia.ordertracking;

public interface ActivityOrderFeedback_GeneratedInjector {
  void injectActivityOrderFeedback(ActivityOrderFeedback activityOrderFeedback);
}
