// Stand-in for Login with Amazon's service call wrapper (the LWA SDK is not published to a registry).
package com.amazon.identity.auth.device.utils;

import android.content.Context;
import android.os.RemoteException;

import com.amazon.identity.auth.device.authorization.AmazonAuthorizationServiceInterface;
import com.amazon.identity.auth.device.authorization.ServiceConnectionState;

/**
 * A call made against the authorization service once connected; there is no service to connect to
 * here.
 */
public abstract class LWAServiceWrapper {
    /** The call against a connected service. */
    public abstract Object a(Context context, AmazonAuthorizationServiceInterface service) throws RemoteException;

    /** Told of the connection state. */
    public void a(ServiceConnectionState state) {
    }
}
