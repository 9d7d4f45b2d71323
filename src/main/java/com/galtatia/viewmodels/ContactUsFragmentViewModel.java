package com.galtatia.viewmodels;

import android.app.Application;

import com.galtatia.viewmodels.abs.AbsViewModelWithFaq;

/**
 * Provides the data for the contact us screen from
 * {@link com.galtatia.repositories.FaqRepository}
 */

public class ContactUsFragmentViewModel extends AbsViewModelWithFaq {
    /**
     * Inherits all FAQ loading and state from AbsViewModelWithFaq.
     */
    public ContactUsFragmentViewModel(Application application) {
        super(application);
    }
}
