/*
 * A view model whose only action resets the bottom strip repository. Progress, authorization and
 * connectivity state are inherited from AbsViewModel.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import com.galtatia.bottomStripDetails.BottomStripRepository;
import com.galtatia.viewmodels.abs.AbsViewModel;

import javax.inject.Inject;

public class OrderFeedbackActivityViewModel extends AbsViewModel {
    private final BottomStripRepository bottomStripRepository;
    @Inject
    public OrderFeedbackActivityViewModel(Application application, BottomStripRepository bottomStripRepository) {
        super(application);
        this.bottomStripRepository = bottomStripRepository;
    }

    /**
     * Delegates to resetData. Any other holder of the same repository instance therefore sees the
     * cleared state as well.
     */
    public void clearFeedbackLiveData() {
        bottomStripRepository.resetData();
    }
}
