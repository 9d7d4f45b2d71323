/*
 * Retrofit definition of the catalog filters GET; FILTERS also labels that endpoint in error
 * reports.
 */
package com.galtatia.catalog

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface CatalogService {

    @GET(FILTERS)
    suspend fun getFilters(@HeaderMap headers: HashMap<String, String>): Response<JsonObject>

    companion object {
        const val FILTERS = "catalog/v1/filters"
    }
}
