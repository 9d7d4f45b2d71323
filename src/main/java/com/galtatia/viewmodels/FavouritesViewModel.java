/*
 * Keeps one brand's favourite products as a map from favourite item id to product. The map is
 * derived from the repository's favourites and updated locally as the user toggles items. Toggles
 * are recorded in two pending maps, one for additions and one for removals, and adjust the
 * repository's per-brand count. performAddRemoveApiTransactions then sends these changes to the
 * API when the user is logged in and saves them locally otherwise. Every repository emission
 * rebuilds the map and clears both pending maps, and the remaining methods forward brand and
 * product fetches to the repository.
 */
package com.galtatia.viewmodels;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.galtatia.models.FavProductRequest;
import com.galtatia.models.FavouriteProduct;
import com.galtatia.models.FavouriteProductList;
import com.galtatia.models.Favourites;
import com.galtatia.models.ServiceableBrand;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.repositories.FavouritesRepository;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavouritesViewModel extends AndroidViewModel {

    /**
     * This brand's favourites keyed by favourite item id; setFavValue edits the held map directly
     * and then sets it again.
     */
    private MediatorLiveData<HashMap<Integer, FavouriteProduct>> favProductsLiveData;
    private FavouritesRepository favRepo;
    private int brandId;
    /**
     * Starts at -1 and changes only through setLastUpdatePosition; nothing else in this class
     * reads it.
     */
    private int lastUpdatePosition = -1;

    /**
     * Pending changes since the last repository emission, keyed by product id; setFavValue never
     * leaves a product in both maps.
     */
    private HashMap<Integer, FavouriteProduct> productsAdded;
    private HashMap<Integer, FavouriteProduct> productsRemoved;

    public FavouritesViewModel(Application application, int brandId) {
        super(application);
        this.brandId = brandId;
        favRepo = FavouritesRepository.getInstance(application.getApplicationContext());
        favProductsLiveData = new MediatorLiveData<>();
        // Seeds the map from the repository's current value so getFavourites holds data even
        // before anything observes it.
        setLiveDataWithBrandWiseValue(favRepo.getFavMutableLiveData().getValue());
        favProductsLiveData.addSource(favRepo.getFavMutableLiveData(), favourites -> setLiveDataWithBrandWiseValue(favourites));
    }

    /**
     * Example: with brandId 5 and repository favourites for brand 5 holding items 10 and 12, the
     * map becomes {10, 12}; for a brand absent from the favourites it becomes empty. A null value
     * leaves the map untouched.
     */
    private void setLiveDataWithBrandWiseValue(Favourites favourites) {
        if (favourites != null) {
            HashMap<Integer, FavouriteProduct> data = new HashMap<>();
            if (favourites.getFavourites().containsKey(brandId)) {
                List<FavouriteProduct> products = favourites.getFavourites().get(brandId).getProductList();
                for (FavouriteProduct favouriteProduct : products) {
                    data.put(favouriteProduct.getFavourite_item_id(), favouriteProduct);
                }
            }
            favProductsLiveData.setValue(data);
        }

        // Runs even for null input, so any unsent toggles are dropped whenever the repository
        // emits.
        productsAdded = new HashMap<>();
        productsRemoved = new HashMap<>();
    }

    /**
     * Adjusts this brand's entry in the map returned by the repository and leaves a null map
     * alone. Example: 3 becomes 4 on add and 2 on removal, 0 stays 0 on removal, and a brand with
     * no entry gets 1 on add or 0 on removal.
     */
    private void updateFavCount(boolean isAdded) {
        HashMap<Integer, Integer> favCountMap = favRepo.getFavCount();
        if (favCountMap != null) {
            if (favCountMap.containsKey(brandId)) {
                if (isAdded) {
                    int value = favCountMap.get(brandId);
                    value++;
                    favCountMap.put(brandId, value);
                } else {
                    int value = favCountMap.get(brandId);
                    if (value > 0) {
                        value--;
                        favCountMap.put(brandId, value);
                    } else {
                        favCountMap.put(brandId, 0);
                    }
                }
            } else {
                if (isAdded)
                    favCountMap.put(brandId, 1);
                else
                    favCountMap.put(brandId, 0);
            }
        }
    }


    public LiveData<Favourites> getAllFavourites() {
        return favRepo.getFavMutableLiveData();
    }

    /**
     * Returns 0 when the count map is null or has no entry for this brand.
     */
    public int getFavCount() {
        if (favRepo.getFavCount() != null)
            if (favRepo.getFavCount().containsKey(brandId))
                return favRepo.getFavCount().get(brandId);
        return 0;
    }

    /**
     * Builds one request per favourite product of each listed brand that has favourites, using
     * that brand's outlet and menu ids; brands without favourites add nothing. The list is sent
     * even when empty, results come back through getFavProductsLiveData, and a null brand list
     * sends nothing.
     */
    public void getFavProductsFromApi(List<ServiceableBrand> brands) {
        if (brands != null) {
            ArrayList<FavProductRequest> reqList = new ArrayList<>();
            Favourites curFav = favRepo.getFavMutableLiveData().getValue();
            // Nothing is requested if favourites have not been loaded yet.
            if (curFav == null)
                return;
            Map<Integer, FavouriteProductList> favMap = curFav.getFavourites();
            for (ServiceableBrand brand : brands) {
                if (favMap.containsKey(brand.getBrand_id())) {
                    FavouriteProductList favList = favMap.get(brand.getBrand_id());
                    for (FavouriteProduct favProduct : favList.getProductList()) {
                        // When the brand has no name, brand id 19 gets one fixed name and every
                        // other brand a second fixed name.
                        FavProductRequest prodReq = new FavProductRequest(favProduct.getFavourite_item_id(), brand.getOutlet_id(), brand.getBrand_id(), brand.getMenu_id(), brand.getBrand_name() != null ? brand.getBrand_name() : brand.getBrand_id() == 19 ? "p".toUpperCase().concat("ressburg") : "Instafresh");
                        reqList.add(prodReq);
                    }
                }
            }
            favRepo.getProductsById(reqList);
        }
    }

    public LiveData<List<SOutlet>> getFavProductsLiveData() {
        return favRepo.getFavProductsFromApi();
    }

    public LiveData<HashMap<Integer, FavouriteProduct>> getFavourites() {
        return favProductsLiveData;
    }

    public int getLastUpdatePosition() {
        return lastUpdatePosition;
    }

    public LiveData<List<ServiceableBrand>> getServiceableBrands(String lat, String lng) {
        // Starts the repository fetch, then returns the stream that carries its result.
        favRepo.getServiceableBrands(lat, lng);
        return favRepo.getServiceableBrandsLiveData();
    }

    public LiveData<List<ServiceableBrand>> getServiceableBrandsLiveData() {
        return favRepo.getServiceableBrandsLiveData();
    }

    /**
     * Removals go as the getId values of the stored products, while additions go as the
     * placeholder products built in setFavValue. The pending maps are not cleared here; they reset
     * on the next repository emission.
     */
    public void performAddRemoveApiTransactions() {
        ArrayList<Integer> removeIds = new ArrayList<>();
        for (FavouriteProduct prod : productsRemoved.values()) {
            removeIds.add(prod.getId());
        }
        // Logged-in users go through the API call; otherwise both lists are saved locally as
        // product objects.
        if (Util.isUserLoggedIn(getApplication()))
            favRepo.addRemoveFavourites(new ArrayList<>(productsAdded.values()), removeIds);
        else
            favRepo.saveToLocal(new ArrayList<>(productsAdded.values()), new ArrayList<>(productsRemoved.values()));
    }


    public void refreshFavData() {
        favRepo.refreshFavData();
    }

    public void sendLocalFavouritesToApi() {
        favRepo.sendLocalFavouritesToApi();
    }

    /**
     * Example: product 7 is already a favourite. Unfavouriting moves its stored product into
     * productsRemoved and drops it from the map; favouriting it again restores that same product
     * and clears the pending removal, leaving nothing to send. A new product 9 favourited and then
     * unfavourited goes in as a placeholder and is then dropped from productsAdded.
     */
    public void setFavValue(int productId, boolean isFav) {
        if (productsAdded == null)
            productsAdded = new HashMap<>();
        if (productsRemoved == null)
            productsRemoved = new HashMap<>();
        // The map stays null until the repository has produced non-null favourites, so an empty
        // one is created first.
        if (favProductsLiveData.getValue() == null)
            favProductsLiveData.setValue(new HashMap<>());
        // Placeholder for new additions, built from -1, this brand, the product id and the label
        // "Product".
        FavouriteProduct favouriteProduct = new FavouriteProduct(-1, brandId, productId, "Product");
        if (isFav) {
            if (productsRemoved.containsKey(productId)) {
                // The map is changed in place.
                favProductsLiveData.getValue().put(productId, productsRemoved.get(productId));
                productsRemoved.remove(productId);
            } else {
                productsAdded.put(productId, favouriteProduct);
                favProductsLiveData.getValue().put(productId, favouriteProduct);
            }
        } else {
            if (productsAdded.containsKey(productId))
                productsAdded.remove(productId);
            else if (favProductsLiveData.getValue().containsKey(productId)) {
                productsRemoved.put(productId, favProductsLiveData.getValue().get(productId));
            }
            // Removed from the map in both branches, even when the product was not there.
            favProductsLiveData.getValue().remove(productId);
        }
        // The brand count moves by one on every call, whatever the product's prior state.
        updateFavCount(isFav);

        // Setting the same map again is what notifies observers, since put and remove on it do
        // not.
        favProductsLiveData.setValue(favProductsLiveData.getValue());
    }

    public void setLastUpdatePosition(int listPos) {
        this.lastUpdatePosition = listPos;
    }

}
