/*
 * Performs Hilt field injection for LoginActivity: construction registers a context-available
 * listener, and its call to inject hands this activity to the generated component's injector.
 */
package com.galtatia.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

//Generated activity to satisfy Hilt and to generate code related to it
abstract class Hilt_LoginActivity extends ProjectActivity {

  /**
   * Set before injecting, so inject does the work at most once per instance.
   */
  private boolean injected = false;

  Hilt_LoginActivity() {
    // no super needed
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Fires once the activity has its context while it is being created.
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
      ((LoginActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectLoginActivity(UnsafeCasts.<LoginActivity>unsafeCast(this));
    }
  }
}
