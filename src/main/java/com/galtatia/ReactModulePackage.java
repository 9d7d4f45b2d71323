/*
 * Registers one native module, OfferModule, and no view managers. A new OfferModule is made for
 * every React context that calls createNativeModules.
 */
package com.galtatia;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's own React Native package: it offers the screens' JavaScript the OfferModule bridge.
 */
public class ReactModulePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        // The module receives the React context it serves, so each context has its own instance.
        modules.add(new OfferModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
