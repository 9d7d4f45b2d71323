/*
 * Declares the read, add and delete calls of the customer favourites. All three share one path and
 * differ only by HTTP method. Each takes a header map built by the caller and the same utm and
 * platform query parameters. Delete is declared through @HTTP because Retrofit's @DELETE cannot
 * carry a @Body, and the ids of the favourites to remove travel in that body.
 */
package com.galtatia.networkinterface;

import com.galtatia.models.FavouriteProduct;
import com.galtatia.models.Favourites;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the customer's favourite products, grouped by brand.
 */
public interface FavouritesService {

    @GET("customer/favourites")
    Call<Favourites> getFavourites(@HeaderMap HashMap<String, String> headers,
                                   @Query("utm_source") String utmSource, @Query("utm_medium") String utmMedium,
                                   @Query("utm_campaign") String utmCampaign, @Query("platform") String platform);

    /** Body: {"favourites": [products]}. */
    @POST("customer/favourites")
    Call<JsonObject> addFavourite(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, List<FavouriteProduct>> body,
                                  @Query("utm_source") String utmSource, @Query("utm_medium") String utmMedium,
                                  @Query("utm_campaign") String utmCampaign, @Query("platform") String platform);

    /** Body: {"favourite_ids": [ids]}. */
    @HTTP(method = "DELETE", path = "customer/favourites", hasBody = true)
    Call<JsonObject> deleteFavourite(@HeaderMap HashMap<String, String> headers, @Body HashMap<String, List<Integer>> body,
                                     @Query("utm_source") String utmSource, @Query("utm_medium") String utmMedium,
                                     @Query("utm_campaign") String utmCampaign, @Query("platform") String platform);
}
