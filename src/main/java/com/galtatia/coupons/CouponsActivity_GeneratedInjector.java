/*
 * Declares the one method an injection component implements to inject a CouponsActivity's members.
 */
package com.galtatia.coupons;

public interface CouponsActivity_GeneratedInjector {
  void injectCouponsActivity(CouponsActivity couponsActivity);
}
