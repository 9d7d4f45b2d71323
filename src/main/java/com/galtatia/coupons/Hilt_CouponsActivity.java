/*
 * Base for CouponsActivity that injects its members once the activity has a context. The
 * constructor registers a listener that calls inject(), and inject() fetches this activity's
 * component as CouponsActivity_GeneratedInjector and injects itself.
 */
package com.galtatia.coupons;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CouponsActivity extends ProjectActivity {
  private boolean injected = false;

  Hilt_CouponsActivity() {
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
    // The flag lets injection run at most once, even when inject() is reached again, for example
    // by a later call from ProjectActivity.
    if (injected) {
      return;
    }
    injected = true;
    ((CouponsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCouponsActivity((CouponsActivity) UnsafeCasts.<Object>unsafeCast(this));
  }
}
