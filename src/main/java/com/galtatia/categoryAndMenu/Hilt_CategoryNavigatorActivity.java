/*
 * Injects CategoryNavigatorActivity through Hilt. The constructor registers a listener that calls
 * inject once the activity's context becomes available, which happens before onCreate.
 */
package com.galtatia.categoryAndMenu;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated
 * class CategoryNavigatorActivity.
 */
public abstract class Hilt_CategoryNavigatorActivity extends ProjectActivity {
  private boolean injected = false;

  Hilt_CategoryNavigatorActivity() {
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
    // After the first run, later calls, from the listener or anything else, do nothing. The cast
    // needs the runtime object to be a GeneratedComponentManagerHolder.
    if (!injected) {
      injected = true;
      ((CategoryNavigatorActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCategoryNavigatorActivity(UnsafeCasts.<CategoryNavigatorActivity>unsafeCast(this));
    }
  }
}
