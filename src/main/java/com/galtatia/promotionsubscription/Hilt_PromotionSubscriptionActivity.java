/*
 * Base activity that fills in PromotionSubscriptionActivity's injected fields once a context is
 * available. The constructor registers a listener, and inject() casts this to the component holder
 * and hands it to the generated injector.
 */
package com.galtatia.promotionsubscription;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PromotionSubscriptionActivity extends ProjectActivity {
  private boolean injected = false;

  Hilt_PromotionSubscriptionActivity() {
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
    // The flag turns later calls into no-ops, so fields are injected at most once per activity
    // instance.
    if (!injected) {
      injected = true;
      ((PromotionSubscriptionActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectPromotionSubscriptionActivity(UnsafeCasts.<PromotionSubscriptionActivity>unsafeCast(this));
    }
  }
}
