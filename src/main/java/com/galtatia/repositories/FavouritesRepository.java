/*
 * Keeps the user's favourite products, grouped by brand id, in LiveData. Logged-in users are
 * served by the favourites API, and other users by a JSON list in AppSettings under
 * PREF_USER_FAVOURITE_LIST. refreshFavData picks the source; both paths rebuild favCount (brand id
 * to favourite count) and publish a Favourites map. addRemoveFavourites sends adds and removes to
 * the server on a worker thread and refreshes after a 200 meta. saveToLocal edits the stored list,
 * and sendLocalFavouritesToApi uploads it and clears it after a 200. getProductsById relies on the
 * outlet and brand list stored by an earlier successful getServiceableBrands.
 */
package com.galtatia.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.galtatia.models.FavProductRequest;
import com.galtatia.models.FavouriteProduct;
import com.galtatia.models.FavouriteProductList;
import com.galtatia.models.Favourites;
import com.galtatia.models.ServiceableBrand;
import com.galtatia.models.ServiceableBrandsResponse;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.CartItemsMenu;
import com.galtatia.models.outlet.Membership;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.networkinterface.CatalogService;
import com.galtatia.networkinterface.FavouritesService;
import com.galtatia.apiclient.ApiClient;
import com.galtatia.parser.ParseOutletData;
import com.galtatia.util.Constants;
import com.galtatia.util.Util;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * This is a main Repository class for Favourites Service, performing the get, add and delete
 * operations of the Favourites Service
 * e.g {@link FavouritesService}
 * </p>
 * <p>
 * This repository class is singleton
 * </p>
 **/


public class FavouritesRepository extends AbsRepository {

    /**
     * The single shared instance, created lazily by getInstance under the class lock.
     */
    private static FavouritesRepository favRepository;

    private FavouritesService favService;
    private CatalogService catalogService;
    /**
     * Set with setValue from Retrofit callbacks and with postValue from worker threads.
     */
    private MutableLiveData<Favourites> favMutableLiveData;
    /**
     * Filled by getProductsById with one parsed SOutlet per returned menu.
     */
    private MutableLiveData<List<SOutlet>> favProductsFromApi;
    /**
     * The brand list from getServiceableBrands. getProductsById iterates over it to attach
     * memberships.
     */
    private MutableLiveData<List<ServiceableBrand>> serviceableBrandsLiveData;
    /**
     * Replaced with a new map on every load rather than mutated, so a map returned earlier by
     * getFavCount does not see later counts.
     */
    private HashMap<Integer, Integer> favCount;
    private WeakReference<Context> wrContext;
    /**
     * Null until getServiceableBrands gets a body. getProductsById reuses this one object for
     * every menu and overwrites its fields each time.
     */
    private Outlet outletFromServiceableBrands;

    /**
     * Creates the favourites service on the base URL and the catalog service on the catalog URL,
     * then starts the first load immediately.
     */
    private FavouritesRepository(WeakReference<Context> wrContext) {
        super(wrContext);
        this.wrContext = wrContext;
        favService = ApiClient.INSTANCE.create(FavouritesService.class, Constants.ENDPOINT_BASE_URL);
        catalogService = ApiClient.INSTANCE.create(CatalogService.class, Constants.ENDPOINT_CATALOG_BASE_URL);

        favProductsFromApi = new MutableLiveData<>();
        favMutableLiveData = new MutableLiveData<>();
        serviceableBrandsLiveData = new MutableLiveData<>();
        favCount = new HashMap<>();
        refreshFavData();
    }

