package com.galtatia.networkwrapper;

/**
 * Receives the outcome of an {@link OkHttpTask} on the main thread.
 */
public interface OkHttpTaskListener {

    /**
     * The server answered. requestCode is the task's request code, or 498 when the server says
     * the auth token has expired (HTTP status or body meta.code 498); the listener then refreshes
     * the token and calls {@link OkHttpTask#restartTask}. statusCode is the HTTP status as text.
     */
    void onTaskComplete(OkHttpTask task, String response, int requestCode, String statusCode);

    /**
     * The request could not reach the server (no network, timeout, refused connection).
     */
    void noAvailableInternetConnection(String message, int requestCode);
}
