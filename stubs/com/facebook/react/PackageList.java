// Stand-in for React Native's generated PackageList: the app links no third-party React Native packages.
package com.facebook.react;

import android.app.Application;

import java.util.ArrayList;

public class PackageList {
    public PackageList(Application application) {
    }

    public ArrayList<ReactPackage> getPackages() {
        // Always empty in this stub, unlike React Native's generated list, which always holds
        // MainReactPackage.
        return new ArrayList<>();
    }
}
