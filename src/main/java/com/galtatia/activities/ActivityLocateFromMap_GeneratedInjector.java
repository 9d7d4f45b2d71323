/*
 * Declares the one method through which a Hilt component injects the dependencies of an
 * ActivityLocateFromMap instance.
 */
package com.galtatia.activities;

/**
 * Hilt_ActivityLocateFromMap casts its component to this type; the activity component of the
 * app does not list ActivityLocateFromMap, which nothing starts.
 */
public interface ActivityLocateFromMap_GeneratedInjector {
    void injectActivityLocateFromMap(ActivityLocateFromMap activityLocateFromMap);
}
