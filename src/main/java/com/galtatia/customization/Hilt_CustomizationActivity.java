/*
 * Injects CustomizationActivity's dependencies once, when the activity first receives a context,
 * by taking the Hilt component this activity holds and calling its CustomizationActivity injector.
 */
package com.galtatia.customization;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CustomizationActivity extends ProjectActivity {
  private boolean injected = false;

  Hilt_CustomizationActivity() {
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
    // The flag makes later calls do nothing, so injection runs only on the first call.
    if (!injected) {
      injected = true;
      ((CustomizationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCustomizationActivity(UnsafeCasts.<CustomizationActivity>unsafeCast(this));
    }
  }
}
