/*
 * Combines a local and a remote outlet source. Each request first reads the stored copy, parses it
 * and delivers it. It then always asks the remote source, and delivers the remote copy only when
 * that copy differs from the first stored copy seen for the brand. Parsing turns raw outlet JSON
 * into an SOutlet, which is both posted to a shared LiveData and passed to the caller as JSON. A
 * differing remote copy is written back through the local source before it is parsed. One
 * process-wide instance holds the brand cache and the LiveData until destroyInstance drops the
 * reference.
 */
package com.galtatia.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fr.settings.AppSettings;
import com.google.common.base.Preconditions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.parser.ParseOutletData;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalRepository implements LocalDataSource {

    /**
     * Volatile so the unlocked first check in getInstance sees a fully built instance.
     */
    private volatile static LocalRepository INSTANCE = null;
    private final LocalDataSource mOutletRemoteDataSource;
    private final LocalDataSource mOutletLocalDataSource;
    /**
     * Keyed by brand id string and created lazily. It keeps only the first stored copy loaded per
     * brand, and the remote callback compares against that copy.
     */
    private Map<String, OutletData> mCachedOutletData;
    private boolean mCacheIsDirty = false;


    /**
     * Updated with postValue because both source callbacks can arrive off the main thread; the
     * local source runs on its disk executor.
     */
    private MutableLiveData<SOutlet> sOutletMutableLiveData = new MutableLiveData<>();

    // Prevent direct instantiation.
    private LocalRepository(@NonNull LocalDataSource mOutletRemoteDataSource,
                            @NonNull LocalDataSource mOutletLocalDataSource) {
        this.mOutletRemoteDataSource = Preconditions.checkNotNull(mOutletRemoteDataSource);
        this.mOutletLocalDataSource = Preconditions.checkNotNull(mOutletLocalDataSource);
    }

    /**
     * Only the first call's sources are used; later arguments are ignored until destroyInstance
     * resets the reference.
     */
    public static LocalRepository getInstance(@NonNull LocalDataSource outletRemoteDataSource,
                                              @NonNull LocalDataSource outletLocalDataSource) {
        if (INSTANCE == null) {
            synchronized (LocalRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocalRepository(outletRemoteDataSource, outletLocalDataSource);
                }
            }
        }
        return INSTANCE;
    }

    public static void destroyInstance() {
        INSTANCE = null;
    }


    @Override
    public void getOutletData(@NonNull WeakReference<Context> wkReference, @NonNull String brandId, @NonNull GetOutletDataCallback callback) {
        if (mCachedOutletData == null) {
            mCachedOutletData = new HashMap<>();
        }

        mOutletLocalDataSource.getOutletData(wkReference, brandId, new GetOutletDataCallback() {

            @Override
            public void onOutletDataLoaded(String sOutletStr, String meta) {
                // Later loads, including remote ones, never replace this entry, so the up-to-date
                // check always compares against the first stored copy.
                if (!mCachedOutletData.containsKey(brandId)) {
                    mCachedOutletData.put(brandId, new OutletData(Integer.parseInt(brandId), sOutletStr, meta));
                }
                String result = handleOutletData(wkReference, sOutletStr);
                // An empty result means parsing failed, so nothing is delivered from the local
                // copy. The remote source is still queried below.
                if (!result.isEmpty()) {
                    sOutletMutableLiveData.postValue(new Gson().fromJson(result, SOutlet.class));
                    callback.onOutletDataLoaded(result, meta);
                    LogUtils.verbose("DataSource", "===== Local =====");
                }
                // The remote call follows both local outcomes, so a brand with stored data still
                // gets a remote comparison.
                callRemoteDataSource(wkReference, brandId, callback);
            }

            @Override
            public void onDataNotAvailable() {
                callRemoteDataSource(wkReference, brandId, callback);
            }
        });
    }

    public void callRemoteDataSource(@NonNull WeakReference<Context> wkReference, @NonNull String brandId, @NonNull GetOutletDataCallback callback) {
        // Load from the remote data source.
        if (mCachedOutletData == null) {
            mCachedOutletData = new HashMap<>();
        }

        mOutletRemoteDataSource.getOutletData(wkReference, brandId, new GetOutletDataCallback() {

            @Override
            public void onOutletDataLoaded(String sOutletStr, String meta) {
                boolean isUptoDate = false;
                // Example: if the cached sOutlet is "{\"id\":1}" and the remote returns
                // "{\"ID\":1}", equalsIgnoreCase gives true. The caller then gets
                // onDataNotAvailable and nothing is stored or posted.
                if (mCachedOutletData.containsKey(brandId)) {
                    OutletData cachedData = mCachedOutletData.get(brandId);
                    Objects.requireNonNull(cachedData);
                    String cachedSOutletData = cachedData.getsOutlet();
                    Objects.requireNonNull(cachedSOutletData);
                    isUptoDate = cachedSOutletData.equalsIgnoreCase(sOutletStr);
                }

                if (isUptoDate) {
                    callback.onDataNotAvailable();
                    return;
                }
                // Stored before parsing, so a payload that fails to parse is still saved locally.
                updateLocalOutletDataSource(brandId, sOutletStr, meta);
                String result = handleOutletData(wkReference, sOutletStr);
                if (result.isEmpty()) {
                    // Reaching this point means the remote copy was new but unparsable. The caller
                    // receives the same signal as for missing data.
                    callback.onDataNotAvailable();
                } else {
                    sOutletMutableLiveData.postValue(new Gson().fromJson(result, SOutlet.class));

                    LogUtils.verbose("DataSource", "===== Remote =====");
                    callback.onOutletDataLoaded(result, meta);
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Passes the raw stored string through, without parsing, caching or a remote call. If no row
     * exists, the callback is never invoked.
     */
    public void getLocalOutletData(@NonNull WeakReference<Context> wkReference, @NonNull String brandId, @NonNull GetOutletDataCallback callback) {
        mOutletLocalDataSource.getOutletData(wkReference, brandId, new GetOutletDataCallback() {

            @Override
            public void onOutletDataLoaded(String sOutletStr,String meta) {
                callback.onOutletDataLoaded(sOutletStr,meta);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }

    private void updateLocalOutletDataSource(String brandId, String sOutletStr, String meta) {
        updateOutletData(new OutletData(Integer.parseInt(brandId), sOutletStr, meta));
    }

    @Override
    public void updateOutletData(@NonNull OutletData outletData) {
        mOutletLocalDataSource.updateOutletData(outletData);
    }

    /**
     * Overload without arguments that exposes the shared LiveData; it is fed by the loads above.
     */
    public MutableLiveData<SOutlet> getOutletData() {
        return sOutletMutableLiveData;
    }

    /**
     * Reparses the string through JSONObject, maps it to Outlet with Gson, adapts it to the device
     * DPI, builds an SOutlet with banners, and returns that as JSON. It returns "" when the JSON
     * is invalid or a NullPointerException occurs.
     */
    private String handleOutletData(WeakReference<Context> wkReference, String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String outletData = jsonObject.toString();
            Outlet outlet = new Gson().fromJson(outletData, Outlet.class);

            if (outlet != null) {
                outlet = ParseOutletData.getOutletFromOutletV2(outlet, Util.getDeviceDPI(wkReference.get()), false);
                SOutlet sOutlet = ParseOutletData.parseData(outlet);
                ParseOutletData.handleBannersResponse(jsonObject, sOutlet, outlet.getBanner_actions(), Util.getDeviceDPI(wkReference.get()), false);
                // Side effect: the outlet's opens_at value is written to app settings under
                // PREF_OPENS_AT on every successful parse.
                setOutletStatusMessage(wkReference, outlet.getOpens_at());
                return new Gson().toJson(sOutlet);
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return "";
    }

    private void setOutletStatusMessage(WeakReference<Context> wkReference, String opensAt) {
        AppSettings.setValue(wkReference.get(), "PREF_OPENS_AT", opensAt);
    }
}
