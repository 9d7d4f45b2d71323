/*
 * Performs Hilt field injection for MainActivity: the constructor adds a listener that calls
 * inject once the context is available, and inject hands this activity to the generated
 * component's injector.
 */
package com.galtatia.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

//Generated activity to satisfy Hilt and to generate code related to it
abstract class Hilt_MainActivity extends ProjectActivity {

  /**
   * Flipped before the injector runs, so repeat calls to inject do nothing.
   */
  private boolean injected = false;

  Hilt_MainActivity() {
    // no super needed
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Callback runs when the activity receives its context during creation.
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
      ((MainActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }
}
