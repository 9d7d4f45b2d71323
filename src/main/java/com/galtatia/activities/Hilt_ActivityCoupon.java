/*
 * Hilt base class for ActivityCoupon. It lazily builds one activity-level component manager,
 * injects the activity once its context becomes available, and supplies a view model factory that
 * wraps the inherited one. The constructor registers the injection listener, so injection happens
 * during onCreate, before subclass code that follows super.onCreate.
 */
package com.galtatia.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.ProjectActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_ActivityCoupon extends ProjectActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile, together with the lock below, for double-checked creation, so only one manager is
   * built even across threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public GeneratedComponentManager componentManager() {
    return componentManager_2();
  }

  /**
   * This returns the {@link ActivityComponentManager} instance that manages the Activity
   * level Component.
   */
  public final ActivityComponentManager componentManager_2() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager to be stored in this activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  protected void inject() {
    // The flag keeps a repeated context callback from injecting twice.
    if (!injected) {
      injected = true;
      ((ActivityCoupon_GeneratedInjector) generatedComponent()).injectActivityCoupon(UnsafeCasts.<ActivityCoupon>unsafeCast(this));
    }
  }

  Hilt_ActivityCoupon() {
    super();
    // The listener is registered at construction so it is in place before the activity's context
    // becomes available.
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the inherited factory so view models obtained through ViewModelProvider are built by
    // Hilt.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
