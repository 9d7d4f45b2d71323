/*
 * Holds an error code and its description; for example, code "invalid_grant" with description ""
 * makes getMessage give "invalid_grant".
 */
package com.belretia.sdk.login;

/**
 * An OAuth-style error from the login service: the error code and its description.
 */
public class ErrorResponse {

    private final String error;
    private final String errorDescription;

    public ErrorResponse(String error, String errorDescription) {
        this.error = error;
        this.errorDescription = errorDescription;
    }

    /**
     * The description, or the code when there is none.
     */
    public String getMessage() {
        return errorDescription == null || errorDescription.isEmpty() ? error : errorDescription;
    }
}
