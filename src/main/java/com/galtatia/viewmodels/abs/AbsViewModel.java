/*
 * Base view model holding three observable flags: progress, authorization and internet access. The
 * constructor starts all three at true, and subclasses change them through the protected fields.
 * clearAllUserData wipes the stored session, cached user data, cart, addresses and the messaging
 * token.
 */
package com.galtatia.viewmodels.abs;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.fr.settings.AppSettings;
import com.fr.settings.SharedPrefs;
import com.galtatia.FCMMessagingService;
import com.galtatia.address.util.AddressUtils;
import com.galtatia.session.DataStoreController;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.SingleLiveEvent;

import java.lang.ref.WeakReference;

public abstract class AbsViewModel extends AndroidViewModel {

    /**
     * Protected so subclasses can post progress changes directly. Outside code sees it through
     * progress() and showProgress.
     */
    protected SingleLiveEvent<Boolean> progressSLE = new SingleLiveEvent<>();
    /**
     * Mediator types let subclasses attach other LiveData sources. The public getters hand out
     * only the read-only LiveData view.
     */
    protected MediatorLiveData<Boolean> authorizedMeLD = new MediatorLiveData<>();
    protected MediatorLiveData<Boolean> internetAccessMeLD = new MediatorLiveData<>();

    public AbsViewModel(Application application) {
        super(application);
        // These defaults mean an observer's first value shows progress, authorized and online
        // until a subclass reports otherwise. MediatorLiveData.setValue requires the main thread,
        // so the constructor must run there.
        progressSLE.setValue(true);//Show progress by default
        authorizedMeLD.setValue(true); //Assuming authorized by default
        internetAccessMeLD.setValue(true); //Assuming internet access by default
    }

    public SingleLiveEvent<Boolean> progress() {
        return progressSLE;
    }

    public void showProgress(boolean show) {
        // Replaces the value that observers of progress() receive, starting from the constructor's
        // default of true.
        progressSLE.setValue(show);
    }

    public LiveData<Boolean> getAuthorizedLD() {
        return authorizedMeLD;
    }

    public LiveData<Boolean> getInternetAccessLD() {
        return internetAccessMeLD;
    }

    /**
     * Restores the constructor's default of true, so observers treat the user as authorized again.
     */
    public void resetAuthorizedMeLD() {
        authorizedMeLD.setValue(true);
    }

    /**
     * weakReference.get() is called separately for each step. If the context is collected partway
     * through, the remaining steps receive null.
     */
    protected void clearAllUserData(WeakReference<Context> weakReference) {
        // The auth token is cleared first, before the cached user data, cart and addresses.
        SessionUtil.setAuthToken(weakReference.get(), null);
        AppSettings.setValue(weakReference.get(), "PREF_USER_DATA", "");
        // A pass id of 0 is what this reset stores in place of the pass in the cart.
        SharedPrefs.setPassId(weakReference.get(), "PREF_PASS_IN_CART_ID", 0);
        SharedPrefs.setPurchasedPassList(weakReference.get(), "PREF_PURCHASED_PASS", null);
        DataStoreController.INSTANCE.setCartUpdatedLocallySync(null);
        AddressUtils.INSTANCE.setCustomerAddressesSync(weakReference.get(), null);
        // Deleting the messaging token comes last and needs no context.
        FCMMessagingService.deleteFcmToken();
    }

}
