/*
 * Performs Hilt field injection for ProductCustomizeActivity: the constructor adds a
 * context-available listener, and that listener's call to inject hands this activity to the
 * generated component's injector.
 */
package com.galtatia.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

//Generated activity to satisfy Hilt and to generate code related to it
abstract class Hilt_ProductCustomizeActivity extends ProjectActivity {

  /**
   * Set before the injector runs, so repeat calls of inject do nothing.
   */
  private boolean injected = false;

  Hilt_ProductCustomizeActivity() {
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
      ((ProductCustomizeActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectProductCustomizeActivity(UnsafeCasts.<ProductCustomizeActivity>unsafeCast(this));
    }
  }
}
