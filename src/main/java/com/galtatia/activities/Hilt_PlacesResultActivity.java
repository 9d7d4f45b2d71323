/*
 * Performs Hilt field injection for PlacesResultActivity: construction adds a context-available
 * listener whose call to inject hands this activity to the generated component's injector.
 */
package com.galtatia.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

//Generated activity to satisfy Hilt and to generate code related to it
abstract class Hilt_PlacesResultActivity extends ProjectActivity {

  /**
   * Set to true before the injector call, so inject acts at most once per instance.
   */
  private boolean injected = false;

  Hilt_PlacesResultActivity() {
    // no super needed
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Runs once the activity receives its context while it is being created.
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
      ((PlacesResultActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectPlacesResultActivity(UnsafeCasts.<PlacesResultActivity>unsafeCast(this));
    }
  }
}
