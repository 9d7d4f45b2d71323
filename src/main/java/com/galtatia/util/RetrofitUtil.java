/*
 * Creates Retrofit services on one shared OkHttpClient whose auth interceptor handles every call:
 * it swaps a stale bearer token for the session's current one, appends version, platform and UTM
 * query parameters, and answers a repeat of the same URL within one second with a synthetic body.
 * After a real call it reads meta.code from the JSON body; 401 re-registers the device and 498
 * refreshes an expired token under a lock, then the request is retried with the new token.
 */
package com.galtatia.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.galtatia.models.meta.Meta;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlin.text.Charsets;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import kotlin.Unit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;

import retrofit2.converter.gson.GsonConverterFactory;

@Instrumented
public final class RetrofitUtil {

    /**
     * Declared before the static block because static initializers run in text order and that
     * block calls methods on INSTANCE.
     */
    public static final RetrofitUtil INSTANCE = new RetrofitUtil();
    private static final String AUTHORIZATION = "Authorization";
    private static final String TAG = "RetrofitUtil OkHttp";
    private static Retrofit retrofit;

    private static final String defaultBaseUrl = Constants.ENDPOINT_BASE_URL;

    /**
     * Maps a full request URL, query suffix included, to the time in milliseconds before which
     * another call to it is answered with the synthetic duplicate body.
     */
    private static ConcurrentHashMap<String, Long> urlCache = new ConcurrentHashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final static OkHttpClient okHttpClient;

    static {
        // Interceptors run in the order added, so the auth handler's chain.proceed passes its
        // rewritten request on to the logger and then the network.
        Interceptor authHandler = INSTANCE.getAuthHandler();
        HttpLoggingInterceptor logger = INSTANCE.getLogger();
        logger.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Both timeouts are 2000 milliseconds, so a stalled call fails after two seconds.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .readTimeout(2000, TimeUnit.MILLISECONDS)
                .writeTimeout(2000, TimeUnit.MILLISECONDS)
                .addInterceptor(authHandler)
                .addInterceptor(logger);
        okHttpClient = clientBuilder.build();
    }

    private RetrofitUtil() {
    }

    /**
     * Returns a synthetic 200 response while the URL's stored expiry is still ahead, otherwise
     * records an expiry one second out and returns null so the caller proceeds. E.g. a call at
     * t=5000 stores 6000; one at 5400 is blocked, one at 6100 is recorded with 7100. The lock
     * keeps check and put as one step.
     */
    private Response checkDuplicateCall(Request request, Protocol protocol) {
        synchronized (urlCache) {
            long currentTime = System.currentTimeMillis();
            Long callTime = urlCache.get(request.url().toString());
            if (callTime != null && currentTime < callTime.longValue()) {
                if (protocol != null) {
                    // HTTP status is 200 while the body's meta.code is 429, so only callers that
                    // read meta see the call as refused.
                    return new Response.Builder()
                            .code(200)
                            .request(request)
                            .protocol(protocol)
                            .body(ResponseBody.Companion.create(createJsonObject(), MediaType.Companion.get("application/json")))
                            .message("Duplicate API call prevented")
                            .build();
                }
            } else {
                Long expireTime = currentTime + 1000;
                urlCache.put(request.url().toString(), expireTime);
            }
            return null;
        }
    }

    /**
     * The cached Retrofit is reused only when the string form of its base URL equals baseUrl
     * exactly; otherwise a new one is built on the same client.
     */
    public static final <T> T create(Class<T> service, String baseUrl) {
        if (retrofit == null || !Intrinsics.areEqual(String.valueOf(retrofit != null ? retrofit.baseUrl() : null), baseUrl)) {
            retrofit = INSTANCE.initRetrofitWithBaseUrl(baseUrl);
        }
        Retrofit retrofit1 = retrofit;
        return retrofit1.create(service);
    }

    public static final <T> T create(Class<T> service) {
        if (retrofit == null || !Intrinsics.areEqual(String.valueOf(retrofit != null ? retrofit.baseUrl() : null), defaultBaseUrl)) {
            RetrofitUtil retrofitUtil = INSTANCE;
            String baseUrl = defaultBaseUrl;
            retrofit = retrofitUtil.initRetrofitWithBaseUrl(baseUrl);
        }
        Retrofit retrofit1 = retrofit;
        return retrofit1.create(service);
    }

