/*
 * Declares two catalog calls for Retrofit: a POST whose body is a map holding product requests,
 * answered with a CartItemsMenu, and a GET that looks up brands by latitude and longitude. Both
 * carry the same utm and platform query parameters, so callers pass all four on every call.
 */
package com.galtatia.networkinterface;

import com.galtatia.models.FavProductRequest;
import com.galtatia.models.ServiceableBrandsResponse;
import com.galtatia.models.outlet.CartItemsMenu;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the catalog that the favourites screen reads: the brands serving a place,
 * and the menus holding given products.
 */
public interface CatalogService {

    /** Body: {"products": [product requests]}. */
    @POST("catalog/v1/products")
    Call<CartItemsMenu> getProductsFromId(@Body HashMap<String, List<FavProductRequest>> body,
                                          @Query("utm_source") String utmSource, @Query("utm_medium") String utmMedium,
                                          @Query("utm_campaign") String utmCampaign, @Query("platform") String platform);

    /**
     * The coordinates travel as strings, so the caller chooses their format. Retrofit leaves out a
     * query parameter whose value is null.
     */
    @GET("catalog/v1/serviceable_brands")
    Call<ServiceableBrandsResponse> getServiceableBrands(@Query("lat") String lat, @Query("lon") String lon,
                                                         @Query("utm_source") String utmSource, @Query("utm_medium") String utmMedium,
                                                         @Query("utm_campaign") String utmCampaign, @Query("platform") String platform);
}
