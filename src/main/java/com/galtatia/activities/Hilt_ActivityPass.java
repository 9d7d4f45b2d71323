package com.galtatia.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.ProjectActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that gives ActivityPass its Hilt component and injects it as soon as a context is
 * available.
 */
abstract class Hilt_ActivityPass extends ProjectActivity implements GeneratedComponentManager<Object>  {

    // Generated Component holder that holds the Hilt component.
    private volatile ActivityComponentManager componentManager;

    // Lock used to ensure the creation of the component holder happens only once.
    private final Object componentManagerLock = new Object();

    // Boolean used to keep track of when the activity is injected.
    private boolean injected = false;

  /**
   * The context listener is registered in the constructor so that injection happens before
   * onCreate on the subclass runs.
   */
  public Hilt_ActivityPass() {
          super();
          _initHiltInternal();
        }

  public GeneratedComponentManager componentManager() {
    return componentManagerLazy();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the generated activity if it isn't already injected.
   */
  public void inject() {
    // inject can be reached more than once. The flag is set before the call, so the injection runs
    // at most once for each instance.
    if (!injected) {
      // Marked before injecting so the injection runs only once.
      injected = true;
      ((ActivityPass_GeneratedInjector) generatedComponent()).injectActivityPass(UnsafeCasts.<ActivityPass>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerLazy().generatedComponent();
  }

  // Creates the component manager once, using double-checked locking.
  public final ActivityComponentManager componentManagerLazy() {
    // componentManager is volatile, so the first unlocked read never sees a half-built object. The
    // second check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt can create ViewModels for this activity, and falls
    // back to the default for others.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
