package com.belretia.sdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;
import com.belretia.sdk.network.request.ApiExecutor;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for all SDK API interaction clients.
 * Requests are sent through {@link ApiExecutor}; this class delivers responses and errors
 * to the callbacks of the calling client.
 */
public abstract class BaseClient {


    /**
     * Static and shared by every client. Each constructor points it at the TokenUtils singleton. A
     * destroy() on any client sets it to null for all of them; getVanity, setVanity and
     * validate fetch the singleton again when it is null.
     */
    protected static TokenUtils tokenUtils;
    /* Dependency */
    protected final Context mContext;
    /* Necessary variable */
    protected final Environment environment;
    protected ApiExecutor executor;

    /**
     * The executor is one shared instance, so every client queues onto the same request queue and
     * uses the same cancel tag.
     */
    protected BaseClient(Context context, Environment environment) {
        this.mContext = context;
        this.environment = environment;
        tokenUtils = TokenUtils.getInstance(mContext);
        executor = ApiExecutor.getInstance(context);
    }

    /**
     * release all the resources
     */
    public void destroy() {
        if (tokenUtils != null) {
            tokenUtils.destroy();
            tokenUtils = null;
        }
    }

    public abstract String getBaseUrl();

    protected String getVanity() {
        return getTokenUtils().getVanity();
    }

    private TokenUtils getTokenUtils() {
        if (tokenUtils == null) {
            tokenUtils = TokenUtils.getInstance(mContext);
        }
        return tokenUtils;
    }

    /**
     * Send error to callback
     *
     * @param callback
     * @param error
     */
    public <T> void sendError(Callback callback, VolleyError error) {
        if (callback == null) return;

        // The message falls back in this order: the Volley error message, then the cause's
        // message, then a fixed connection message.
        NetworkResponse response = error.networkResponse;
        CitrusError citrusError;
        String err = error.getMessage();
        if (TextUtils.isEmpty(err)) {
            // check if cause is available
            Throwable cause = error.getCause();
            if (cause != null) {
                err = cause.getMessage();
            }
            // if still empty assume internet not available
            if (TextUtils.isEmpty(err)) {
                err = "Could not connect to the server. Please check your internet connection";
            }
        }
        // With no network response the computed message is not sent, and the connection message is
        // used instead.
        if (response != null) {
            int status = response.statusCode;
            // check if 500
            if (status == 500) {
                citrusError = new CitrusError("Internal Server Error Occurred.", CitrusResponse.Status.FAILED);
            } else {
                try {
                    // This decodes with the platform default charset.
                    String responseStr = new String(response.data);
                    JSONObject errorJson = new JSONObject(responseStr);

                    // error_description wins over errorMessage, which wins over the fallback
                    // message; an empty value counts as absent.
                    String errorString = !TextUtils.isEmpty(errorJson.optString("error_description")) ? errorJson.optString("error_description") :
                            !TextUtils.isEmpty(errorJson.optString("errorMessage")) ? errorJson.optString("errorMessage") : err;

                    citrusError = new CitrusError(errorString, CitrusResponse.Status.FAILED);
                    // The full server JSON is attached so callers can read fields beyond the
                    // message.
                    citrusError.setErrorData(errorJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    citrusError = new CitrusError(err, CitrusResponse.Status.FAILED);
                } catch (Exception e) {
                    e.printStackTrace();
                    citrusError = new CitrusError("OOPS! Something Went Wrong!", CitrusResponse.Status.FAILED);
                }
            }
            // This is set for every error that had a response, including 500, so callers can
            // branch on the code.
            citrusError.setStatusCode(status);
        } else {
            citrusError = new CitrusError("Could not connect to the server. Please check your internet connection", CitrusResponse.Status.FAILED);
        }

        sendError(callback, citrusError);
    }

    /**
     * Send citrus error to callback
     *
     * @param callback
     * @param citrusError
     */
    protected void sendError(Callback callback, CitrusError citrusError) {
        if (callback != null) {
            callback.error(citrusError);
        }
    }

    /**
     * Send error to callback
     *
     * @param callback
     * @param exception
     */
    protected void sendError(Callback callback, Throwable exception) {
        // getMessage() may be null, so the CitrusError message can be null.
        if (callback != null) {
            sendError(callback, new CitrusError(exception.getMessage(), CitrusResponse.Status.FAILED));
        }
    }

    /**
     * Send response to callback
     *
     * @param callback
     * @param data
     */
    public <T> void sendResponse(Callback callback, T data) {
        if (callback != null) {
            callback.success(data);
        }
    }

    protected void setVanity(String vanity) {
        getTokenUtils().setVanity(vanity);
    }

    protected boolean validate() {
        return getTokenUtils().validate();
    }
}