    private void getFavourites() {
        // The fallback published on failure: the current value, or an empty map when nothing has
        // loaded yet. Observers therefore always receive a value.
        Favourites fav_map = this.favMutableLiveData.getValue() == null ? new Favourites(new HashMap<>(), null) :
                this.favMutableLiveData.getValue();

        favService.getFavourites(Util.getHeaders(wrContext.get()), Util.getSpecificUtmParameter("utm_source"),
                Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"),
                "android")
                .enqueue(new Callback<Favourites>() {
                    @Override
                    public void onFailure(Call<Favourites> call, Throwable t) {
                        // Only a failure whose message contains "no address associated" reports no
                        // internet. Every failure republishes the fallback.
                        if (t.getMessage() != null && t.getMessage().contains("no address associated")) {
                            internetAvailabilitySLE.setValue(false);
                        }
                        favMutableLiveData.setValue(fav_map);
                    }

                    @Override
                    public void onResponse(Call<Favourites> call, Response<Favourites> response) {
                        // An unauthorized response raises authorizationSLE and returns without
                        // publishing anything.
                        if (isUnauthorized(response)) {
                            authorizationSLE.setValue(true);
                            return;
                        }
                        if (response.body() != null && response.body().getFavourites() != null) {
                            // For example, favourites {3: two products, 7: one product} gives
                            // favCount {3:2, 7:1}.
                            favCount = new HashMap<>();
                            for (int key : response.body().getFavourites().keySet()) {
                                favCount.put(key, response.body().getFavourites().get(key).getProductList().size());
                            }
                            favMutableLiveData.setValue(response.body());
                        } else {
                            // A null body or a null favourites map republishes the fallback.
                            favMutableLiveData.setValue(fav_map);
                        }
                    }
                });
    }

    private void getFromLocal() {
        // Runs on a new thread because it reads and parses the stored JSON. Results go out through
        // postValue.
        Thread thread = new Thread(() -> {
            ArrayList<FavouriteProduct> favList;
            try {
                favList = new Gson().fromJson(
                        AppSettings.getValue(wrContext.get(), "PREF_USER_FAVOURITE_LIST", ""),
                        new TypeToken<ArrayList<FavouriteProduct>>() {
                        }.getType());
            } catch (JsonSyntaxException e) {
                // Malformed JSON is treated as an empty list. An empty stored value makes Gson
                // return null, which is handled on the next line.
                favList = new ArrayList<>();
            }
            updateLiveDataWithLocalFavourites(favList == null ? new ArrayList<>() : favList);
        });
        thread.start();
    }

    /**
     * Creates the instance only once. Later calls ignore their context, and only a weak reference
     * to the first context is kept.
     */
    public static FavouritesRepository getInstance(Context context) {
        synchronized (FavouritesRepository.class) {
            synchronized (FavouritesRepository.class) {
                if (favRepository == null) {
                    favRepository = new FavouritesRepository(new WeakReference<>(context));
                }
            }
            return favRepository;
        }
    }

    /**
     * Groups products by brand id. For example, brands 3, 3, 7 give {3:[a,b], 7:[c]} and favCount
     * {3:2, 7:1}. The result is posted with no second field.
     */
    private void updateLiveDataWithLocalFavourites(List<FavouriteProduct> favList) {
        Map<Integer, FavouriteProductList> favMap = new HashMap<>();
        for (FavouriteProduct prod : favList) {
            if (favMap.containsKey(prod.getBrand_id())) {
                favMap.get(prod.getBrand_id()).getProductList().add(prod);
            } else {
                List<FavouriteProduct> localProdList = new ArrayList<>();
                localProdList.add(prod);
                FavouriteProductList favProductList = new FavouriteProductList(localProdList);
                favMap.put(prod.getBrand_id(), favProductList);
            }
        }
        favCount = new HashMap<>();
        for (Map.Entry<Integer, FavouriteProductList> entry : favMap.entrySet()) {
            favCount.put(entry.getKey(), entry.getValue().getProductList().size());
        }
        favMutableLiveData.postValue(new Favourites(favMap, null));
    }

    /**
     * The public entry never clears the locally stored list.
     */
    public void addRemoveFavourites(List<FavouriteProduct> favAdd, List<Integer> favRemove) {
        addRemoveFavourites(favAdd, favRemove, false);
    }

