/*
 * Screen states for the profile-details update: idle, loading, success with a response that may be
 * null, no internet, server error, not logged in, and errors that carry a message.
 */
package com.galtatia.profiledetails.models

sealed class ProfileDetailsUiState {
    object Idle : ProfileDetailsUiState()
    object Loading : ProfileDetailsUiState()
    data class Success(val response: ProfileDetailsResponse?) : ProfileDetailsUiState()
    data class NoInternet(val message: String) : ProfileDetailsUiState()
    data class Error(val message: String) : ProfileDetailsUiState()
    data class ValidationError(val message: String) : ProfileDetailsUiState()
    object ServerError : ProfileDetailsUiState()
    object UserNotLoggedIn : ProfileDetailsUiState()
}
