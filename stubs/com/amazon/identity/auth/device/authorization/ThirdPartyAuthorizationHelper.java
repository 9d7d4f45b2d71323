// Stand-in for Login with Amazon's authorization helper: the shared state the app's LWA classes read and write.
package com.amazon.identity.auth.device.authorization;

import com.amazon.identity.auth.internal.a_2;

public final class ThirdPartyAuthorizationHelper {
    /** The metrics logger. */
    public static final a_2 c_3 = new a_2();
    /** How many authorize calls were made. */
    public static int d;
    public static ServiceConnectionState serviceStatus = ServiceConnectionState.UNBOUND;

    private ThirdPartyAuthorizationHelper() {
    }
}
