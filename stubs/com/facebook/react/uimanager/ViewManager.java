// Stand-in for React Native's ViewManager (named by ReactPackage; the app declares none).
package com.facebook.react.uimanager;

public abstract class ViewManager {
}
