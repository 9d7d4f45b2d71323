// Stand-in for Login with Amazon's token cache (the SDK is not published to a registry): it holds no token, so a refresh has nothing to drop.
package storage;

import android.content.Context;

public final class TokenCache {
    private static TokenCache instance;

    private TokenCache() {
    }

    public static synchronized TokenCache getInstance(Context context) {
        if (instance == null) instance = new TokenCache();
        return instance;
    }

    public void refresh() {
    }
}
