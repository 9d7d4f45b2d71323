/*
 * Base class that gives PaymentInfoActivity its dependencies. The constructor registers a listener
 * that calls inject() once the activity has a context. The injected flag keeps injection to a
 * single run, even when inject() is also reached through ProjectActivity.
 */
package com.galtatia.payment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated
 * class PaymentInfoActivity.
 */
public abstract class Hilt_PaymentInfoActivity extends ProjectActivity {
  private boolean injected = false;

  Hilt_PaymentInfoActivity() {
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
    // The flag is set before injecting, so a second call, from the listener or elsewhere, does
    // nothing.
    if (!injected) {
      injected = true;
      ((PaymentInfoActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectPaymentInfoActivity(UnsafeCasts.<PaymentInfoActivity>unsafeCast(this));
    }
  }
}