    private Interceptor getAuthHandler() {
        return chain -> {
            SessionSingletonData sessionSingletonData = SessionSingletonData.getInstance();
            String authToken = sessionSingletonData.getAuthToken();

            Request request = chain.request();
            String authHeader = request.headers().get(AUTHORIZATION);

            if (!(authHeader == null || authHeader.length() <= 6)) {
                // Header value has the form "Bearer <auth_token>"
                String authTokenFromHeader = authHeader.substring(7);
                // When the header's token differs from the session's, for example after another
                // call renewed it, the header is replaced with the session token.
                if (!authToken.equals(authTokenFromHeader)) {
                    request = request.newBuilder()
                            .removeHeader(AUTHORIZATION)
                            .addHeader(AUTHORIZATION, "Bearer " + authToken).build();
                }
            }

            // The suffixed URL is built from the original request and also serves as the urlCache
            // key.
            Request newRequestWithoutAuthToken = request.newBuilder()
                    .url(getFormattedUrl(chain.request().url().toString()))
                    .build();
            Response response;
            // getProtocol never returns null, so a duplicate always gets the synthetic response
            // and does not reach the network.
            Response duplicateCallResponse = checkDuplicateCall(newRequestWithoutAuthToken,
                    getProtocol(chain));
            if (duplicateCallResponse != null) return duplicateCallResponse;
            response = chain.proceed(newRequestWithoutAuthToken);
            // Runs once the server has answered, so a call slower than one second frees its URL at
            // once.
            removeUrlCache(newRequestWithoutAuthToken);

            // A response body can be read only once, so it is kept as a string and a new body is
            // built from it before returning.
            String responseBodyString = StringsKt.trim(new String(response.body().bytes(), Charsets.UTF_8)).toString();
            Response modifiedResponse;
            try {
                JsonElement topLevel = JsonParser.parseString(responseBodyString);
                // Non-object JSON or a missing meta or code throws; the body and exception go to
                // Crashlytics and the response is left unchanged.
                JsonObject metaObject = topLevel.getAsJsonObject().getAsJsonObject("meta");
                int errorCode = metaObject.get("code").getAsInt();
                modifiedResponse = updateAuthTokenAndRepeatRequest(errorCode, chain, chain);

            } catch (Exception exception) {
                modifiedResponse = null;
                FirebaseCrashlytics.getInstance().log(responseBodyString);
                FirebaseCrashlytics.getInstance().recordException(exception);
            }

            // When meta.code led to no retry, an HTTP 401 status still triggers device
            // re-registration and a retry.
            if (modifiedResponse == null && response.code() == 401) {
                modifiedResponse = updateAuthTokenAndRepeatRequest(401, chain, chain);
            }

            if (modifiedResponse == null)
                modifiedResponse = response.newBuilder()
                        .body(ResponseBody.Companion.create(responseBodyString, response.body().contentType()))
                        .build();

            return modifiedResponse;

        };
    }



    /**
     * Builds the body for blocked duplicates: a JSON object holding only meta, with code 429 and
     * error true, serialized through GsonInstrumentation.
     */
    private String createJsonObject() {
        Meta meta = new Meta();
        meta.setCode(429);
        meta.setStatus("OK");
        meta.setMessage("Duplicate API call prevented");
        meta.setError(true);
        meta.setVersion("translation missing: en.v1");
        meta.setCopyright("translation missing: en.copyright");

        Map<String, Object> jsonData = new HashMap<>();
        jsonData.put("meta", meta);
        Gson gson = new Gson();
        return GsonInstrumentation.toJson(gson, jsonData);
    }

