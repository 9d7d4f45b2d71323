/*
 * Describes one API call: method, relative URL, headers, form params or request body, content
 * type, result class and cancel tag. The constructor is package-private, so code outside this
 * package gets an instance only through Builder.build. That method copies the method, URL
 * template, content type and class from an Api value and decides which caller-supplied parts are
 * kept. When a part is missing, build logs a warning instead of failing and leaves that field
 * null.
 */
package com.belretia.sdk.network.request;

import com.belretia.sdk.logger.CitrusLogger;
import com.belretia.sdk.network.Api;
import com.belretia.sdk.network.HttpMethod;
import com.belretia.sdk.network.NetworkConstants;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest {

    private static final String TAG = ApiRequest.class.getSimpleName();

    /**
     * Created lazily by addHeader or addHeaders, so it stays null when no header was added.
     */
    private Map<String, String> headers;
    private HttpMethod httpMethod;
    private String relativeUrl;
    private Map<String, String> params;
    private Class clazz;
    private String name;
    private RequestBody requestBody;
    private String cancelTag;
    private String bodyContentType;

    ApiRequest() {
    }

    public void addHeader(String key, String value) {
        // A null key or value is skipped silently rather than stored.
        if (key != null && value != null) {
            if (this.headers == null) {
                headers = new HashMap<String, String>();
            }
            headers.put(key, value);
        }
    }

    public void addHeaders(Map<String, String> headers) {
        if (headers != null) {
            if (this.headers == null) {
                this.headers = new HashMap<String, String>();
            }
            // putAll overwrites existing keys, so the later map wins for a header that is already
            // present.
            this.headers.putAll(headers);
        }
    }

    public String getBodyContentType() {
        return bodyContentType;
    }

    public String getCancelTag() {
        return cancelTag;
    }

    public Class getClazz() {
        return clazz;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    /**
     * The value may already have path parameters substituted by Builder.build.
     */
    public void setRelativeUrl(String urlWithQuerParams) {
        relativeUrl = urlWithQuerParams;
    }

    @Override
    public String toString() {
        return httpMethod + "|" + relativeUrl + "|" + clazz;
    }

    public static class Builder {
        private Api api;
        private Map<String, String> headers;
        private Map<String, String> params;
        private String authorizationToken;
        private String cancelTag;
        private String[] pathParams;
        private RequestBody requestBody;

        public Builder(Api api) {
            this.api = api;
        }

        public Builder authorizationToken(String authorizationToken) {
            this.authorizationToken = authorizationToken;
            return this;
        }

        public ApiRequest build() {
            // Stays null, and is returned as null, when the Builder was given no Api.
            ApiRequest apiRequest = null;
            if (api != null) {
                apiRequest = new ApiRequest();
                // pathParams fill the format specifiers of the Api's relative URL through
                // String.format, so "/cards/%s/delete" with pathParams("42") becomes
                // "/cards/42/delete"; without pathParams the template is used unchanged.
                if (pathParams != null)
                    apiRequest.setRelativeUrl(String.format(api.getRelativeUrl(), pathParams));
                else
                    apiRequest.setRelativeUrl(api.getRelativeUrl());

                HttpMethod httpMethod = api.getHttpMethod();
                String bodyContentType = api.getBodyContentType();

                apiRequest.name = api.name();
                apiRequest.httpMethod = api.getHttpMethod();
                apiRequest.clazz = api.getClazz();
                apiRequest.cancelTag = cancelTag;

                // Authorization is added before the headers map, so an "Authorization" entry in
                // that map replaces the token.
                if (headers == null && authorizationToken == null) {
                    CitrusLogger.w("%s.buildApi(): WARNING: No headers for %s",TAG, api.name());
                } else {
                    if (authorizationToken != null) {
                        apiRequest.addHeader("Authorization", authorizationToken);
                    }
                    if (headers != null) {
                        apiRequest.addHeaders(headers);
                    }
                }

                // GET requests never carry params, a body or a content type, whatever was passed
                // to the Builder.
                if (httpMethod != HttpMethod.GET) {
                    // A non-GET Api with no content type keeps neither params nor a body.
                    if (bodyContentType == null) {
                        CitrusLogger.w("%s.buildApi(): WARNING: bodyContentType is null for httpMethod %s",TAG, httpMethod);
                    } else {
                        apiRequest.bodyContentType = bodyContentType;
                        // Form-encoded content keeps only params, and JSON content keeps only
                        // requestBody; any other content type keeps the content type but drops
                        // both.
                        if (params == null && requestBody == null) {
                            CitrusLogger.w("%s.buildApi(): WARNING: No body",TAG);
                        } else if (bodyContentType
                                .equals("application/x-www-form-urlencoded")) {
                            if (params == null) {
                                CitrusLogger.w("%s.buildApi(): WARNING: params null for bodyContentType %s",TAG, bodyContentType);
                            } else {
                                apiRequest.params = params;
                            }
                        } else if (bodyContentType
                                .equals(NetworkConstants.CONTENT_TYPE_JSON)) {
                            if (requestBody == null) {
                                CitrusLogger.w("%s.buildApi(): WARNING: body null for bodyContentType %s",TAG, bodyContentType);
                            } else {
                                apiRequest.requestBody = requestBody;
                            }
                        }
                    }
                }
            }

            return apiRequest;
        }

        public Builder cancelTag(String cancelTag) {
            this.cancelTag = cancelTag;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * Varargs; supply one value for each format specifier in the Api's relative URL.
         */
        public Builder pathParams(String... pathParams) {
            this.pathParams = pathParams;
            return this;
        }

        public Builder requestBody(RequestBody requestBody) {
            this.requestBody = requestBody;
            return this;
        }
    }
}
