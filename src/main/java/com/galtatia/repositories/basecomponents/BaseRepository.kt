/*
 * Runs a network call for subclasses and turns its Retrofit response into an ApiResponse.
 * getResult checks connectivity first, runs the call, reads the body's meta object to decide
 * success, and then parses the whole body as T. Any exception, whether from the call or from Gson
 * parsing, becomes an Error.
 */
package com.galtatia.repositories.basecomponents

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galtatia.models.meta.Meta
import com.galtatia.network.NetworkMonitor
import retrofit2.Response

open class BaseRepository(protected val networkMonitor: NetworkMonitor) {
     /**
      * T is reified so that T::class.java is available at each inlined call site for parsing the
      * body.
      */
     protected suspend inline fun <reified T: Any> getResult(function: suspend () -> Response<JsonObject>): ApiResponse<T> {
        return try {
            if(networkMonitor.isCurrentlyConnected()) {
                val response = function()
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        // If the body has no meta field, Gson returns null here, so the check
                        // below yields an Error with a null message.
                        val meta = Gson().fromJson(result.get("meta"), Meta::class.java)
                        // The request only counts as successful when the body's meta code is 200
                        if (meta?.code?.equals(200) == true) {
                            ApiResponse.Success(data = Gson().fromJson(result, T::class.java))
                        } else {
                            ApiResponse.Error(message = meta?.message)
                        }
                    } else return ApiResponse.Empty
                } else {
                    val errorBody = response.errorBody()
                    return ApiResponse.Error(message = errorBody?.toString())
                }
            } else
                return ApiResponse.NetworkNotAvailable
        } catch (e: Exception) {
            ApiResponse.Error(message = e.message)
        }
    }
}
