// Stand-in for Login with Amazon's service helper: no authorization service is ever bound here, so there is none cached.
package com.amazon.identity.auth.device.authorization;

import android.content.Context;

public final class ThirdPartyServiceHelper {
    private ThirdPartyServiceHelper() {
    }

    public static void clearCachedService(Context context) {
    }
}
