/*
 * Runs one authorize request against the bound authorization service and returns the service's
 * result Bundle. The request passes the caller's options, this app's package name and the
 * requested scopes. Before the call, it bumps the shared attempt counter in
 * ThirdPartyAuthorizationHelper and records either start or retry metric events. The other
 * override stores the reported connection state in that helper's static field.
 */
package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.amazon.identity.auth.device.authorization.AmazonAuthorizationServiceInterface;
import com.amazon.identity.auth.device.authorization.ServiceConnectionState;
import com.amazon.identity.auth.device.authorization.ThirdPartyAuthorizationHelper;
import com.amazon.identity.auth.device.utils.LWAServiceWrapper;
import com.amazon.identity.auth.internal.a_2;

public final class AuthorizeCall extends LWAServiceWrapper {
    public final String[] scopes;
    public final Bundle options;

    public AuthorizeCall(final String[] scopes, final Bundle options) {
        this.scopes = scopes;
        this.options = options;
    }

    @Override
    public final Object a(final Context context, final AmazonAuthorizationServiceInterface amazonAuthorizationServiceInterface) throws RemoteException {
        // This pre-increments a static counter that is shared across calls. The first call yields
        // 1 and records the starting events; a second call yields 2 and records the retry events.
        final int attempt = ++ThirdPartyAuthorizationHelper.d;
        final String[] scopes = this.scopes;
        final Bundle options = this.options;
        if (attempt > 1) {
            ThirdPartyAuthorizationHelper.c_3.getClass();
            a_2.b.addMetricEvent("RetryingAuthWithService", "LWA_LITE_SDK.AUTHORIZE_WITH_SERVICE");
            ThirdPartyAuthorizationHelper.c_3.getClass();
            a_2.b.addMetricEvent("LoginWithSSORetry", "LWA_LITE_SDK.BUSINESS_METRICS");
        } else {
            ThirdPartyAuthorizationHelper.c_3.getClass();
            a_2.b.addMetricEvent("StartingAuthWithService", "LWA_LITE_SDK.AUTHORIZE_WITH_SERVICE");
            ThirdPartyAuthorizationHelper.c_3.getClass();
            a_2.b.addMetricEvent("LoginWithSSOInvoked", "LWA_LITE_SDK.BUSINESS_METRICS");
        }
        final Bundle authorize = amazonAuthorizationServiceInterface.authorize(options, context.getPackageName(), scopes);
        if (authorize != null) {
            // Sets the app's class loader so that parcelable values inside the returned Bundle can
            // be unmarshalled; a null result is returned as is.
            authorize.setClassLoader(context.getClassLoader());
        }
        return authorize;
    }

    @Override
    public final void a(final ServiceConnectionState serviceStatus) {
        ThirdPartyAuthorizationHelper.serviceStatus = serviceStatus;
    }
}
