package com.galtatia.asyncOrderProcessing;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class for the activity that wires injection and a lazily created component manager.
 */
public abstract class Hilt_AsyncOrderProcessingActivity extends ProjectActivity implements
    GeneratedComponentManager<Object> {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_AsyncOrderProcessingActivity() {
    // Registering here, in the constructor, makes the listener fire before any onCreate code reads
    // injected fields.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Runs once a Context exists, which the component needs; inject() ignores any later calls.
        inject();
      }
    });
  }

  /**
   * Returns the component manager for this Activity, creating it on first use.
   *
   * @return The component manager instance for this Activity.
   * @see #createComponentManager()
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // Double locking. Safe because `componentManager` is `volatile`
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
   * Creates a new component manager for this.
   *
   * @return A new component manager for this Activity.
   * @see #componentManager()
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models provided by Hilt are created through the component.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Uses {@link #generatedComponent()} to inject the dependencies for this Activity, once.
   */
  protected void inject() {
    // The guard is set before injecting, so a re-entrant or repeated call injects only once. It is
    // not synchronized and relies on main-thread use.
    if (!injected) {
      injected = true;
      ((AsyncOrderProcessingActivity_GeneratedInjector) generatedComponent())
          .injectAsyncOrderProcessingActivity((AsyncOrderProcessingActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
