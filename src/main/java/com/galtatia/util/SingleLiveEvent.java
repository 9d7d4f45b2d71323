/*
 * A MutableLiveData whose observers are wrapped so that each setValue reaches them once. setValue
 * raises the pending flag, and the wrapper clears it with compareAndSet before passing the value
 * on. With several observers, only the first one notified gets each value. An observer that
 * subscribes again gets nothing until the next setValue.
 */
package com.galtatia.util;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData that hands each value set to one observer call only, so events such as "show the
 * loader" or "not authorised" are not replayed after a configuration change.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, value -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        pending.set(true);
        super.setValue(value);
    }
}
