/*
 * Injects ActivityOrderDetails once its context becomes available, by casting itself to a
 * GeneratedComponentManagerHolder and calling injectActivityOrderDetails on the returned
 * component.
 */
package com.galtatia.ordertracking;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ActivityOrderDetails extends ProjectActivity {
  private boolean injected = false;

  /**
   * Registering in the constructor guarantees the listener exists before any context is attached.
   */
  Hilt_ActivityOrderDetails() {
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
    // The flag guards against a second injection if inject() is reached again, from the listener
    // or from a subclass.
    if (!injected) {
      injected = true;
      ((ActivityOrderDetails_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectActivityOrderDetails((ActivityOrderDetails) UnsafeCasts.unsafeCast(this));
    }
  }
}
