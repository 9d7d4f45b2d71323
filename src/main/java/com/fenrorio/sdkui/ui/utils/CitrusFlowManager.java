/*
 * A static holder for the name of the response extra and a bill server URL that the whole process
 * shares; the class cannot be instantiated.
 */
package com.fenrorio.sdkui.ui.utils;

/**
 * The merchant's settings for the payment screens: the URL of its bill server, and the extra under
 * which the screen hands back the gateway's transaction response.
 */
public final class CitrusFlowManager {

    public static final String INTENT_EXTRA_TRANSACTION_RESPONSE = "INTENT_EXTRA_TRANSACTION_RESPONSE";

    public static String billGenerator;

    private CitrusFlowManager() {
    }
}
