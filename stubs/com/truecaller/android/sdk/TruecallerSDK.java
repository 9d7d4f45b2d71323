// Stand-in for the Truecaller sign-in SDK (not served).
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * There is no Truecaller app here, so it is not usable and a profile request fails, unless a test
 * hands it a profile (setProfileForTests).
 */
public class TruecallerSDK {
    private static TruecallerSDK instance;
    private static volatile TrueProfile testProfile;
    private final TruecallerSdkScope scope;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    public static TruecallerSDK getInstance() {
        if (instance == null) throw new IllegalStateException("TruecallerSDK.init was not called");
        return instance;
    }

    /** Only for tests: the profile a signed-in Truecaller user would share (null: none). */
    public static void setProfileForTests(TrueProfile profile) {
        testProfile = profile;
    }

    public boolean isUsable() {
        return testProfile != null;
    }

    public void getUserProfile(Activity activity) {
        TrueProfile profile = testProfile;
        if (profile != null) scope.callback.onSuccessProfileShared(profile);
        else scope.callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_TRUECALLER_NOT_USABLE));
    }

    public boolean onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
