/*
 * Loads the passes valid at one outlet and publishes them through two LiveData holders, one for
 * purchased passes and one for all passes minus those whose product id was purchased. getInstance
 * keeps one shared instance, and getPasses queues an asynchronous request whose callback fills
 * both holders and reports authorization and connectivity through signals inherited from
 * AbsRepository. clearPassData resets both holders to empty lists.
 */
package com.galtatia.repositories;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.galtatia.models.pass.Pass;
import com.galtatia.models.pass.PassResponse;
import com.galtatia.networkinterface.PassService;
import com.galtatia.apiclient.ApiClient;
import com.galtatia.util.Constants;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PassRepository extends AbsRepository {
    private final PassService passService;
    private static PassRepository repository;
    private final MutableLiveData<ArrayList<Pass>> purchasedPassMuLD;
    private final MutableLiveData<ArrayList<Pass>> availablePassMuLD;

    private PassRepository(WeakReference<Context> context) {
        super(context);
        passService = ApiClient.INSTANCE.create(PassService.class, Constants.ENDPOINT_BASE_URL);
        purchasedPassMuLD = new MutableLiveData<>();
        availablePassMuLD = new MutableLiveData<>();
    }

    /**
     * Only the first caller's context is kept, wrapped in a WeakReference; later calls return the
     * same instance whatever context they pass.
     */
    public static PassRepository getInstance(Context context) {
        if (repository == null) {
            repository = new PassRepository(new WeakReference<>(context));
        }
        return repository;
    }

    public void clearPassData() {
        // Observers receive empty lists rather than null; LiveData.setValue must run on the main
        // thread.
        availablePassMuLD.setValue(new ArrayList<>(0));
        purchasedPassMuLD.setValue(new ArrayList<>(0));
    }

    /**
     * Session headers, the device DPI as resolution type, the UTM values and a fixed android
     * platform go into the request; nothing is published when the body or all_passes is missing.
     */
    public void getPasses(int outletId) {
        HashMap<String, String> headers = SessionUtil.getHeaders(getContext());
        passService.getPass(headers, outletId, Util.getDeviceDPI(getContext()),
                Util.getSpecificUtmParameter("utm_source"),
                Util.getSpecificUtmParameter("utm_medium"),
                Util.getSpecificUtmParameter("utm_campaign"),
                "android").enqueue(new Callback<PassResponse>() {
            @Override
            public void onFailure(Call<PassResponse> call, Throwable t) {
                // Only a failure whose message contains this exact lowercase text marks the
                // internet as unavailable; any other failure publishes nothing.
                if (t.getMessage() != null && t.getMessage().contains("no address associated")) {
                    internetAvailabilitySLE.setValue(false);
                }
            }

            @Override
            public void onResponse(Call<PassResponse> call, Response<PassResponse> response) {
                // An unauthorized response reports false and returns, leaving both pass lists as
                // they were.
                if (isUnauthorized(response)) {
                    authorizationSLE.setValue(false);
                    return;
                }

                authorizationSLE.setValue(true);
                PassResponse passResponse = response.body();
                if (passResponse != null && passResponse.getAll_passes() != null) {

                    // Passes already purchased are not offered as available
                    ArrayList<Pass> availablePasses = new ArrayList<>(passResponse.getAll_passes());
                    // Iterator.remove avoids the ConcurrentModificationException that removing
                    // inside a for-each loop would raise. E.g. all product ids 1, 2, 3 with 2
                    // purchased leave 1 and 3.
                    Iterator<Pass> availablePassIterator = availablePasses.iterator();
                    while (availablePassIterator.hasNext()) {
                        Pass availablePass = availablePassIterator.next();
                        for (Pass purchasedPass : passResponse.getPurchased_passes()) {
                            if (availablePass.getProduct_id() == purchasedPass.getProduct_id()) {
                                availablePassIterator.remove();
                                break;
                            }
                        }
                    }
                    availablePassMuLD.setValue(availablePasses);
                    purchasedPassMuLD.setValue(passResponse.getPurchased_passes());
                }
            }
        });
    }

    public MutableLiveData<ArrayList<Pass>> getAvailablePassMuLD() {
        return availablePassMuLD;
    }

    public MutableLiveData<ArrayList<Pass>> getPurchasedPassMutableLiveData() {
        return purchasedPassMuLD;
    }
}
