// Stand-in for the PhonePe SDK's callback telling whether PhonePe can be offered.
package com.phonepe.intent.sdk.api;

public interface ShowPhonePeCallback {
    void onResponse(boolean show);
}
