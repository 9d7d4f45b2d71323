/*
 * Wires dependency injection into MapAddressActivity. One ActivityComponentManager per activity
 * instance is built lazily and backs both generatedComponent and componentManager. onCreate calls
 * inject, which casts that component to MapAddressActivity_GeneratedInjector and passes this
 * activity to it before the superclass onCreate runs. ViewModel lookups use Hilt's activity
 * factory, or the inherited default when that returns null.
 */
package com.galtatia.activities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.galtatia.ProjectActivity;

import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_MapAddressActivity extends ProjectActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, and written only under componentManagerLock, so a reader outside the lock sees a
     * fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    protected void inject() {
        MapAddressActivity_GeneratedInjector injector = (MapAddressActivity_GeneratedInjector) generatedComponent();
        dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        injector.injectMapAddressActivity((MapAddressActivity) this);
    }

    public final Object generatedComponent() {
        return singletonComponentManager().generatedComponent();
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * The outer null test skips locking once the manager exists; the inner one stops two racing
     * threads from both creating one.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager singletonComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager componentManager() {
        return singletonComponentManager();
    }

    protected void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
    }
}
