/*
 * Wraps an AuthorizationListener and passes each cancel, error and success callback on to it
 * unchanged. When the wrapped listener is null, the callback does nothing.
 */
package app.auth;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.ThirdPartyAuthorizationHelper;
import com.amazon.identity.auth.device.authorization.api.AuthorizationListener;
import com.amazon.identity.auth.internal.a_2;

public final class AuthorizationListenerForwarder implements AuthorizationListener {
    /**
     * May be null; each callback checks it before forwarding.
     */
    public final AuthorizationListener listener;

    public AuthorizationListenerForwarder(final AuthorizationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCancel(final Bundle bundle) {
        final a_2 logger = ThirdPartyAuthorizationHelper.c_3;
        // Reads the field once into a local, so the null check and the call use the same
        // reference.
        final AuthorizationListener listener = this.listener;
        if (listener != null) {
            listener.onCancel(bundle);
        }
    }

    @Override
    public final void onError(final AuthError authError) {
        final a_2 logger = ThirdPartyAuthorizationHelper.c_3;
        authError.getMessage();
        final AuthorizationListener listener = this.listener;
        if (listener != null) {
            listener.onError(authError);
        }
    }

    @Override
    public final void onSuccess(final Bundle bundle) {
        final a_2 logger = ThirdPartyAuthorizationHelper.c_3;
        final AuthorizationListener listener = this.listener;
        if (listener != null) {
            listener.onSuccess(bundle);
        }
    }
}
