package com.galtatia.viewmodels;

import android.app.Application;

import com.galtatia.viewmodels.abs.AbsViewModelWithFaq;

/**
 * Gives its screen FAQ loading and state by inheriting all of it from AbsViewModelWithFaq.
 */
public class HelpAndSupportFragmentViewModel extends AbsViewModelWithFaq {

    public HelpAndSupportFragmentViewModel(Application application) {
        super(application);
    }
}
