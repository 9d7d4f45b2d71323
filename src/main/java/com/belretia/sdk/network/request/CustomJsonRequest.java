/*
 * Volley request that sends a prepared body string and gives its listener a JSONObject. The
 * caller's headers and body content type replace Volley's defaults when they are set. The answer
 * is decoded with the charset named in its headers, or UTF-8 when none is named, and then parsed.
 * A blank answer becomes an empty object, and text that is not JSON becomes a ParseError for the
 * error listener.
 */
package com.belretia.sdk.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/**
 * A request whose answer is a JSON object; an empty answer gives an empty object.
 */
public class CustomJsonRequest extends JsonRequest<JSONObject> {

    private final Map<String, String> params;
    private final Map<String, String> headers;
    private final String bodyContentType;

    public CustomJsonRequest(int method, String url, Map<String, String> params, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener, String body, Map<String, String> headers, String bodyContentType) {
        super(method, url, body, listener, errorListener);
        this.params = params;
        this.headers = headers;
        this.bodyContentType = bodyContentType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map is replaced by an empty one, so callers can pass null when they need no
        // headers.
        return headers != null ? headers : Collections.<String, String>emptyMap();
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getBodyContentType() {
        // Null falls back to JsonRequest's own JSON content type.
        return bodyContentType != null ? bodyContentType : super.getBodyContentType();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            // Trimming first lets a whitespace-only answer, such as the empty body of a 204, count
            // as empty instead of failing to parse.
            return Response.success(text.trim().isEmpty() ? new JSONObject() : new JSONObject(text),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
