/*
 * Declares the single method that injects members into a MapAddressActivity.
 */
package com.galtatia.activities;

public interface MapAddressActivity_GeneratedInjector {
    void injectMapAddressActivity(MapAddressActivity mapAddressActivity);
}
