/*
 * Builds FavouritesViewModel instances that carry a brand id, which the default no-argument
 * factory cannot pass. Each getInstance call returns a new factory holding the given application
 * and brand id.
 */
package com.galtatia.viewModelFactories;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galtatia.viewmodels.FavouritesViewModel;

public class FavouriteViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private int brandId;
    private Application application;

    /**
     * Private so that instances come only from getInstance.
     */
    private FavouriteViewModelFactory(Application application, int brandId) {
        this.brandId = brandId;
        this.application = application;
    }

    public static FavouriteViewModelFactory getInstance(Application application, int brandId) {
        return new FavouriteViewModelFactory(application, brandId);
    }

    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts FavouritesViewModel itself or any supertype such as ViewModel,
        // and the result is always a FavouritesViewModel; any other class throws.
        if (modelClass.isAssignableFrom(FavouritesViewModel.class)) {
            return (T) new FavouritesViewModel(application, brandId);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

}
