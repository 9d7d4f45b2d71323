/*
 * Every task derives its own OkHttpClient from one shared base client, so connections and the
 * dispatcher are shared while retry, timeouts and caching can differ per task. The methods must
 * run in a set order: build the task, then call an execute method, which stores the body that
 * request() and restartTask later reuse. An async outcome reaches the listener exactly once on the
 * main thread, either as onTaskComplete or as noAvailableInternetConnection. Only the async path
 * checks connectivity and turns a 498 reply into the token-expired code.
 */
package com.galtatia.networkwrapper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One HTTP request, set up with {@link #builder()}. executeAsync sends it on OkHttp's threads and
 * hands the answer to the listener on the main thread; executeSync sends it on the calling thread
 * and returns the response body. A String body is sent as it is, with the Content-Type of the
 * headers (JSON by default); a list of maps is sent as form fields.
 */
public class OkHttpTask {

    /** Request code of the tasks that run with executeSync. */
    public static final int REQ_SYNC = 0;
    /** What the listener gets instead of the request code when the auth token has expired. */
    private static final int TOKEN_EXPIRED = 498;

    /**
     * Base client for all tasks. newBuilder keeps its connection pool and dispatcher, so derived
     * clients do not open separate pools.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Created on the first call to cache() and then shared by every task built with caching
     * enabled.
     */
    private static Cache cache;
    /**
     * Posts listener calls onto the main thread, because OkHttp runs its callbacks on its own
     * threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String url;
    private final RequestMethod method;
    private final int requestCode;
    private final OkHttpTaskListener callback;
    private final OkHttpClient client;
    /**
     * Not final because restartTask can swap in new headers.
     */
    private Map<String, String> headers;
    /**
     * Set by each execute call and reused unchanged by restartTask.
     */
    private RequestBody body;

    private OkHttpTask(Builder builder) {
        context = builder.context;
        url = builder.url;
        method = builder.method == null ? RequestMethod.GET : builder.method;
        requestCode = builder.requestCode;
        callback = builder.callback;
        // The builder's map is kept by reference, not copied.
        headers = builder.headers == null ? new HashMap<>() : builder.headers;
        OkHttpClient.Builder clientBuilder = CLIENT.newBuilder()
                .retryOnConnectionFailure(builder.retryConnection);
        // The timeouts apply only when connectTimeout is positive, and read and write are then
        // taken as given. For example, (10, 0, 0) gives a 10 s connect timeout and no read or
        // write timeout, since OkHttp treats 0 as none. With connectTimeout 0 the client keeps
        // OkHttp's defaults.
        if (builder.connectTimeout > 0) {
            clientBuilder.connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(builder.readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(builder.writeTimeout, TimeUnit.SECONDS);
        }
        if (builder.cache) {
            clientBuilder.cache(cache());
        }
        client = clientBuilder.build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Synchronized so that two tasks built at the same time cannot both create a Cache on the same
     * directory. The size limit is 10 × 1024 × 1024 = 10,485,760 bytes, kept under java.io.tmpdir.
     */
    private static synchronized Cache cache() {
        if (cache == null) {
            cache = new Cache(new File(System.getProperty("java.io.tmpdir"), "okhttp-task-cache"), 10L * 1024 * 1024);
        }
        return cache;
    }

    /**
     * Null or empty data means no body. For POST, PUT and PATCH, request() then substitutes an
     * empty body.
     */
    public void executeAsync(String data) throws IOException {
        body = data == null || data.isEmpty() ? null : RequestBody.create(data, contentType());
        enqueue();
    }

    public void executeAsync(List<? extends Map<String, ?>> fields) throws IOException {
        // A null list gives an empty form, not a missing body.
        body = form(fields);
        enqueue();
    }

    /**
     * Runs on the calling thread without the connectivity check, the listener or the 498 mapping.
     * The body is returned whatever the status, an empty string stands for no body, and network
     * errors surface as IOException.
     */
    public String executeSync(String data) throws IOException {
        body = data == null || data.isEmpty() ? null : RequestBody.create(data, contentType());
        try (Response response = client.newCall(request()).execute()) {
            ResponseBody responseBody = response.body();
            return responseBody == null ? "" : responseBody.string();
        }
    }

    /**
     * Sends the same request again with new headers, e.g. after the auth token was refreshed.
     */
    public void restartTask(Map<String, String> newHeaders) {
        // Null keeps the current headers. The body from the last execute call is sent again, and
        // always through enqueue, even for a task first run with executeSync.
        if (newHeaders != null) {
            headers = newHeaders;
        }
        enqueue();
    }

    private MediaType contentType() {
        // The first header named Content-Type, matched ignoring case, wins. Among keys differing
        // only in case, HashMap order decides which one that is.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if ("Content-Type".equalsIgnoreCase(header.getKey()) && header.getValue() != null) {
                return MediaType.parse(header.getValue());
            }
        }
        return MediaType.parse("application/json; charset=utf-8");
    }

    /**
     * Keys and values that are null are skipped, and other values are turned into text, so 5
     * becomes "5". Repeated keys across the maps are all added.
     */
    private static RequestBody form(List<? extends Map<String, ?>> fields) {
        FormBody.Builder form = new FormBody.Builder();
        if (fields != null) {
            for (Map<String, ?> map : fields) {
                for (Map.Entry<String, ?> field : map.entrySet()) {
                    if (field.getKey() != null && field.getValue() != null) {
                        form.add(field.getKey(), String.valueOf(field.getValue()));
                    }
                }
            }
        }
        return form.build();
    }

    private Request request() {
        Request.Builder request = new Request.Builder().url(url);
        // header() replaces an earlier value with the same name, and null names or values are left
        // out.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        RequestBody content = body;
        // OkHttp requires a body for POST, PUT and PATCH, so an empty one is supplied. A GET or
        // DELETE with no data stays without a body. A GET given data makes OkHttp throw
        // IllegalArgumentException, which enqueue catches.
        if (content == null && (method == RequestMethod.POST || method == RequestMethod.PUT || method == RequestMethod.PATCH)) {
            content = RequestBody.create(new byte[0], contentType());
        }
        return request.method(method.name(), content).build();
    }

    private boolean isOnline() {
        // With no context or no ConnectivityManager the task assumes it is online and lets the
        // request try.
        if (context == null) {
            return true;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return true;
        }
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private void enqueue() {
        // When offline, the listener is told at once and no call is made.
        if (!isOnline()) {
            failed("No internet connection");
            return;
        }
        Request request;
        try {
            // A malformed URL or a body on a GET throws here and is reported as a failure, not
            // thrown to the caller.
            request = request();
        } catch (IllegalArgumentException e) {
            failed(String.valueOf(e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Some exceptions have no message, such as a timeout, so toString keeps the
                // failure text from being null.
                failed(e.getMessage() == null ? e.toString() : e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                // The try block closes the body. A read error is reported the same way as a
                // network failure.
                try (ResponseBody responseBody = response.body()) {
                    text = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    failed(e.getMessage() == null ? e.toString() : e.getMessage());
                    return;
                }
                // The expired-token code is sent when either the status or the body meta.code is
                // 498. For example, HTTP 200 with {"meta":{"code":498}} yields 498 with status
                // "200", while HTTP 500 yields the task's own request code with status "500".
                int code = response.code() == TOKEN_EXPIRED || metaCode(text) == TOKEN_EXPIRED ? TOKEN_EXPIRED : requestCode;
                String status = String.valueOf(response.code());
                if (callback != null) {
                    // The task itself is passed along so the listener can call restartTask on it.
                    MAIN.post(() -> callback.onTaskComplete(OkHttpTask.this, text, code, status));
                }
            }
        });
    }

    /**
     * Every async failure, whether offline, a bad request or an I/O error, ends here with the
     * task's own request code.
     */
    private void failed(String message) {
        if (callback != null) {
            MAIN.post(() -> callback.noAvailableInternetConnection(message, requestCode));
        }
    }

    /**
     * Returns 0 when the text is not a JSON object or has no meta object, and 0 never matches 498.
     * optInt also accepts numeric text such as "498".
     */
    private static int metaCode(String text) {
        try {
            JSONObject meta = new JSONObject(text).optJSONObject("meta");
            return meta == null ? 0 : meta.optInt("code");
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Every setting is optional. Retry defaults to on, the method defaults to GET, and zero
     * timeouts keep the client defaults.
     */
    public static class Builder {
        private Context context;
        private String url;
        private RequestMethod method;
        private int requestCode;
        private Map<String, String> headers;
        private OkHttpTaskListener callback;
        private boolean cache;
        private boolean retryConnection = true;
        private int connectTimeout;
        private int readTimeout;
        private int writeTimeout;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setMethod(RequestMethod method) {
            this.method = method;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setHeader(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setCallback(OkHttpTaskListener callback) {
            this.callback = callback;
            return this;
        }

        public Builder enableCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        public Builder enableRetryConnection(boolean retryConnection) {
            this.retryConnection = retryConnection;
            return this;
        }

        /** Connect, read and write timeouts in seconds. */
        public Builder setTimeOutTimeout(int connectTimeout, int readTimeout, int writeTimeout) {
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
            this.writeTimeout = writeTimeout;
            return this;
        }

        public OkHttpTask build() {
            return new OkHttpTask(this);
        }
    }
}
