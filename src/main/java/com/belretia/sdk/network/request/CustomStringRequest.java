/*
 * Volley request that hands its listener the answer as text, decoded with the response's charset
 * or UTF-8 when none is given. The caller's headers, content type and raw byte body replace
 * Volley's defaults when they are non-null. With no body, Volley form-encodes getParams() instead.
 */
package com.belretia.sdk.network.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/**
 * A request whose answer is read as text, with the caller's headers, form params or raw body.
 */
public class CustomStringRequest extends StringRequest {

    private final Map<String, String> params;
    private final byte[] body;
    private final Map<String, String> headers;
    private final String bodyContentType;

    public CustomStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,
                               Map<String, String> params, byte[] body, Map<String, String> headers, String bodyContentType) {
        super(method, url, listener, errorListener);
        this.params = params;
        this.body = body;
        this.headers = headers;
        this.bodyContentType = bodyContentType;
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
    public byte[] getBody() throws AuthFailureError {
        // The bytes are sent as given, so the caller chooses their encoding to match the content
        // type.
        return body != null ? body : super.getBody();
    }

    @Override
    public String getBodyContentType() {
        return bodyContentType != null ? bodyContentType : super.getBodyContentType();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Any bytes decode to some text, so unlike the JSON requests this never reports a parse
        // error.
        String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }
}
