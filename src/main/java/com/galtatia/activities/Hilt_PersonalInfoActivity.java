/*
 * Supplies Dagger Hilt injection for PersonalInfoActivity. The constructor registers a listener so
 * that inject runs when the activity's context becomes available, at the start of onCreate in
 * androidx activities. inject asks the activity component, which getActivityComponentManager
 * creates lazily, to fill this activity's fields. getDefaultViewModelProviderFactory wraps the
 * parent factory so that ViewModels can also receive injected dependencies.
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

public abstract class Hilt_PersonalInfoActivity extends ProjectActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile plus the lock gives double-checked creation: one manager is built, and threads that
     * skip the lock still see it fully constructed.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    /**
     * Stops a second injection if the context-available callback fires again.
     */
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return getActivityComponentManager();
    }

    Hilt_PersonalInfoActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            public void onContextAvailable(Context context) {
                Hilt_PersonalInfoActivity.this.inject();
            }
        });
    }

    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getActivityComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void inject() {
        if (!this.injected) {
            // The cast assumes the concrete class is PersonalInfoActivity; any other subclass
            // fails here with a ClassCastException.
            this.injected = true;
            ((PersonalInfoActivity_GeneratedInjector) generatedComponent()).injectPersonalInfoActivity((PersonalInfoActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
