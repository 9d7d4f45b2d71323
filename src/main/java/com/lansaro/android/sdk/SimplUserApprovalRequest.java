/*
 * Declares a chainable user-approval request: addParam returns the request so pairs stack before
 * execute takes a SimplUserApprovalListenerV2.
 */
package com.lansaro.android.sdk;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.lansaro.approvalsdk.SimplUserApprovalListenerV2;

/**
 * Builder for a user-approval request.
 */
public interface SimplUserApprovalRequest {

    @Keep
    SimplUserApprovalRequest addParam(@NonNull final String key, @NonNull final String value);

    @Keep
    void execute(@NonNull final SimplUserApprovalListenerV2 listener);

}
