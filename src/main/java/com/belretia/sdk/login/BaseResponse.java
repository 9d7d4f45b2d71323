/*
 * A null ErrorResponse marks success; LoginApiPresenter checks it before reading anything else
 * from a response.
 */
package com.belretia.sdk.login;

/**
 * A login service response; one built from an ErrorResponse is an error.
 */
public class BaseResponse {

    private final ErrorResponse errorResponse;

    protected BaseResponse() {
        this(null);
    }

    protected BaseResponse(ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }
}
