/*
 * Supplies SplashActivity's dependencies from a Hilt activity component. The constructor registers
 * a context listener whose callback casts the component to SplashActivity_GeneratedInjector and
 * passes the activity in. generatedComponent and inject both reach the component through
 * getComponentManager.
 */
package com.galtatia.activities;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Generated base class of {@link SplashActivity}. It creates the component manager lazily
 * and injects the activity once its context becomes available.
 */
public abstract class Hilt_SplashActivity extends ProjectActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked null check in getComponentManager sees a manager fully published
   * by another thread.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject from injecting twice if the context callback fires again.
   */
  private boolean injected = false;

  Hilt_SplashActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * The second null check inside the lock stops two threads that both saw null from creating two
   * managers.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SplashActivity_GeneratedInjector) generatedComponent()).injectSplashActivity(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes view model creation through Hilt's activity factory, passing the superclass factory
    // along.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