    private void addRemoveFavourites(List<FavouriteProduct> favAdd, List<Integer> favRemove,
                                     boolean clearLocalOnAdd) {
        // When both lists are empty, no thread is started and nothing happens.
        if (favAdd.size() != 0 || favRemove.size() != 0) {
            new Thread(() -> {
                // Both calls run synchronously with execute() on this worker thread, the add
                // before the remove. Only each response's meta is read.
                try {
                    Meta addMeta = null;
                    if (favAdd.size() > 0) {
                        HashMap<String, List<FavouriteProduct>> map = new HashMap<>();
                        map.put("favourites", favAdd);
                        JsonObject jsonObject = favService.addFavourite(Util.getHeaders(wrContext.get()),
                                map,
                                Util.getSpecificUtmParameter("utm_source"),
                                Util.getSpecificUtmParameter("utm_medium"),
                                Util.getSpecificUtmParameter("utm_campaign"),
                                "android")
                                .execute().body();
                        if (jsonObject != null) {
                            addMeta = new Gson().fromJson(jsonObject.get("meta"), Meta.class);
                        }
                    }
                    Meta removeMeta = null;
                    if (favRemove.size() > 0) {
                        HashMap<String, List<Integer>> map = new HashMap<>();
                        map.put("favourite_ids", favRemove);
                        JsonObject jsonObject = favService.deleteFavourite(Util.getHeaders(wrContext.get()),
                                map,
                                Util
                                        .getSpecificUtmParameter
                                                ("utm_source")
                                , Util
                                        .getSpecificUtmParameter
                                                ("utm_medium")
                                , Util
                                        .getSpecificUtmParameter
                                                ("utm_campaign")
                                , "android")
                                .execute().body();
                        if (jsonObject
                                != null) {
                            removeMeta
                                    = new
                                    Gson
                                    ().fromJson
                                    (jsonObject.get("meta"), Meta.class);
                        }
                    }
                    // The local list is cleared only when the caller asked for it and the add
                    // returned code 200. A failed remove does not block this.
                    if (clearLocalOnAdd && addMeta != null && addMeta.getCode() == 200) {
                        AppSettings.setValue(wrContext.get(), "PREF_USER_FAVOURITE_LIST", "");
                    }
                    if (addMeta != null || removeMeta != null) {
                        boolean isOk = addMeta != null && addMeta.getCode() == 200;
                        // A refresh happens if either call returned 200. For example, add 200 with
                        // remove 500 still refreshes.
                        isOk = (removeMeta != null && removeMeta.getCode() == 200) || isOk;
                        if (isOk) {
                            refreshFavData();
                        }
                    }
                } catch (IOException e) {
                    // A network error is only printed. No refresh happens and the local list is
                    // kept.
                    e.printStackTrace();
                }
            }).start();
        }
    }

    public HashMap<Integer, Integer> getFavCount() {
        return favCount;
    }

    public LiveData<Favourites> getFavMutableLiveData() {
        return favMutableLiveData;
    }

    public LiveData<List<SOutlet>> getFavProductsFromApi() {
        return favProductsFromApi;
    }

    /**
     * Posts the products list to the catalog service. The response is merged into
     * outletFromServiceableBrands and the brand list, which must already be set.
     */
    public void getProductsById(List<FavProductRequest> products) {
        HashMap<String, List<FavProductRequest>> map = new HashMap<>();
        map.put("products", products);
        catalogService.getProductsFromId(map, Util.getSpecificUtmParameter("utm_source"),
                Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"),
                "android")
                .enqueue(new Callback<CartItemsMenu>() {
                    @Override
                    public void onResponse(Call<CartItemsMenu> call, Response<CartItemsMenu> response) {
                        if (response.body() != null) {
                            List<SOutlet> outletList = new ArrayList<>();
                            for (Outlet outlet : response.body().getMenus()) {
                                // Clears the membership from the previous menu so it does not
                                // carry over to a brand with no match.
                                outletFromServiceableBrands.setMembership(null);
                                for (ServiceableBrand brand : serviceableBrandsLiveData.getValue()) {
                                    // Only matching brands set membership; otherwise the
                                    // membership stays cleared on the shared outlet.
                                    if (brand.getBrand_id() == outlet.getBrand_id()) {
                                        Membership membership = new Membership();
                                        membership.setId(brand.getBrand_id());
                                        membership.setName(brand.getBrand_name());
                                        membership.setLabel(brand.getBrand_name());
                                        membership.setProduct_card_layout(brand.getProduct_card_layout());
                                        membership.setCategory_layout("");
                                        outletFromServiceableBrands.setMembership(membership);
                                    }
                                }
                                // Copies this menu's catalog fields onto the shared outlet. It is
                                // then parsed at once, before the next menu overwrites it.
                                outletFromServiceableBrands.setBrand_id(outlet.getBrand_id());
                                outletFromServiceableBrands.setProduct_categories(outlet.getProduct_categories());
                                outletFromServiceableBrands.setProduct_customization_types(outlet
                                        .getProduct_customization_types());
                                outletFromServiceableBrands.setProduct_customizations(outlet.getProduct_customizations());
                                outletFromServiceableBrands.setProducts(outlet.getProducts());
                                outletFromServiceableBrands.setProduct_sizes(outlet.getProduct_sizes());
                                outletFromServiceableBrands.setMenu_items(outlet.getMenu_items());
                                outletFromServiceableBrands.setMenu_id(outlet.getMenu_id());
                                // Converts the outlet for the current device DPI and then parses
                                // it into an SOutlet.
                                outletList.add(ParseOutletData.parseData(ParseOutletData
                                        .getOutletFromOutletV2(outletFromServiceableBrands, Util
                                                .getDeviceDPI(wrContext.get()), false)));
                            }
                            // Published only when a body arrived. A failed call leaves the
                            // previous list in place.
                            favProductsFromApi.setValue(outletList);
                        }
                    }

                    @Override
                    public void onFailure(Call<CartItemsMenu> call, Throwable t) {

                    }
                });
    }

