/*
 * Turns an ApiRequest into a Volley request and queues it on one shared VolleyNetworkManager. Each
 * execute method resolves the Volley method, the full URL and the body from the ApiRequest. It
 * then wires a success listener to BaseClient.sendResponse and an error listener that logs and
 * calls BaseClient.sendError, tags the request with CANCEL_TAG, applies the single-attempt retry
 * policy and adds it to the queue. Because every request gets the same tag, cancelAllApiRequests
 * cancels pending requests from all clients at once. Overloads taking a baseUrl use it in place of
 * the client's getBaseUrl.
 */
package com.belretia.sdk.network.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belretia.sdk.Callback;
import com.belretia.sdk.logger.CitrusLogger;
import com.belretia.sdk.network.BaseClient;
import com.belretia.sdk.network.HttpMethod;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * This is a singleton class,to execute all the Api requests by Volly network handler.
 * 1. get instance
 * 2. cancel all the request
 * 3. execute helper functions for the API
 * - Json, Object, String response type.
 *
 */
public class ApiExecutor {

    private static final String TAG = ApiExecutor.class.getSimpleName();

    /**
     * Shared tag set on every request queued here; cancelAllApiRequests depends on it.
     */
    private static final String CANCEL_TAG = "com.sdk.citrus.volley.TAG";

    /**
     * Created once by getInstance; only the first caller's context reaches
     * VolleyNetworkManager.create.
     */
    private static ApiExecutor instance = null;
    private VolleyNetworkManager volleyNetworkManager;

    private ApiExecutor(Context context) {
        this.volleyNetworkManager = VolleyNetworkManager.create(context);
    }

    /**
     * ApiExecutor is singleton thread safe, hence one instance each app.
     *
     * @param context
     * @return
     */
    public static ApiExecutor getInstance(Context context) {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building an executor.
        if (instance == null) {
            synchronized (ApiExecutor.class) {
                if (instance == null) {
                    instance = new ApiExecutor(context);
                }
            }
        }
        return instance;
    }

    /**
     * Appends the relative URL directly without adding a separator, so base "api/" plus "v1/x"
     * gives "api/v1/x"; a null or empty relative URL yields the base URL alone.
     */
    private static String getUrl(BaseClient baseApi, ApiRequest apiRequest) {
        String relativeUrl = apiRequest.getRelativeUrl();
        return (relativeUrl != null && !relativeUrl.isEmpty()) ? (baseApi.getBaseUrl() + relativeUrl) : baseApi.getBaseUrl();
    }

    /**
     * Same joining rule as above, but with a caller-supplied base instead of the client's
     * getBaseUrl.
     */
    private static String getUrl(String url, ApiRequest apiRequest) {
        String relativeUrl = apiRequest.getRelativeUrl();
        return (relativeUrl != null && !relativeUrl.isEmpty()) ? (url + relativeUrl) : url;
    }

    private static byte[] getVolleyBody(ApiRequest apiRequest) {
        String bodyStr = getVolleyBodyStr(apiRequest);
        // Encodes with the platform default charset; a missing body gives null, not an empty
        // array.
        return bodyStr != null ? bodyStr.getBytes() : null;
    }

    private static String getVolleyBodyStr(ApiRequest apiRequest) {
        RequestBody requestBody = apiRequest.getRequestBody();
        if (requestBody != null) {
            // JSON bodies are serialized with JSONObject.toString and STRING bodies are passed
            // through as they are; a missing RequestBody, or a type the switch does not handle,
            // yields null.
            switch (requestBody.getRequestBodyType()) {
                case JSON:
                    return ((JSONObject) requestBody.getBody()).toString();

                case STRING:
                    return (String) requestBody.getBody();
            }
        }
        return null;
    }

    private static int getVolleyMethod(HttpMethod httpMethod) {
        switch (httpMethod) {
            case GET:
                return Request.Method.GET;

            case POST:
                return Request.Method.POST;

            case PUT:
                return Request.Method.PUT;

            case DELETE:
                return Request.Method.DELETE;
        }

        // Any HttpMethod without a case above is sent as GET.
        return Request.Method.GET;
    }

    private Request<?> setDefaultRetryPolicy(Request<?> volleyRequest) {
        // DefaultRetryPolicy(timeoutMs, maxRetries, backoffMultiplier): a 12500 ms timeout and
        // zero retries, so each request is tried exactly once and the multiplier never applies.
        // The same request is returned so it can be passed straight to add.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(12500, 0, 1));
        return volleyRequest;
    }

