/*
 * Sits between Box8Application and ProjectApplication. The first call to generatedComponent builds
 * the Dagger singleton component, and onCreate injects the application from it before
 * ProjectApplication's own setup runs.
 */
package com.galtatia;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.HiltAndroidApp annotated class
 * Box8Application. It builds the singleton component on first use and injects the application in
 * onCreate.
 */
public abstract class Hilt_Box8Application extends ProjectApplication implements GeneratedComponentManagerHolder {
  /**
   * Keeps injection to one pass per application instance.
   */
  private boolean injected = false;

  /**
   * ApplicationComponentManager calls this supplier on the first generatedComponent() and keeps
   * the result, so the component is built once per process.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // ApplicationContextModule gives the component this application as its application context.
      return DaggerBox8Application_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_Box8Application.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting before super.onCreate means ProjectApplication and Box8Application already see
    // injected fields when their code runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag makes repeat calls do nothing.
    if (!injected) {
      injected = true;
      // This is a known unsafe cast, but is safe in the only correct use case:
      // Box8Application extends Hilt_Box8Application
      ((Box8Application_GeneratedInjector) generatedComponent()).injectBox8Application(UnsafeCasts.<Box8Application>unsafeCast(this));
    }
  }
}