    /**
     * On success, stores the response's outlet as the template and publishes the membership brand
     * list. Failures are ignored and the old values stay.
     */
    public void getServiceableBrands(String lat, String lon) {
        catalogService.getServiceableBrands(lat, lon, Util.getSpecificUtmParameter("utm_source"),
                Util.getSpecificUtmParameter("utm_medium"), Util.getSpecificUtmParameter("utm_campaign"),
                "android")
                .enqueue(new Callback<ServiceableBrandsResponse>() {
                    @Override
                    public void onResponse(
                            Call<ServiceableBrandsResponse> call,
                            Response<ServiceableBrandsResponse> response) {
                        if (response.body() != null) {
                            outletFromServiceableBrands = response.body().getOutlet();
                            serviceableBrandsLiveData.setValue(response.body().getMemberships());
                        }
                    }

                    @Override
                    public void onFailure(Call<ServiceableBrandsResponse> call, Throwable t) {

                    }
                });
    }

    public LiveData<List<ServiceableBrand>> getServiceableBrandsLiveData() {
        return serviceableBrandsLiveData;
    }

    /**
     * The login state alone decides whether favourites come from the API or from local storage.
     */
    public void refreshFavData() {
        if (Util.isUserLoggedIn(wrContext.get())) {
            getFavourites();
        } else {
            getFromLocal();
        }
    }

    /**
     * Does nothing when both lists are empty. Otherwise it edits the stored list on a new thread,
     * publishes the result and writes it back.
     */
    public void saveToLocal(List<FavouriteProduct> favLs, List<FavouriteProduct> favRemove) {
        if (favLs.size() > 0 || favRemove.size() > 0) {
            new Thread(() -> {
                ArrayList<FavouriteProduct> favList = new Gson().fromJson(
                        AppSettings.getValue(wrContext.get(), "PREF_USER_FAVOURITE_LIST", ""),
                        new TypeToken<ArrayList<FavouriteProduct>>() {
                        }.getType());
                if (favList == null) {
                    favList = new ArrayList<>();
                }
                for (FavouriteProduct fp : favRemove) {
                    // List.remove removes only the first equal entry, so a product stored twice
                    // keeps one copy.
                    favList.remove(fp);
                }

                // Added products go at the end without a duplicate check. For example, stored
                // [a,b] with remove [a] and add [c] gives [b,c].
                favList.addAll(favLs);
                updateLiveDataWithLocalFavourites(favList);
                AppSettings.setValue(wrContext.get(), "PREF_USER_FAVOURITE_LIST", new Gson().toJson(favList));
            }).start();
        }
    }

    /**
     * Parses prefs on the calling thread. Local favourites are cleared only after the upload
     * succeeds.
     */
    public void sendLocalFavouritesToApi() {
        ArrayList<FavouriteProduct> favList = new Gson().fromJson(
                AppSettings.getValue(wrContext.get(), "PREF_USER_FAVOURITE_LIST", ""),
                new TypeToken<ArrayList<FavouriteProduct>>() {
                }
                        .getType());
        // A missing, empty or blank stored list sends nothing.
        if (favList != null && favList.size() > 0) {
            // Passing true clears the local list once the add call returns code 200.
            addRemoveFavourites(favList, new ArrayList<>(), true);
        }
    }
}
