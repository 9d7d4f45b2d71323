// Stand-in for Login with Amazon's storage set-up (the SDK is not published to a registry): nothing is stored, as no one signs in.
package storage;

import android.content.Context;

public final class StorageInitializer {
    private StorageInitializer() {
    }

    public static void initialize(Context context) {
    }
}
