/*
 * Makes one blocking OkHttp request for a notification image and decodes the body into a bitmap.
 * Every failure becomes null, so callers only need to test for that.
 */
package com.galtatia;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches the picture of a push notification. It blocks, so it runs off the main thread.
 */
public class AirBopImageDownloader {

    /**
     * One shared client for all downloads, so connections and threads are reused across calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The image at url, or null when it cannot be fetched or decoded.
     */
    public static Bitmap downloadBitmap(String url) {
        // try-with-resources closes the response, and with it the body, on every path, including
        // the early return.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            try (InputStream stream = body.byteStream()) {
                // decodeStream yields null for bytes it cannot decode, which callers see the same
                // way as a failed download.
                return BitmapFactory.decodeStream(stream);
            }
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
