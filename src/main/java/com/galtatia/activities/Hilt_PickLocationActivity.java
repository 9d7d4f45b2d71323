/*
 * Performs Hilt field injection for PickLocationActivity: the constructor registers a
 * context-available listener, and that listener's call to inject passes this activity to the
 * generated component's injector.
 */
package com.galtatia.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

//Generated activity to satisfy Hilt and to generate code related to it
abstract class Hilt_PickLocationActivity extends ProjectActivity {

  /**
   * Set before injecting, so any further call to inject returns without injecting again.
   */
  private boolean injected = false;

  Hilt_PickLocationActivity() {
    // no super needed
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Fires when the activity first has its context during creation.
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
      ((PickLocationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectPickLocationActivity(UnsafeCasts.<PickLocationActivity>unsafeCast(this));
    }
  }
}
