/*
 * Hilt base for PaymentActivity that injects its dependencies through
 * PaymentActivity_GeneratedInjector once the activity's context becomes available.
 */
package com.galtatia.payment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PaymentActivity extends  ProjectActivity {
  /**
   * Guards against a second injection if inject is called again.
   */
  private boolean injected = false;

  Hilt_PaymentActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor so injection runs while the activity is being created.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((PaymentActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPaymentActivity(UnsafeCasts.<PaymentActivity>unsafeCast(this));
    }
  }
}
