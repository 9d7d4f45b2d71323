/*
 * Base activity that runs Dagger member injection for SplashActivity once the activity's context
 * becomes available. The constructor registers a context-available listener whose callback calls
 * inject().
 */
package com.galtatia.launcher;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SplashActivity extends ProjectActivity {
  private boolean injected = false;

  Hilt_SplashActivity() {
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
    // The flag is set before injecting, so a repeated or re-entrant call returns without injecting
    // again.
    if (!injected) {
      injected = true;
      ((SplashActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectSplashActivity(
          (SplashActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
