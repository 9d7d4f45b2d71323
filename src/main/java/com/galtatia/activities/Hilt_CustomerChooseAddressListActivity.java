/*
 * Performs Hilt field injection for CustomerChooseAddressListActivity: the constructor registers a
 * listener that calls inject when the context becomes available, and inject passes this activity
 * to the generated component's injector.
 */
package com.galtatia.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

//Generated activity to satisfy Hilt and to generate code related to it
abstract class Hilt_CustomerChooseAddressListActivity extends ProjectActivity {

  /**
   * Set before the injector call, so later calls to inject return without injecting again.
   */
  private boolean injected = false;

  Hilt_CustomerChooseAddressListActivity() {
    // no super needed
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Runs when the activity first receives its context during creation.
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
      ((CustomerChooseAddressListActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectCustomerChooseAddressListActivity(UnsafeCasts.<CustomerChooseAddressListActivity>unsafeCast(this));
    }
  }
}
