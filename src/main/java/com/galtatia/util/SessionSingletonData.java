/*
 * Keeps the session's auth token, device id, device token and login flag in one object shared
 * across the process. getInstance creates it on the first call and is synchronized, so concurrent
 * first calls still produce a single instance. The setters are synchronized on that instance.
 */
package com.galtatia.util;

public class SessionSingletonData {

    // Session state

    private String authToken;
    private String deviceId;
    private String deviceToken;
    private boolean isUserLoggedIn;

    /**
     * Strings start as empty text rather than null, and the login flag starts false, so anything
     * read before a setter runs returns these defaults.
     */
    private SessionSingletonData() {

        authToken = "";
        deviceId = "";
        deviceToken = "";
    }

    // Singleton instance
    private static SessionSingletonData sessionSingletonData;

    synchronized public static SessionSingletonData getInstance() {

        if (sessionSingletonData == null) {
            sessionSingletonData = new SessionSingletonData();
        }
        return sessionSingletonData;
    }

    /*
    Setters
    */
    synchronized public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    synchronized public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    synchronized public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    synchronized public void setUserLoggedIn(boolean userLoggedIn) {
        isUserLoggedIn = userLoggedIn;
    }

    /*
    Getters
     */
    public String getAuthToken() {
        return authToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public boolean isUserLoggedIn() {
        return isUserLoggedIn;
    }
}
