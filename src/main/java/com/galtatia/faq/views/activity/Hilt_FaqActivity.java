/*
 * Base for FaqActivity that injects its dependencies once the activity's context becomes
 * available, through a listener registered in the constructor. inject casts this activity to its
 * component holder and then to FaqActivity_GeneratedInjector; the injected flag makes any call
 * after the first do nothing.
 */
package com.galtatia.faq.views.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FaqActivity extends ProjectActivity {
  private boolean injected = false;

  Hilt_FaqActivity() {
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
    if (!injected) {
      injected = true;
      ((FaqActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectFaqActivity(UnsafeCasts.<FaqActivity>unsafeCast(this));
    }
  }
}
