// Stand-in for the Truecaller SDK's shared profile: the signed payload the backend verifies.
package com.truecaller.android.sdk;

public class TrueProfile {
    public final String payload;
    public final String signature;

    public TrueProfile(String payload, String signature) {
        this.payload = payload;
        this.signature = signature;
    }
}
