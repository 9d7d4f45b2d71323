// Stand-in for the Truecaller SDK's error.
package com.truecaller.android.sdk;

public class TrueError {
    /** No Truecaller app (with a verified user) on this device. */
    public static final int ERROR_TYPE_TRUECALLER_NOT_USABLE = 12;

    private final int errorType;

    public TrueError(int errorType) {
        this.errorType = errorType;
    }

    public int getErrorType() {
        return errorType;
    }

    @Override
    public String toString() {
        return "TrueError{errorType=" + errorType + "}";
    }
}
