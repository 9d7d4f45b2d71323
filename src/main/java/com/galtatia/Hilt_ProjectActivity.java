/*
 * Injects the activity through Hilt when its context becomes available, which ComponentActivity
 * signals from its onCreate. Injected fields are therefore ready once the subclass's
 * super.onCreate returns. The component manager is created lazily under a lock and builds the
 * activity component on first use.
 */
package com.galtatia;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated
 * class ProjectActivity. Its subclasses' own Hilt_ bases override inject(), and some of them
 * generatedComponent() and componentManager(), so those are not final here.
 */
public abstract class Hilt_ProjectActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so the double-checked creation in componentManager() publishes a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ProjectActivity() {
    super();
    // Registering in the constructor ensures the listener is in place before onCreate dispatches
    // it.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Calls the most derived inject(), so a subclass's Hilt_ base injects its own fields.
        inject();
      }
    });
  }

  @Override
  public Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Overridable so that a subclass can supply its own manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public GeneratedComponentManager<?> componentManager() {
    // The unlocked read skips the lock after the first call, and the locked re-check stops two
    // threads from each making a manager.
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
    // The flag keeps injection to one pass per instance.
    if (!injected) {
      injected = true;
      ((ProjectActivity_GeneratedInjector) this.generatedComponent()).injectProjectActivity(UnsafeCasts.<ProjectActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt view models are built from this activity's
    // components, while other view models fall back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
