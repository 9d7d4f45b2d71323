package com.fenrorio.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.Keep;
import androidx.annotation.StringDef;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.fenrorio.graphics.model.AssetItem;
import com.fenrorio.graphics.config.AssetConfig;
import com.fenrorio.graphics.loader.ImageRequestFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;

/**
 * Main class for loading images. Covers merchant, card, bank and other graphics assets
 */
public class AssetDownloadManager {
    /**
     * Created eagerly, but every loader method needs initialize() first because failedAssets and
     * assetLoader stay null until then.
     */
    private static AssetDownloadManager instance = new AssetDownloadManager();
    /**
     * Bank codes whose request has failed. Later bank requests for these codes skip the network.
     * Each initialize call replaces it with an empty set.
     */
    HashSet<String> failedAssets;

    AssetConfig assetConfig = null;

    /**
     * Private constructor as this is a singleton class
     */
    private AssetDownloadManager(){}

    /**
     * Get instance of this class
     * @return AssetDownloadManager
     */
    public static AssetDownloadManager getInstance(){
        return instance;
    }

    /**
     * Prefetch bank Icons for multiple codes
     * @param bankCodes String containing comma separated list of bank codes
     */
    public void prefetchBankImages(String bankCodes) {
        // Used before initialize, this throws IllegalArgumentException with the shared message.
        if(!initialized) throw new IllegalArgumentException(notInitializedMessage);

        // Each parsed code is requested once. Successful responses are ignored and only failures
        // are recorded, so later loadBankImage calls can skip those codes.
        for(final AssetItem assetItem : ImageRequestFactory.parseBankCodes(bankCodes).getItems()) {

            // only if request not failed before
            if(!failedAssets.contains(assetItem.getCode())) {
                String imageUrl = ImageRequestFactory.getBankImageUrl(assetItem.getCode(), assetConfig);

                assetLoader.getImageLoader().get(imageUrl, new ImageLoader.ImageListener() {

                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // nothing to do
                    }

                    // Recording the code sends later loadBankImage calls for it straight to the
                    // default image.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // if request fails, add it to failed items
                        failedAssets.add(assetItem.getCode());
                    }
                });
            }
        }
    }

    /**
     * Load bank icon
     * @param bankCode Bank code
     * @param callback Callback
     */
    public void loadBankImage(final String bankCode, final BitmapCallback callback) {
        // codes that failed before get the default image directly
        if(!initialized) throw new IllegalArgumentException(notInitializedMessage);

        // A code that failed before gets no new request and receives the bundled default_bank
        // bitmap through onFailure.
        if (!failedAssets.contains(bankCode)) {

            // bank callback
            BitmapCallback bankCallback = new BitmapCallback() {
                @Override
                public void onFailure(Bitmap errorImage) {
                    // pass the error image on and remember the failed code
                    callback.onFailure(errorImage);
                    // The failure is forwarded before the code is remembered, so the caller hears
                    // about this failure first.
                    failedAssets.add(bankCode);
                }

                @Override
                public void onSuccess(Bitmap bankImage) {
                    // success, pass the bank image on
                    callback.onSuccess(bankImage);
                }
            };

            //sending bank icon url to image manager
            if("CID000".equalsIgnoreCase(bankCode)) {
                // "CID000", matched in any case, gets the bundled default_bank bitmap as a success
                // without a network request.
                callback.onSuccess(((BitmapDrawable)context.getResources().getDrawable(R.drawable.default_bank)).getBitmap());
            } else {
                String bankImageUrl = ImageRequestFactory.getBankImageUrl(bankCode, assetConfig);
                assetLoader.loadBankImage(bankImageUrl, bankCallback);
            }
        } else {
            // The default bitmap is reported as a failure here, unlike the CID000 case above.
            callback.onFailure(((BitmapDrawable)context.getResources().getDrawable(R.drawable.default_bank)).getBitmap());
        }
    }

    /**
     * Load merchant logo
     * @param merchantKey Unique key for merchant
     * @param callback Callback
     */
    public void loadMerchantLogo(String merchantKey, BitmapCallback callback) {
        if(!initialized) throw new IllegalArgumentException(notInitializedMessage);

        String imageUrl = ImageRequestFactory.getMerchantLogoUrl(merchantKey, assetConfig);
        assetLoader.loadMerchantLogo(imageUrl, callback);
    }

    /**
     * Load card image
     * @param cardBin card BIN, or "DEFAULT" for the default card image
     * @param callback Callback
     */
    public void loadCardImage(String cardBin, BitmapCallback callback){
        if(!initialized) throw new IllegalArgumentException(notInitializedMessage);

        // cardBin must not be null. "DEFAULT" in any case returns the bundled default_card bitmap
        // without a request.
        if(cardBin.equalsIgnoreCase("DEFAULT")) {
            callback.onSuccess(((BitmapDrawable)context.getResources().getDrawable(R.drawable.default_card)).getBitmap());
        } else {
            String cardImageUrl = ImageRequestFactory.getCardImageUrl(cardBin, assetConfig);
            assetLoader.loadCardImage(cardImageUrl, callback);
        }
    }

    /**
     * Get image loader (mainly used internally)
     * @return ImageLoader used for network requests, null until initialize
     */
    public ImageLoader getImageLoader() {
        return assetLoader == null ? null : assetLoader.getImageLoader();
    }

    /**
     * Load asset image
     * @param assetId Asset id
     * @param callback Callback
     */
    public void loadAssetImage(String assetId, BitmapCallback callback) {
        if(!initialized) throw new IllegalArgumentException(notInitializedMessage);

        String assetUrl = ImageRequestFactory.getAssetImageUrl(assetId, assetConfig);
        assetLoader.loadAssetImage(assetUrl, callback);
    }

    /**
     * Source-retained StringDef, so lint limits initialize's env to these values. At runtime any
     * string gets through.
     */
    @StringDef( {Environment.SANDBOX,
            Environment.PRODUCTION })
    @Retention(RetentionPolicy.SOURCE)
    @Keep
    public @interface Environment {
        String SANDBOX = "SANDBOX";
        String PRODUCTION = "PRODUCTION";
    }

    private Context context = null;
    private boolean initialized = false;
    /**
     * Message shared by every not-initialized guard.
     */
    private String notInitializedMessage = "SDK not initialized.";
    private ImageRequestFactory assetLoader = null;

    /**
     * Initialize SDK for production. Must be initialized before use.
     * @param context: Context
     * @param apiKey: api key for loading asset
     */
    @Deprecated
    public void initializeForProduction(Context context, String apiKey) {

            this.context = context;
            // Same steps as initialize with the environment fixed to "PRODUCTION".
            this.assetLoader = ImageRequestFactory.create(context, apiKey,
                    "PRODUCTION");
            this.assetConfig = ImageRequestFactory.createConfig(this.context);

            // initialize failed assets set
            failedAssets = new HashSet<>();
            assetLoader.initialize();
            initialized = true;

    }

    /**
     * Sets up the context, loader and config and resets the failed-asset set. Calling it again
     * discards the recorded failures.
     */
    public void initialize(Context context, String apiKey, @Environment String env) {

        this.context = context;
        this.assetLoader = ImageRequestFactory.create(context, apiKey, env);
        this.assetConfig = ImageRequestFactory.createConfig(this.context);

        // initialize failed assets set
        failedAssets = new HashSet<>();
        assetLoader.initialize();
        // Set last, so if an earlier step throws on the first call, the guards keep rejecting use.
        initialized = true;

    }
}
