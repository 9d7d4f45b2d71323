/*
 * Lazily makes one factory per process, holding the application and the repository obtained from
 * Injection. It builds CategoryDataViewModel from these two, and any other requested class throws.
 */
package com.galtatia;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.data.LocalRepository;
import com.galtatia.viewmodels.CategoryDataViewModel;

/**
 * Builds the catalog view model over the local repository that {@link Injection} wires; one
 * factory per process.
 */
public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built factory.
     */
    private static volatile ViewModelFactory INSTANCE;

    private final Application application;
    private final LocalRepository repository;

    private ViewModelFactory(Application application, LocalRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    public static ViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {
                if (INSTANCE == null) {
                    // The application passed on the first call is the one kept, and later calls
                    // ignore their argument. The repository is made once, from its application
                    // context.
                    INSTANCE = new ViewModelFactory(application, Injection.provideLocalRepository(application.getApplicationContext()));
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype of CategoryDataViewModel, such as ViewModel
        // itself, and returns the catalog model for it.
        if (modelClass.isAssignableFrom(CategoryDataViewModel.class)) {
            return (T) new CategoryDataViewModel(application, repository);
        }
        // Any other class fails with an exception here instead of returning null.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
