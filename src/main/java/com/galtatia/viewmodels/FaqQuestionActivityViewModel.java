/*
 * Gives its screen FAQ loading and state by inheriting all of it from AbsViewModelWithFaq.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import com.galtatia.viewmodels.abs.AbsViewModelWithFaq;

public class FaqQuestionActivityViewModel extends AbsViewModelWithFaq {

    public FaqQuestionActivityViewModel(Application application) {
        super(application);
    }
}
