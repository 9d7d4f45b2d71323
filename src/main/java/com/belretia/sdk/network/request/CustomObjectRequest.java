/*
 * Volley request that turns a JSON answer into an object of a caller-given type and hands it to
 * the listener on delivery. All instances share one Gson. The caller's headers, content type and
 * body are used when set, otherwise Volley's defaults. A null body lets Volley form-encode the
 * params map instead.
 */
package com.belretia.sdk.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/**
 * A request whose JSON answer Gson reads into the given class or type.
 */
public class CustomObjectRequest<T> extends Request<T> {

    private static final Gson GSON = new Gson();

    /**
     * A Type rather than a Class, so generic targets such as lists can be parsed.
     */
    private final Type type;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private final String bodyContentType;
    private final Response.Listener<T> listener;
    private final String body;

    public CustomObjectRequest(String url, Type type, int method, Map<String, String> headers, Map<String, String> params,
                               String bodyContentType, Response.Listener<T> listener, Response.ErrorListener errorListener, String body) {
        super(method, url, errorListener);
        this.type = type;
        this.headers = headers;
        this.params = params;
        this.bodyContentType = bodyContentType;
        this.listener = listener;
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : Collections.<String, String>emptyMap();
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public String getBodyContentType() {
        return bodyContentType != null ? bodyContentType : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The string body is sent as UTF-8. Without it, Volley builds a form-encoded body from
        // getParams(), or sends no body when that is null.
        return body != null ? body.getBytes(Charset.forName("UTF-8")) : super.getBody();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            // Gson gives null for an empty answer, which is then delivered as a successful null
            // result. Malformed JSON throws JsonSyntaxException, a JsonParseException, and becomes
            // a ParseError.
            T result = GSON.fromJson(json, type);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Runs on Volley's delivery thread; the listener must not be null.
        listener.onResponse(response);
    }
}
