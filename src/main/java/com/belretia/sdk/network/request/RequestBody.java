/*
 * Pairs a body with its declared type so ApiExecutor can serialize it. For the JSON type, a
 * non-empty String body is parsed into a JSONObject at construction; if parsing fails, the
 * original String is kept.
 */
package com.belretia.sdk.network.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that stores the Request Body for all API, currently both JSON and String requests body are handled.
 *
 */
public class RequestBody {

    private final RequestBodyType requestBodyType;
    private final Object body;

    public RequestBody(RequestBodyType requestBodyType, Object body) {
        super();
        this.requestBodyType = requestBodyType;
        if (requestBodyType == RequestBodyType.JSON
                && body instanceof String && !TextUtils.isEmpty(body.toString())) {
            try {
                body = new JSONObject(body.toString());
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        }
        // Bodies of other types, and JSON bodies that are not Strings, are stored exactly as
        // given.
        this.body = body;
    }

    public Object getBody() {
        return body;
    }

    public RequestBodyType getRequestBodyType() {
        return requestBodyType;
    }
}
