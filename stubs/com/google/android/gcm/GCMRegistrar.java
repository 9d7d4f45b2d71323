// Stand-in for the legacy GCM client's registrar: this device never registers.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {
    private GCMRegistrar() {
    }

    public static boolean isRegisteredOnServer(Context context) {
        // Always false here; GCMRegistrar reads a stored flag.
        return false;
    }
}
