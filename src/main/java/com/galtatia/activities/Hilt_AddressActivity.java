/*
 * Performs Hilt field injection for AddressActivity: construction registers a context-available
 * listener, and that listener's call to inject passes this activity to the generated component's
 * injector.
 */
package com.galtatia.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

//Generated activity to satisfy Hilt and to generate code related to it
abstract class Hilt_AddressActivity extends ProjectActivity {

  /**
   * Flipped before the injector runs, so repeat calls of inject return without injecting again.
   */
  private boolean injected = false;

  Hilt_AddressActivity() {
    // no super needed
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Callback fires when the activity gets its context during creation.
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
      ((AddressActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectAddressActivity(UnsafeCasts.<AddressActivity>unsafeCast(this));
    }
  }
}
