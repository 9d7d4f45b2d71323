/*
 * Hilt entry point that injects the members of an ActivityCoupon; Hilt_ActivityCoupon.inject calls
 * it once.
 */
package com.galtatia.activities;

public interface ActivityCoupon_GeneratedInjector {
  void injectActivityCoupon(ActivityCoupon activityCoupon);
}
