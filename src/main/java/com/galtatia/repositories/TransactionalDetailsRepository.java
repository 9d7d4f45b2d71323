/*
 * Fetches the user's transactional details on a background thread and publishes them through four
 * LiveData streams: running orders, passes, latest-order feedback and a trial-expired flag.
 * getInstance creates one shared instance, and its constructor starts the first fetch;
 * refreshTransactionalDetails repeats the fetch. The response is read as JSON with a "meta" object
 * and a "transactional_details" object, each mapped with Gson. The worker thread publishes with
 * postValue, while the clear methods use setValue, so they must be called on the main thread.
 */
package com.galtatia.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.galtatia.Box8Application;
import com.galtatia.models.TransactionalDetails;
import com.galtatia.models.feedback.Feedback;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.models.pass.Pass;
import com.galtatia.util.ApiManager;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionalDetailsRepository extends AbsRepository {
    private MutableLiveData<RunningOrders> runningOrdersMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Feedback> feedbackMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<List<Pass>> listPassMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> eatClubTrialPassExpired = new MutableLiveData<>();
    /**
     * Shared instance, created by the first getInstance call; nothing in this class resets it.
     */
    private static TransactionalDetailsRepository mRepository;
    private TransactionalDetailsRepository(WeakReference<Context> context) {
        super(context);
        executeTransactionalDetailsApi();
    }

    /**
     * Later calls ignore their context argument and return the instance built on the first call.
     */
    public static TransactionalDetailsRepository getInstance(Context context) {
        if (null == mRepository)
            mRepository = new TransactionalDetailsRepository(new WeakReference<>(context));
        return mRepository;
    }

    private void executeTransactionalDetailsApi() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request carries the installed app's version code and the stored auth
                    // token, which is an empty string when none is saved.
                    int app_version_code = Box8Application.getInstance().getPackageManager().getPackageInfo(Box8Application.getInstance().getPackageName(), 0).versionCode;
                    String userAuthToken = AppSettings.getValue(Box8Application.getInstance().getApplicationContext(), "PREF_USER_AUTH_TOKEN", "");
                    String response = ApiManager.getTransactionalDetails(Box8Application.getInstance().getApplicationContext(), userAuthToken, app_version_code);
                    JSONObject object = new JSONObject(response);
                    Meta meta = new Gson().fromJson(object.getString("meta"), Meta.class);
                    TransactionalDetails transactionDetails = new Gson().fromJson(object.getString("transactional_details"), TransactionalDetails.class);
                    // On success each data stream gets its part of the details; a null or error
                    // meta posts null to the three data streams and false to the flag.
                    if (meta != null && !meta.isError()) {
                        runningOrdersMutableLiveData.postValue(transactionDetails.getRunningOrders());
                        listPassMutableLiveData.postValue(transactionDetails.getPasses());
                        feedbackMutableLiveData.postValue(transactionDetails.getLatestOrder());
                    } else {
                        runningOrdersMutableLiveData.postValue(null);
                        listPassMutableLiveData.postValue(null);
                        feedbackMutableLiveData.postValue(null);
                        eatClubTrialPassExpired.postValue(false);
                    }

                    // After either branch the flag is read straight from the raw JSON, so when the
                    // trial-expired key is present its value replaces the false posted on error; a
                    // missing or non-boolean key gives false.
                    try{
                        Boolean isTrialExpired = object.getJSONObject("transactional_details").getBoolean("eatclub_trial_expired");
                        eatClubTrialPassExpired.postValue(isTrialExpired);
                    }catch (JSONException ex){
                        eatClubTrialPassExpired.postValue(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    eatClubTrialPassExpired.postValue(false);
                }
            }
        }).start();
    }

    /**
     * Starts another fetch on a fresh thread; its results replace the current stream values when
     * they are posted.
     */
    public void refreshTransactionalDetails(){
        executeTransactionalDetailsApi();
    }

    /**
     * Uses setValue, so call only from the main thread; observers receive null.
     */
    public void clearFeedbackLiveData() {
        feedbackMutableLiveData.setValue(null);
    }

    public void clearRunningOrders() {
        runningOrdersMutableLiveData.setValue(null);
    }

    /**
     * Returned as the mutable type, so callers can also write to the running-orders stream.
     */
    public MutableLiveData<RunningOrders> getRunningOrdersLiveData() {
        return runningOrdersMutableLiveData;
    }

    public LiveData<Feedback> getFeedbackLiveData() {
        return feedbackMutableLiveData;
    }

    public LiveData<List<Pass>> getListPassLiveData() {
        return listPassMutableLiveData;
    }

    public LiveData<Boolean> isEatClubTrialPassExpired() { return eatClubTrialPassExpired;}

}