    /**
     * cancel all the requests with the tag {@link ApiExecutor#CANCEL_TAG}
     */
    public void cancelAllApiRequests() {
        // Covers every request queued by this class, since each execute method sets CANCEL_TAG
        // before adding.
        volleyNetworkManager.cancelAll(CANCEL_TAG);
    }

    /**
     * Execute JSON Api
     *
     * @param baseApi
     * @param apiRequest
     * @param callback
     */
    public void executeCustomJsonApi(final BaseClient baseApi, ApiRequest apiRequest, final Callback<JSONObject> callback) {
        CitrusLogger.v("%s.executeJsonApi(): request=" + apiRequest + "|baseApi=" + baseApi);
        int volleyMethod = getVolleyMethod(apiRequest.getHttpMethod());
        // Final because the error listener below logs it.
        final String url = getUrl(baseApi, apiRequest);
        // The JSON path passes the body as a string, while executeStringApi passes bytes from
        // getVolleyBody.
        String body = getVolleyBodyStr(apiRequest);
        Request volleyRequest = new CustomJsonRequest(volleyMethod, url, apiRequest.getParams(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                baseApi.sendResponse(callback, result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Logs the raw server reply when one arrived, otherwise the error's own text. The
                // callback then gets the CitrusError that BaseClient.sendError builds, which
                // prefers error_description, then errorMessage, from a JSON reply.
                String errorString = error.networkResponse != null ? new String(error.networkResponse.data) : error.toString();
                CitrusLogger.e("%s.executeJsonApi().onErrorResponse(): %s | %s ", TAG, url, errorString);
                baseApi.sendError(callback, error);
            }
        }, body, apiRequest.getHeaders(), apiRequest.getBodyContentType());

        // The tag has to be set before the request is queued so cancelAllApiRequests can match it.
        volleyRequest.setTag(CANCEL_TAG);
        volleyNetworkManager.add(setDefaultRetryPolicy(volleyRequest));
    }

    /**
     * Same flow as the overload above, except that baseUrl replaces baseApi.getBaseUrl; baseApi is
     * still needed to deliver the result or error to the callback.
     */
    public void executeCustomJsonApi(String baseUrl, final BaseClient baseApi, ApiRequest apiRequest, final Callback<JSONObject> callback) {
        int volleyMethod = getVolleyMethod(apiRequest.getHttpMethod());
        final String url = getUrl(baseUrl, apiRequest);

        String body = getVolleyBodyStr(apiRequest);
        Request volleyRequest = new CustomJsonRequest(volleyMethod, url, apiRequest.getParams(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject result) {
                baseApi.sendResponse(callback, result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorString = error.networkResponse != null ? new String(error.networkResponse.data) : error.toString();
                CitrusLogger.e("%s.executeCustomJsonApi().onErrorResponse(): error = %s", TAG, errorString);
                baseApi.sendError(callback, error);
            }
        }, body, apiRequest.getHeaders(), apiRequest.getBodyContentType());

        volleyRequest.setTag(CANCEL_TAG);
        volleyNetworkManager.add(setDefaultRetryPolicy(volleyRequest));
    }

    /**
     * Delegates with a null type, so the request is built from the ApiRequest's class instead of a
     * Type.
     */
    public void executeCustomObjectApi(BaseClient baseApi, ApiRequest apiRequest, final Callback callback) {
        executeCustomObjectApi(baseApi, apiRequest, null, callback);
    }

    public void executeCustomObjectApi(final BaseClient baseApi, ApiRequest apiRequest, Type type, final Callback callback) {
        CitrusLogger.v("%s.executeCustomObjectApi(): request=%s |type=%s | baseApi=%s", TAG, apiRequest, type, baseApi);
        int volleyMethod = getVolleyMethod(apiRequest.getHttpMethod());
        final String url = getUrl(baseApi, apiRequest);
        String body = getVolleyBodyStr(apiRequest);
        Request volleyRequest;
        // The two branches differ only in the second constructor argument: the ApiRequest's class
        // when type is null, otherwise the given Type.
        if (type == null) {
            volleyRequest = new CustomObjectRequest<Object>(url, apiRequest.getClazz(), volleyMethod, apiRequest.getHeaders(), apiRequest.getParams(),
                    apiRequest.getBodyContentType(), new Response.Listener<Object>() {
                @Override
                public void onResponse(Object result) {
                    CitrusLogger.v("%s.executeCustomObjectApi().onResponse(): response = %s", TAG, result);
                    baseApi.sendResponse(callback, result);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String errorString = error.networkResponse != null ? new String(error.networkResponse.data) : error.toString();
                    CitrusLogger.e("%s.executeCustomObjectApi().error(): %s | %s", TAG, url, errorString);
                    baseApi.sendError(callback, error);
                }
            }, body);
        } else {
            volleyRequest = new CustomObjectRequest<Object>(url, type, volleyMethod, apiRequest.getHeaders(), apiRequest.getParams(),
                    apiRequest.getBodyContentType(), new Response.Listener<Object>() {
                @Override
                public void onResponse(Object result) {
                    CitrusLogger.v("%s.executeCustomObjectApi().onResponse(): response = %s", TAG, result);
                    baseApi.sendResponse(callback, result);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String errorString = error.networkResponse != null ? new String(error.networkResponse.data) : error.toString();
                    CitrusLogger.e("%s.executeCustomObjectApi().error(): %s | %s", TAG, url, errorString);
                    baseApi.sendError(callback, error);
                }
            }, body);
        }

        volleyRequest.setTag(CANCEL_TAG);
        volleyNetworkManager.add(setDefaultRetryPolicy(volleyRequest));
    }

