/*
 * Exposes pass lists to an activity by relaying LiveData from PassRepository through its own
 * MediatorLiveData fields. The constructor wires only the authorization relay. The available and
 * purchased lists are wired when their getters are called. getPasses asks the repository to fetch
 * passes by store id, and the results reach observers through these relays rather than as a return
 * value.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.models.pass.Pass;
import com.galtatia.repositories.PassRepository;
import com.galtatia.viewmodels.abs.AbsViewModelWithFaq;

import java.util.ArrayList;

public class ActivityPassViewModel extends AbsViewModelWithFaq {

  private PassRepository passRepo;

  private MediatorLiveData<ArrayList<Pass>> availablePassMeLD;
  private MediatorLiveData<ArrayList<Pass>> purchasedPassMeLD;

  public ActivityPassViewModel(Application application) {
    super(application);

    passRepo = PassRepository.getInstance(application.getApplicationContext());

    availablePassMeLD = new MediatorLiveData<>();
    purchasedPassMeLD = new MediatorLiveData<>();

    authorizedMeLD.addSource(passRepo.getUnauthorizedSLE(), authorized -> {
      authorizedMeLD.setValue(authorized);
    });
  }

  public LiveData<ArrayList<Pass>> getAvailablePassLiveData() {
    // Relays each list the repository emits; the mediator receives values only while the returned
    // LiveData has an active observer.
    availablePassMeLD.addSource(passRepo.getAvailablePassMuLD(), passes -> {
      availablePassMeLD.setValue(passes);
    });

    return availablePassMeLD;
  }

  public LiveData<ArrayList<Pass>> getPurchasedPassLD() {
    purchasedPassMeLD.addSource(passRepo.getPurchasedPassMutableLiveData(), passes -> {
      purchasedPassMeLD.setValue(passes);
    });

    return purchasedPassMeLD;
  }

  public void getPasses(int store_id) {
    passRepo.getPasses(store_id);
  }
}
