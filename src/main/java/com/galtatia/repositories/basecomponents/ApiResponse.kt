/*
 * Closed set of outcomes for a repository call: success carrying data, an error with optional
 * message, or a data-free state.
 */
package com.galtatia.repositories.basecomponents

sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T) : ApiResponse<T>()
    data class Error(val message: String?) : ApiResponse<Nothing>()
    object Empty : ApiResponse<Nothing>()
    object Loading : ApiResponse<Nothing>()
    object NetworkNotAvailable : ApiResponse<Nothing>()
}
