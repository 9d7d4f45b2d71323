/*
 * Injects OrderConfirmationActivity's dependencies exactly once, when the activity's context first
 * becomes available, by treating itself as a component holder and calling the matching injector
 * method.
 */
package com.galtatia.orderconfirmation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OrderConfirmationActivity extends ProjectActivity {
  private boolean injected = false;

  /**
   * The listener is registered in the constructor so it is in place before the context becomes
   * available.
   */
  Hilt_OrderConfirmationActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The injected flag turns repeat calls, from the listener or a subclass, into no-ops so fields
    // are filled only once.
    if (!injected) {
      injected = true;
      ((OrderConfirmationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOrderConfirmationActivity((OrderConfirmationActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
