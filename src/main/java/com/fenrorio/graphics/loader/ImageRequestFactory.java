/*
 * Builds image URLs of the form base/kind/density/code.png and loads them through a Volley
 * ImageLoader backed by a small in-memory cache. The server base is a static field set by create,
 * so every URL built afterwards, from any instance, uses the environment of the latest create.
 * Before load can run, initialize must be called to build the request queue and cache. A failed
 * bank or card load hands the callback a bundled bitmap; a failed merchant or asset load hands it
 * null.
 */
package com.fenrorio.graphics.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.LruCache;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.fenrorio.graphics.BitmapCallback;
import com.fenrorio.graphics.R;
import com.fenrorio.graphics.config.AssetConfig;
import com.fenrorio.graphics.model.AssetItem;
import com.fenrorio.graphics.model.AssetItems;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the asset server's image URLs and loads them through Volley, with the decoded images kept
 * in memory. A failed bank or card image is answered with the bundled default.
 */
public class ImageRequestFactory {

    /**
     * Written by create and read by every static URL builder, so a later create with another
     * environment changes the URLs for all callers.
     */
    private static String baseUrl;

    private final Context context;
    private final String apiKey;
    private ImageLoader imageLoader;

    private ImageRequestFactory(Context context, String apiKey) {
        // The application context is kept so that the request queue built from it does not hold on
        // to an Activity.
        this.context = context.getApplicationContext();
        this.apiKey = apiKey;
    }

    /**
     * The environment picks the asset server for every URL built afterwards.
     */
    public static ImageRequestFactory create(Context context, String apiKey, String env) {
        // Only the exact, case-sensitive string "PRODUCTION" selects the production host; any
        // other value, null included, selects the sandbox host.
        baseUrl = "PRODUCTION".equals(env) ? "https://assets.gateway.example" : "https://sandbox-assets.gateway.example";
        return new ImageRequestFactory(context, apiKey);
    }

    public static AssetConfig createConfig(Context context) {
        // The thresholds are the platform density constants 160, 240 and 320, each inclusive. For
        // example, 213 dpi gives hdpi, 320 gives xhdpi and 480 gives xxhdpi.
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        return new AssetConfig(dpi <= DisplayMetrics.DENSITY_MEDIUM ? "mdpi" : dpi <= DisplayMetrics.DENSITY_HIGH ? "hdpi"
                : dpi <= DisplayMetrics.DENSITY_XHIGH ? "xhdpi" : "xxhdpi");
    }

    public static String getBankImageUrl(String bankCode, AssetConfig config) {
        return url("bank", bankCode, config);
    }

    public static String getCardImageUrl(String cardBin, AssetConfig config) {
        return url("card", cardBin, config);
    }

    public static String getMerchantLogoUrl(String merchantKey, AssetConfig config) {
        return url("merchant", merchantKey, config);
    }

    public static String getAssetImageUrl(String assetId, AssetConfig config) {
        return url("asset", assetId, config);
    }

    private static String url(String kind, String code, AssetConfig config) {
        // For example, kind "bank", code "HDFC" and density xhdpi give base +
        // "/bank/xhdpi/HDFC.png". The code is inserted as given, with no encoding.
        return baseUrl + "/" + kind + "/" + config.getDensity() + "/" + code + ".png";
    }

    /**
     * Comma-separated codes, blanks dropped: " HDFC, ,ICICI" gives HDFC and ICICI.
     */
    public static AssetItems parseBankCodes(String bankCodes) {
        List<AssetItem> items = new ArrayList<>();
        if (bankCodes != null) {
            // split drops trailing empty pieces, and the trim check drops blank ones in the
            // middle. Duplicates are kept, and a null input gives an empty list.
            for (String code : bankCodes.split(",")) {
                if (!code.trim().isEmpty()) {
                    items.add(new AssetItem(code.trim()));
                }
            }
        }
        return new AssetItems(items);
    }

    public void initialize() {
        // With the default size function the limit counts entries rather than bytes, so up to 50
        // bitmaps of any size are held. Each call to initialize builds a new queue and an empty
        // cache.
        final LruCache<String, Bitmap> cache = new LruCache<>(50);
        imageLoader = new ImageLoader(Volley.newRequestQueue(context), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Null until initialize has run.
     */
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void loadBankImage(String url, BitmapCallback callback) {
        load(url, callback, R.drawable.default_bank);
    }

    public void loadCardImage(String url, BitmapCallback callback) {
        load(url, callback, R.drawable.default_card);
    }

    public void loadMerchantLogo(String url, BitmapCallback callback) {
        // Passing 0 means there is no fallback, so a failure reaches the callback as null.
        load(url, callback, 0);
    }

    public void loadAssetImage(String url, BitmapCallback callback) {
        load(url, callback, 0);
    }

    private void load(String url, final BitmapCallback callback, final int defaultImage) {
        // The key is joined with "?", so the URL passed in is expected to carry no query of its
        // own. The full string, key included, is what the cache entries are looked up by.
        imageLoader.get(url + "?key=" + apiKey, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // An immediate answer without a bitmap only means it is not cached; the network's
                // answer follows.
                if (response.getBitmap() != null) {
                    callback.onSuccess(response.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The fallback is decoded from resources on every failure; it is not put in the
                // image cache.
                callback.onFailure(defaultImage == 0 ? null : BitmapFactory.decodeResource(context.getResources(), defaultImage));
            }
        });
    }
}
