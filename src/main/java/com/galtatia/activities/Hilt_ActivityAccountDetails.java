/*
 * Performs Hilt field injection for ActivityAccountDetails: the constructor registers a listener
 * that calls inject once the activity's context is available, and inject hands this activity to
 * the generated component's injector.
 */
package com.galtatia.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

//Generated activity to satisfy Hilt and to generate code related to it
abstract class Hilt_ActivityAccountDetails extends ProjectActivity {

  /**
   * Set before injecting, so any later call to inject does nothing.
   */
  private boolean injected = false;

  Hilt_ActivityAccountDetails() {
    // no super needed
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Fires while the activity is being created, when its context first becomes available.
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
      ((ActivityAccountDetails_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectActivityAccountDetails(UnsafeCasts.<ActivityAccountDetails>unsafeCast(this));
    }
  }
}
