/*
 * Declares the single call a component exposes to fill a TrackOrderActivity's injected fields.
 */
package com.galtatia.ordertracking;

public interface TrackOrderActivity_GeneratedInjector {
  void injectTrackOrderActivity(TrackOrderActivity trackOrderActivity);
}
