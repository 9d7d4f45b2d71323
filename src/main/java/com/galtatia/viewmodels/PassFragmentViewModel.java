/*
 * Backs a pass fragment by relaying PassRepository LiveData for available passes, purchased
 * passes, authorization and internet availability into MediatorLiveData fields. Every relay is
 * wired once in the constructor, so the getters only return the mediators. loadPasses starts a
 * repository fetch whose results arrive through these relays, and resetPassData clears the
 * repository's pass data.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.models.pass.Pass;
import com.galtatia.repositories.PassRepository;
import com.galtatia.viewmodels.abs.AbsViewModelWithFaq;

import java.util.ArrayList;

public class PassFragmentViewModel extends AbsViewModelWithFaq {

  private final PassRepository passRepo;
  private final MediatorLiveData<ArrayList<Pass>> availablePassListMeLD;
  private final MediatorLiveData<ArrayList<Pass>> purchasedPassListMeLD;

  public PassFragmentViewModel(Application application) {
    super(application);
    passRepo = PassRepository.getInstance(application.getApplicationContext());

    availablePassListMeLD = new MediatorLiveData<>();
    purchasedPassListMeLD = new MediatorLiveData<>();

    availablePassListMeLD.addSource(passRepo.getAvailablePassMuLD(),
        passes -> availablePassListMeLD.setValue((passes)));

    purchasedPassListMeLD.addSource(passRepo.getPurchasedPassMutableLiveData(), passes -> {
      // When exactly one purchased pass arrives, that one-item list also replaces the available
      // list, so observers of both lists see the same single pass.
      if (passes.size() == 1) {
        availablePassListMeLD.setValue(passes);
      }

      purchasedPassListMeLD.setValue(passes);
    });

    authorizedMeLD.addSource(passRepo.getUnauthorizedSLE(), authorized -> authorizedMeLD.setValue(authorized));
    internetAccessMeLD.addSource(passRepo.getInternetAvailabilitySLE(), isAvail -> internetAccessMeLD.setValue(isAvail));
  }

  public LiveData<ArrayList<Pass>> getAvailablePassLiveData() {
    return availablePassListMeLD;
  }

  public LiveData<ArrayList<Pass>> getPurchasedPassLiveData() {
    return purchasedPassListMeLD;
  }

  public void loadPasses(int store_id) {
    passRepo.getPasses(store_id);
  }

  public void resetPassData() {
    passRepo.clearPassData();
  }
}
