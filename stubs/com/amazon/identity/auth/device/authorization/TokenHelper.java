// Stand-in for Login with Amazon's token helper: holds the token vendor.
package com.amazon.identity.auth.device.authorization;

import com.amazon.identity.auth.device.endpoint.TokenVendor;

public final class TokenHelper {
    public static final TokenVendor a = new TokenVendor();

    private TokenHelper() {
    }
}
