/*
 * Base activity that waits until the activity has a context before injecting its dependencies. The
 * constructor registers a context-available listener, and that listener calls inject(). inject()
 * casts this object to its component holder and hands itself to the DeleteAccountActivity
 * injector.
 */
package com.galtatia.deleteaccount;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class Hilt_DeleteAccountActivity extends ProjectActivity {
  // Guards inject() so fields are filled at most once, even if the context callback fires more
  // than once.
  private boolean injected = false;

  Hilt_DeleteAccountActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the injector call, so a nested inject() during injection returns at once.
      injected = true;
      ((DeleteAccountActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this))
          .generatedComponent()).injectDeleteAccountActivity(UnsafeCasts.<DeleteAccountActivity>unsafeCast(this));
    }
  }
}