    /**
     * Delegates with a null type, like the two-argument overload, but against the given baseUrl.
     */
    public void executeCustomObjectApi(String baseUrl, final BaseClient baseApi, ApiRequest apiRequest, final Callback callback) {
        executeCustomObjectApi(baseUrl, baseApi, apiRequest, null, callback);
    }

    /**
     * Same branching as the other executeCustomObjectApi, with baseUrl in place of the client's
     * base URL; its listeners log the bare result or error text without the tag or URL.
     */
    public void executeCustomObjectApi(String baseUrl, final BaseClient baseApi, ApiRequest apiRequest, Type type, final Callback callback) {
        int volleyMethod = getVolleyMethod(apiRequest.getHttpMethod());
        final String url = getUrl(baseUrl, apiRequest);

        String body = getVolleyBodyStr(apiRequest);
        Request volleyRequest;
        if (type == null) {
            volleyRequest = new CustomObjectRequest<Object>(url, apiRequest.getClazz(), volleyMethod, apiRequest.getHeaders(), apiRequest.getParams(),
                    apiRequest.getBodyContentType(), new Response.Listener<Object>() {
                @Override
                public void onResponse(Object result) {
                    // The null check only guards the log message; a null result is still passed on
                    // to the callback.
                    CitrusLogger.v(result != null ? result.toString() : "");
                    baseApi.sendResponse(callback, result);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    CitrusLogger.e(error.networkResponse != null ? new String(error.networkResponse.data) : error.toString());
                    baseApi.sendError(callback, error);
                }
            }, body);
        } else {
            volleyRequest = new CustomObjectRequest<Object>(url, type, volleyMethod, apiRequest.getHeaders(), apiRequest.getParams(),
                    apiRequest.getBodyContentType(), new Response.Listener<Object>() {
                @Override
                public void onResponse(Object result) {
                    CitrusLogger.v(result != null ? result.toString() : "");
                    baseApi.sendResponse(callback, result);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    CitrusLogger.e(error.networkResponse != null ? new String(error.networkResponse.data) : error.toString());
                    baseApi.sendError(callback, error);
                }
            }, body);
        }

        volleyRequest.setTag(CANCEL_TAG);
        volleyNetworkManager.add(setDefaultRetryPolicy(volleyRequest));
    }

    /**
     * Executes a Rest Api with a String response
     *
     * @param baseApi
     * @param apiRequest
     * @param callback
     */
    public void executeStringApi(final BaseClient baseApi, ApiRequest apiRequest, final Callback callback) {
        CitrusLogger.v("%s.executeStringApi(): request=%s | baseApi = %s", TAG, apiRequest, baseApi);
        int volleyMethod = getVolleyMethod(apiRequest.getHttpMethod());
        final String url = getUrl(baseApi, apiRequest);
        // Unlike the JSON and object paths, the body goes out as bytes; a missing body stays null.
        byte[] body = getVolleyBody(apiRequest);
        Request volleyRequest = new CustomStringRequest(volleyMethod, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                CitrusLogger.v("%s.executeStringApi().onResponse(): response = %s", TAG, result);
                baseApi.sendResponse(callback, result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorString = error.networkResponse != null ? new String(error.networkResponse.data) : error.toString();
                CitrusLogger.e("%s.executeStringApi().error(): %s | %s ", TAG, url, errorString);
                baseApi.sendError(callback, error);
            }
        }, apiRequest.getParams(), body, apiRequest.getHeaders(), apiRequest.getBodyContentType());

        volleyRequest.setTag(CANCEL_TAG);
        volleyNetworkManager.add(setDefaultRetryPolicy(volleyRequest));
    }
}
