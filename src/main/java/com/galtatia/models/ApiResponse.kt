/*
 * Consumers branch with an exhaustive when over the four cases. The non-Success cases are typed
 * Nothing, so one instance fits an ApiResponse of any data type.
 */
package com.galtatia.models

/**
 * Result of a repository flow: Success with the data, Error with the server's message, Loading, or
 * NetworkError when the call itself failed.
 */
sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T) : ApiResponse<T>()
    class Error(errorMessage: String?) : ApiResponse<Nothing>() {
        val message: String? = errorMessage
    }
    object Loading : ApiResponse<Nothing>()
    class NetworkError(val message: String?, val exception: Throwable? = null) : ApiResponse<Nothing>()
}
