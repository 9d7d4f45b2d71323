/*
 * Exposes running orders, feedback and passes from TransactionalDetailsRepository to the splash
 * screen. Each mediator forwards its repository LiveData unchanged, so after
 * refreshTransactionalData the new values appear through the three getters. removeAllObservers
 * detaches one lifecycle owner from all three streams at once.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.Box8Application;
import com.galtatia.models.feedback.Feedback;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.models.pass.Pass;
import com.galtatia.repositories.TransactionalDetailsRepository;
import com.galtatia.viewmodels.abs.AbsViewModel;

import java.util.List;

public class SplashActivityViewModel extends AbsViewModel {

    /**
     * The repository singleton is fetched from the application instance at field initialization,
     * which runs before the constructor wires the mediators to its LiveData.
     */
    private TransactionalDetailsRepository transactionalDetailsRepository = TransactionalDetailsRepository.getInstance(Box8Application.getInstance());

    private MediatorLiveData<RunningOrders> runningMeditatorOrdersLiveData;
    private MediatorLiveData<Feedback> feedbackMediatorLiveData;
    private MediatorLiveData<List<Pass>> listPassMediatorLiveData;

    public SplashActivityViewModel(Application application) {
        super(application);

        runningMeditatorOrdersLiveData = new MediatorLiveData<>();
        // Every value from the repository, including null, is relayed unchanged.
        runningMeditatorOrdersLiveData.addSource(transactionalDetailsRepository.getRunningOrdersLiveData(), ordersResource -> {
            runningMeditatorOrdersLiveData.setValue(ordersResource);
        });

        feedbackMediatorLiveData = new MediatorLiveData<>();
        feedbackMediatorLiveData.addSource(transactionalDetailsRepository.getFeedbackLiveData(), feedback -> {
            feedbackMediatorLiveData.setValue(feedback);
        });

        listPassMediatorLiveData = new MediatorLiveData<>();
        listPassMediatorLiveData.addSource(transactionalDetailsRepository.getListPassLiveData(), list -> {
            listPassMediatorLiveData.setValue(list);
        });

    }

    public LiveData<Feedback> getFeedbackLiveData() {
        return feedbackMediatorLiveData;
    }

    public LiveData<List<Pass>> getListPassLiveData() {
        return listPassMediatorLiveData;
    }

    public LiveData<RunningOrders> getRunningOrdersLiveData() {
        return runningMeditatorOrdersLiveData;
    }

    public void refreshTransactionalData() {
        // Nothing is returned; refreshed data reaches callers asynchronously through the LiveData
        // from the getters.
        transactionalDetailsRepository.refreshTransactionalDetails();
    }

    /**
     * Only observers registered with the given owner are removed; the hasObservers checks skip
     * streams that have no observers.
     */
    public void removeAllObservers(LifecycleOwner lifecycleOwner) {
        if (feedbackMediatorLiveData.hasObservers())
            feedbackMediatorLiveData.removeObservers(lifecycleOwner);

        if (listPassMediatorLiveData.hasObservers())
            listPassMediatorLiveData.removeObservers(lifecycleOwner);

        if (runningMeditatorOrdersLiveData.hasObservers())
            runningMeditatorOrdersLiveData.removeObservers(lifecycleOwner);

    }

}
