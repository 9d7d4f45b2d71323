/*
 * Lets the UI observe membership data held by the repository and starts fetches in viewModelScope,
 * so they are cancelled when the ViewModel is cleared. Failures are caught, and only an
 * unknown-host error sets noInternetLiveData to true.
 */
package com.galtatia.eatclubMembership

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.net.UnknownHostException

class EatClubMembershipViewModel(private val repository: EatClubMembershipRepository): ViewModel() {

    val eatClubMembershipLiveData: LiveData<EatClubMembershipResponse?>
        get() = repository.membershipResponseLiveData

    fun fetchMembershipDetailsFromApi() =
        viewModelScope.launch {
            try {
                repository.getMembershipDetails()
            } catch (e: Exception) {
                // Any other exception type leaves both LiveData values unchanged.
                when (e) {
                    is UnknownHostException -> {
                        noInternetLiveData.value = true
                    }
                }
            }

        }

    val noInternetLiveData = MutableLiveData<Boolean>(false)

    fun resetEatClubRepo(){
        repository.clearMembershipResponseData()
    }
}
