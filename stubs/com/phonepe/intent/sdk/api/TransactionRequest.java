// Stand-in for the PhonePe SDK's transaction request: what the merchant server signed.
package com.phonepe.intent.sdk.api;

import java.util.Map;

public class TransactionRequest {
    final String data, checksum, url;
    final Map<String, String> headers;

    TransactionRequest(String data, String checksum, String url, Map<String, String> headers) {
        this.data = data;
        this.checksum = checksum;
        this.url = url;
        this.headers = headers;
    }
}
