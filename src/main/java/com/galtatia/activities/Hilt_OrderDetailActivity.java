package com.galtatia.activities;

import android.os.Bundle;

import androidx.lifecycle.k0;

import com.galtatia.ProjectActivity;

import w1.a.b.b;

/**
 * Base for OrderDetailActivity that builds its component once and injects fields before the
 * superclass onCreate runs.
 */
abstract class Hilt_OrderDetailActivity extends ProjectActivity implements b {
    private volatile dagger.hilt.android.b.c.a componentManager;
    private final Object componentManagerLock = new Object();

    protected void inject() {
        // The cast holds only if the component made by the manager implements this injector
        // interface.
        OrderDetailActivity_GeneratedInjector injector = (OrderDetailActivity_GeneratedInjector) generatedComponent();
        w1.a.b.d.a(this);
        injector.injectOrderDetailActivity((OrderDetailActivity) this);
    }

    public final Object generatedComponent() {
        return singletonComponentManager().generatedComponent();
    }

    protected dagger.hilt.android.b.c.a createComponentManager() {
        return new dagger.hilt.android.b.c.a(this);
    }

    public final dagger.hilt.android.b.c.a singletonComponentManager() {
        // Double-checked locking: the volatile field makes a manager published by one thread
        // visible to others, so at most one is kept.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public b componentManager() {
        return singletonComponentManager();
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate so fields are set before any restored
        // fragments or views use them.
        inject();
        super.onCreate(savedInstanceState);
    }

    public k0.b getDefaultViewModelProviderFactory() {
        // Falls back to the superclass factory when the call yields null.
        k0.b defaultFactory = dagger.hilt.android.b.b.a.a(this);
        return defaultFactory != null ? defaultFactory : super.getDefaultViewModelProviderFactory();
    }
}