    /**
     * Registers the device with the accounts endpoint for a new unsigned token. Only meta.code 200
     * with unsigned_auth_token present stores it, marks the user logged out and returns true;
     * anything else, unparsable JSON included, returns false and no retry happens.
     */
    private boolean fetchNewToken(Interceptor.Chain chain) throws IOException {
        String deviceUrl = Constants.ENDPOINT_ACCOUNTS_BASE_URL + "device/register?brand_id=19&device_id="
                + SessionSingletonData.getInstance().getDeviceId()
                + "&device_token=" + SessionSingletonData.getInstance().getDeviceToken();
        // Built from the current request, so method, body and other headers carry over, but
        // Authorization is dropped and the URL replaced.
        Request newRequest = chain.request().newBuilder()
                .removeHeader(AUTHORIZATION)
                .addHeader("Content-Type", "application/json")
                .url(getFormattedUrl(deviceUrl)).build();

        Response response = chain.proceed(newRequest);
        String responseBodyString = StringsKt.trim(new String(response.body().bytes(), Charsets.UTF_8)).toString();
        try {
            JsonObject topLevel = JsonParser.parseString(responseBodyString).getAsJsonObject();
            JsonObject metaObject = topLevel.getAsJsonObject("meta");
            int errorCode = metaObject.get("code").getAsInt();
            String unsignedToken = null;
            if (errorCode == 200) {
                JsonElement authTokenElement = topLevel.get("unsigned_auth_token");
                if (authTokenElement != null)
                    unsignedToken = authTokenElement.getAsString();

                if (unsignedToken != null) {
                    SessionSingletonData.getInstance().setAuthToken(unsignedToken);
                    SessionSingletonData.getInstance().setUserLoggedIn(false);
                    return true;
                }
            }
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().log(responseBodyString);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        return false;
    }

    /**
     * Joins with & when the URL already has a query and with ? otherwise; e.g. a/b?x=1 becomes
     * a/b?x=1&ver=88&platform=android, then any UTM pairs.
     */
    private String getFormattedUrl(String url) {
        String stringFormat = getSuffixQueryString();
        if (url.contains("?")) {
            url += "&" + stringFormat;
        } else {
            url += "?" + stringFormat;
        }
        return url;
    }

    private Protocol getProtocol(Interceptor.Chain chain) {
        // Falls back to HTTP/2 when there is no chain or connection; OkHttp gives application
        // interceptors no connection, so this fallback is the usual result.
        return chain != null ? chain.connection() != null ? chain.connection().protocol() : Protocol.HTTP_2 : Protocol.HTTP_2;
    }

    private HttpLoggingInterceptor getLogger() {
        return new HttpLoggingInterceptor(new RetrofitUtil$getLogger$1());
    }

    /**
     * ver and platform are always present; UTM pairs follow only when at least one is found.
     * Joined with & and no prefix, postfix or length limit.
     */
    private String getSuffixQueryString() {
        ArrayList<String> queryParams = new ArrayList<>();
        queryParams.add("ver=88");
        queryParams.add("platform=android");
        String utmQuery = getUtmQuery();
        if (utmQuery != null)
            queryParams.add(utmQuery);
        return CollectionsKt.joinToString(queryParams, "&",
                "", "", -1, "...", null);
    }

    /**
     * Returns the value of the pair in Constants.UTM_QUERY whose key equals param, or null. A pair
     * without = yields its whole text as key and value; a pair with several = yields the text
     * after the last one.
     */
    private String getUtmParam(String param) {
        String utmQueryString = Constants.UTM_QUERY;
        if (StringUtil.exists(utmQueryString)) {
            for (String s : StringsKt.split(utmQueryString, new String[]{"&"}, false, 0)) {
                List<String> splitKeyValue = StringsKt.split(s, new String[]{"="}, false, 0);
                String key = CollectionsKt.first(splitKeyValue);
                String value = CollectionsKt.last(splitKeyValue);
                if (StringUtil.equals(key, param)) {
                    return value;
                }
            }
        }
        return null;
    }

    private String getUtmQuery() {
        ArrayList<String> utmQueryList = new ArrayList<>();
        // Keeps source, medium, campaign order and skips missing ones, e.g. only source a and
        // campaign c give utm_source=a&utm_campaign=c; null rather than an empty string when none
        // exist, so no stray & is appended.
        for (String param : CollectionsKt.listOf(new String[]{"utm_source", "utm_medium", "utm_campaign"})) {
            String value = getUtmParam(param);
            if (value != null) {
                String str = param + "=" + value;
                utmQueryList.add(str);
            }
        }
        return !utmQueryList.isEmpty() ? CollectionsKt.joinToString(utmQueryList, "&", "", "", -1, "...", null) : null;
    }

    private Retrofit initRetrofitWithBaseUrl(String baseUrlEndPoint) {
        Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().setLenient().create();
        Retrofit build = new Retrofit.Builder()
                .baseUrl(baseUrlEndPoint)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
        return build;
    }

    /**
     * Asks for a new auth token using the current one as bearer. meta.code 200 with auth_token
     * stores it and returns true, 401 falls back to device registration, and anything else returns
     * false.
     */
    private boolean refreshAuthToken(Interceptor.Chain chain) throws IOException {
        String refreshUrl = Constants.ENDPOINT_ACCOUNTS_BASE_URL + "customers/get_refresh_token";
        Request newRequest = chain.request().newBuilder()
                .removeHeader(AUTHORIZATION)
                .addHeader(AUTHORIZATION, "Bearer " + SessionSingletonData.getInstance().getAuthToken())
                .addHeader("Content-Type", "application/json")
                .url(getFormattedUrl(refreshUrl)).build();

        Response response = chain.proceed(newRequest);
        String responseBodyString = StringsKt.trim(new String(response.body().bytes(), Charsets.UTF_8)).toString();
        try {
            JsonElement topLevel = JsonParser.parseString(responseBodyString);
            JsonObject metaObject = topLevel.getAsJsonObject().getAsJsonObject("meta");
            int errorCode = metaObject.get("code").getAsInt();
            String authToken = null;
            if (errorCode == 200) {
                JsonElement authTokenElement = topLevel.getAsJsonObject().get("auth_token");
                if (authTokenElement != null)
                    authToken = authTokenElement.getAsString();
                if (authToken != null) {
                    SessionSingletonData.getInstance().setAuthToken(authToken);
                    return true;
                }
            } else if (errorCode == 401) {
                return fetchNewToken(chain);
            }
        } catch (Exception exception) {
            FirebaseCrashlytics.getInstance().log(responseBodyString);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
        return false;
    }

    private void removeUrlCache(Request request) {
        // E.g. an expiry of 6000 read at t=5300 posts removal 700 ms later; an entry already
        // expired is removed at once.
        Long callTime = urlCache.get(request.url().toString());

        // Keep the entry until its expiry so repeated calls stay blocked
        if (callTime != null && System.currentTimeMillis() < callTime)
            handler.postDelayed(() -> {
                synchronized (urlCache) {
                    urlCache.remove(request.url().toString());
                    Unit unit = Unit.INSTANCE;
                }

            }, callTime - System.currentTimeMillis());
        else {
            synchronized (urlCache) {
                urlCache.remove(request.url().toString());
            }
        }
    }

    /**
     * Locked on INSTANCE so concurrent calls hitting 401 or 498 renew the token one at a time. 498
     * refreshes only when the session reports the token expired, otherwise just retries; other
     * codes return null.
     */
    private Response updateAuthTokenAndRepeatRequest(int errorCode, Interceptor.Chain chain, Interceptor.Chain chain2) throws IOException {
        synchronized (INSTANCE) {
            Response response = null;
            boolean recallApi = false;
            switch (errorCode) {
                case 401:
                    recallApi = INSTANCE.fetchNewToken(chain);
                    break;
                case 498:
                    if (SessionUtil.INSTANCE.isTokenExpired())
                        recallApi = INSTANCE.refreshAuthToken(chain);
                    else
                        recallApi = true;
                    break;
                default:
                    break;
            }

            if (recallApi) {
                // Retries the chain's original request, replacing any Authorization header with
                // the token the session now holds.
                Request newRequestWithToken = chain2.request().newBuilder()
                        .removeHeader(AUTHORIZATION)
                        .addHeader(AUTHORIZATION, "Bearer " + SessionSingletonData.getInstance().getAuthToken()).build();
                response = chain2.proceed(newRequestWithToken);
            }
            return response;
        }
    }

}
