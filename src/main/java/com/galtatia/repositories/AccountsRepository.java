/*
 * Sends the account requests to the accounts endpoint: phone status check, code generation, the
 * sign-in methods and sign-up. Each JSON reply, or null on error, is published through one shared
 * LiveData. Each request is enqueued with one of two callbacks that read the reply's "meta" code;
 * auth codes start a token refresh on a worker thread, and repeatAPI then rebuilds and re-sends
 * the request through the same callback. A DNS failure goes to the inherited internet-availability
 * event instead. The singleton is created once and keeps the first Context it receives.
 */
package com.galtatia.repositories;

import android.content.Context;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkinterface.AccountsService;
import com.galtatia.apiclient.ApiClient;
import com.galtatia.ordertracking.OrderStatusSnapshotHandler;
import com.galtatia.session.SessionHelper;
import com.galtatia.util.Constants;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountsRepository extends AbsRepository {

    /**
     * Same weak reference the base class holds; get() can return null after the Context is
     * collected, and that null is then passed to SessionUtil.
     */
    private final WeakReference<Context> mContext;
    private final AccountsService accountsService;
    /**
     * One channel serves every request, so each reply overwrites the last and observers cannot
     * tell which call produced a value; null means an error.
     */
    private MutableLiveData<JsonObject> responseMutableLiveData;

    private static AccountsRepository accountsRepository;

    /**
     * Synchronized lazy creation; the context argument is used only on the first call and ignored
     * after that.
     */
    public static synchronized AccountsRepository getInstance(WeakReference<Context> context) {
        if (accountsRepository == null) {
            accountsRepository = new AccountsRepository(context);
        }
        return accountsRepository;
    }

    private AccountsRepository(WeakReference<Context> context) {
        super(context);
        mContext = context;
        // The service is created once per instance and bound to the accounts base URL.
        accountsService = ApiClient.INSTANCE.create(AccountsService.class, Constants.ENDPOINT_ACCOUNTS_BASE_URL);
        responseMutableLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<JsonObject> getResponseMutableLiveData() {
        return responseMutableLiveData;
    }

    /**
     * Handles replies to checkPhoneStatus, generateOTP and signUp, none of which mark orders for
     * refresh.
     */
    private final Callback<JsonObject> metaCallback = new Callback<JsonObject>() {
        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            // An HTTP 401 starts a refresh and replay, and the body is then not examined, so
            // only one refresh and replay runs for that response.
            if (response.code() == 401) {
                new Thread(() -> {
                    // The token refresh blocks, so it runs off the main thread. A null result
                    // means the refresh did not produce a call; the request is then not
                    // replayed and null is published, so observers handle it as an error.
                    Call<JsonObject> apiCall = (Call<JsonObject>) SessionUtil.updateAuthToken(mContext.get(), response.code(), call);
                    if (apiCall != null) {
                        // Inside the lambda, this is still the enclosing Callback, so the replayed
                        // request reports back through these same checks.
                        repeatAPI(this, call);
                    } else {
                        responseMutableLiveData.postValue(null);
                    }
                }).start();
                return;
            }
            JsonObject object = response.body();
            // With a body, the code inside "meta" decides: 498 or 401 refreshes and replays, 403
            // does so only when hasToFetchNewToken is true, and any other code publishes the body
            // as is.
            if (object != null && object.has("meta")) {
                Meta meta = new Gson().fromJson(object.get("meta"), Meta.class);
                if (meta.getCode() == 498 || meta.getCode() == 401) {
                    new Thread(() -> {
                        Call<JsonObject> apiCall = (Call<JsonObject>) SessionUtil.updateAuthToken(mContext.get(), meta.getCode(), call);
                        if (apiCall != null) {
                            repeatAPI(this, call);
                        }
                    }).start();
                } else if (meta.getCode() == 403 && hasToFetchNewToken()) {
                    new Thread(() -> {
                        // The 403 case passes 401 to updateAuthToken, so it is refreshed the same
                        // way as an expired token.
                        Call<JsonObject> apiCall = (Call<JsonObject>) SessionUtil.updateAuthToken(mContext.get(), 401, call);
                        if (apiCall != null) {
                            repeatAPI(this, call);
                        }
                    }).start();
                } else {
                    // setValue works here because Retrofit on Android calls enqueue callbacks on
                    // the main thread; the worker threads above use postValue instead.
                    responseMutableLiveData.setValue(object);
                }
            } else {
                // in case of any error or exception on server end and we are not getting object,
                // but still responding, give null as response, so error is handled.
                responseMutableLiveData.setValue(null);
            }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            // Only a DNS lookup failure is reported as no internet. Other failures publish
            // null, so observers handle them as errors.
            if (t.getMessage() != null && t.getMessage().contains("no address associated")) {
                internetAvailabilitySLE.setValue(false);
            } else {
                responseMutableLiveData.setValue(null);
            }
        }
    };

    /**
     * Splits the session token on dots and decodes the second part as URL-safe Base64 JSON; the
     * result is true only when acc_type is present and is not "AnonymousAccount" in any letter
     * case. For a token "h.p.s" the part "p" is decoded; a payload with acc_type "Customer" gives
     * true, one without acc_type gives false.
     */
    private boolean hasToFetchNewToken() {
        try {
            JsonObject jsonObject = JsonParser.parseString(new String(Base64.decode(
                    SessionHelper.INSTANCE.getSessionToken().split("\\.")[1],
                    Base64.URL_SAFE))).getAsJsonObject();

            return jsonObject != null && jsonObject.get("acc_type") != null
                    && !jsonObject.get("acc_type").getAsString().equalsIgnoreCase("AnonymousAccount");
        } catch (ArrayIndexOutOfBoundsException | JsonSyntaxException | NullPointerException e) {
            // A token with no second part, a null token or a payload that is not JSON is logged to
            // Crashlytics and counts as needing a refresh.
            FirebaseCrashlytics.getInstance().recordException(e);

            return true;
        }
    }

    /**
     * Handles the sign-in replies from signInWithOTP, truecallerLogin and googleLogin; it follows
     * metaCallback except for the extra step on meta code 200.
     */
    private final Callback<JsonObject> loggedInCallback = new Callback<JsonObject>() {
        @Override
        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            if (response.code() == 401) {
                new Thread(() -> {
                    Call<JsonObject> apiCall = (Call<JsonObject>) SessionUtil.updateAuthToken(mContext.get(), response.code(), call);
                    if (apiCall != null) {
                        repeatAPI(this, call);
                    } else {
                        responseMutableLiveData.postValue(null);
                    }
                }).start();
                return;
            }
            JsonObject object = response.body();
            if (object != null && object.has("meta")) {
                Meta meta = new Gson().fromJson(object.get("meta"), Meta.class);
                if (meta.getCode() == 498 || meta.getCode() == 401) {
                    new Thread(() -> {
                        Call<JsonObject> apiCall = (Call<JsonObject>) SessionUtil.updateAuthToken(mContext.get(), response.code(), call);
                        if (apiCall != null) {
                            repeatAPI(this, call);
                        }
                    }).start();
                } else if (meta.getCode() == 403 && hasToFetchNewToken()) {
                    new Thread(() -> {
                        Call<JsonObject> apiCall = (Call<JsonObject>) SessionUtil.updateAuthToken(mContext.get(), 401, call);
                        if (apiCall != null) {
                            repeatAPI(this, call);
                        }
                    }).start();
                } else if (meta.getCode() == 200) { //on successful login
                    // The flag is set before publishing, so an observer reacting to the successful
                    // login already sees the order refresh requested.
                    OrderStatusSnapshotHandler.INSTANCE.setRefreshOrdersRequired(true);
                    responseMutableLiveData.setValue(object);
                } else {
                    responseMutableLiveData.setValue(object);
                }
            } else {
                // in case of any error or exception on server end and we are not getting object,
                // but still responding, give null as response, so error is handled.
                responseMutableLiveData.setValue(null);
            }
        }

        @Override
        public void onFailure(Call<JsonObject> call, Throwable t) {
            if (t.getMessage() != null && t.getMessage().contains("no address associated")) {
                internetAvailabilitySLE.setValue(false);
            } else {
                responseMutableLiveData.setValue(null);
            }
        }
    };

    /**
     * Sends the number as phone_no with the session headers, the three stored UTM values and the
     * "android" platform tag; the reply arrives through metaCallback.
     */
    public void checkPhoneStatus(String phoneNo) {
        HashMap<String, String> bodyObject = new HashMap<>();
        bodyObject.put("phone_no", phoneNo);
        accountsService.checkPhoneStatus(SessionUtil.getHeaders(mContext.get()),
                bodyObject,
                Util.getSpecificUtmParameter("utm_source"),
                Util.getSpecificUtmParameter("utm_medium"),
                Util.getSpecificUtmParameter("utm_campaign"),
                "android").enqueue(metaCallback);
    }

    /**
     * Completes a code login: the code from the user is sent with login_method "otp" to the
     * sign-in endpoint, and a meta code of 200 marks orders for refresh.
     */
    public void signInWithOTP(String phoneNo, String otp) {
        HashMap<String, String> bodyObject = new HashMap<>();
        bodyObject.put("phone_no", phoneNo);
        bodyObject.put("otp", otp);
        bodyObject.put("login_method", "otp");
        accountsService.signIn(SessionUtil.getHeaders(mContext.get()),
                bodyObject,
                Util.getSpecificUtmParameter("utm_source"),
                Util.getSpecificUtmParameter("utm_medium"),
                Util.getSpecificUtmParameter("utm_campaign"),
                "android").enqueue(loggedInCallback);
    }

    /**
     * Uses the sign-in endpoint with initiate "true" to request a code rather than log in; true
     * sends login_method "otp", false sends "whatsapp_otp". A null useOtp throws
     * NullPointerException on unboxing.
     */
    public void generateOTP(String phoneNo, Boolean useOtp) {
        HashMap<String, String> bodyObject = new HashMap<>();
        bodyObject.put("phone_no", phoneNo);
        bodyObject.put("initiate", "true");
        if (useOtp)
            bodyObject.put("login_method", "otp");
        else
            bodyObject.put("login_method", "whatsapp_otp");

        accountsService.signIn(SessionUtil.getHeaders(mContext.get()),
                bodyObject,
                Util.getSpecificUtmParameter("utm_source"),
                Util.getSpecificUtmParameter("utm_medium"),
                Util.getSpecificUtmParameter("utm_campaign"),
                "android").enqueue(metaCallback);
    }

    /**
     * Sends payload and encryptedPayload unchanged under the keys payload and signature, with its
     * own login_method; the reply goes through loggedInCallback.
     */
    public void truecallerLogin(String payload, String encryptedPayload) {
        HashMap<String, String> bodyObject = new HashMap<>();
        bodyObject.put("payload", payload);
        bodyObject.put("signature", encryptedPayload);
        bodyObject.put("login_method", "truecaller");
        accountsService.signIn(SessionUtil.getHeaders(mContext.get()),
                bodyObject,
                Util.getSpecificUtmParameter("utm_source"),
                Util.getSpecificUtmParameter("utm_medium"),
                Util.getSpecificUtmParameter("utm_campaign"),
                "android").enqueue(loggedInCallback);
    }

    /**
     * Sends the identity token as id_token with login_method "google"; the reply goes through
     * loggedInCallback.
     */
    public void googleLogin(String idToken) {
        HashMap<String, String> bodyObject = new HashMap<>();
        bodyObject.put("login_method", "google");
        bodyObject.put("id_token", idToken);
        accountsService.signIn(SessionUtil.getHeaders(mContext.get()),
                bodyObject,
                Util.getSpecificUtmParameter("utm_source"),
                Util.getSpecificUtmParameter("utm_medium"),
                Util.getSpecificUtmParameter("utm_campaign"),
                "android").enqueue(loggedInCallback);
    }

    /**
     * The caller's map is sent as the whole body, so the caller must supply every sign-up field.
     */
    public void signUp(HashMap<String, String> bodyObject) {
        accountsService.signUp(SessionUtil.getHeaders(mContext.get()),
                bodyObject,
                Util.getSpecificUtmParameter("utm_source"),
                Util.getSpecificUtmParameter("utm_medium"),
                Util.getSpecificUtmParameter("utm_campaign"),
                "android").enqueue(metaCallback);
    }

    /**
     * The clone exposes the original request's URL and body without re-running the spent call. For
     * sign_up, sign_in and check_phone_status the request is rebuilt through the service, so
     * SessionUtil.getHeaders is read again after the refresh. Any other URL re-sends the clone
     * with its old headers, and an empty URL re-sends nothing.
     */
    private void repeatAPI(Callback<JsonObject> api, Call<JsonObject> call) {
        Call<JsonObject> repeat = call.clone();
        String repeatUrl = repeat.request().url().toString();
        if (!repeatUrl.isEmpty()) {
            // Matching uses contains on the full URL, so the first path fragment found picks the
            // service method.
            if (repeatUrl.contains("customers/sign_up"))
                accountsService.signUp(SessionUtil.getHeaders(mContext.get()),
                        repeat.request().body(),
                        Util.getSpecificUtmParameter("utm_source"),
                        Util.getSpecificUtmParameter("utm_medium"),
                        Util.getSpecificUtmParameter("utm_campaign"),
                        "android").enqueue(api);
            else if (repeatUrl.contains("customers/sign_in"))
                accountsService.signIn(SessionUtil.getHeaders(mContext.get()),
                        repeat.request().body(),
                        Util.getSpecificUtmParameter("utm_source"),
                        Util.getSpecificUtmParameter("utm_medium"),
                        Util.getSpecificUtmParameter("utm_campaign"),
                        "android").enqueue(api);
            else if (repeatUrl.contains("customers/check_phone_status"))
                accountsService.checkPhoneStatus(SessionUtil.getHeaders(mContext.get()),
                        repeat.request().body(),
                        Util.getSpecificUtmParameter("utm_source"),
                        Util.getSpecificUtmParameter("utm_medium"),
                        Util.getSpecificUtmParameter("utm_campaign"),
                        "android").enqueue(api);
            else
                repeat.enqueue(api);
        }
    }
}
