/*
 * Forwards the application to AbsViewModelWithFaq and adds no behaviour of its own.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import com.galtatia.viewmodels.abs.AbsViewModelWithFaq;

public class OrderFragmentViewModel extends AbsViewModelWithFaq {

    public OrderFragmentViewModel(Application application) {
        super(application);
    }
}
