/*
 * Holds the profile-editing screen's state as StateFlows: the editable name, email, birth date and
 * phone, plus the toolbar title, a save-enabled flag, a back-press flag and the result of an
 * update call. callPersonalInfoApi collects the repository's response flow and maps each
 * ApiResponse onto a ProfileDetailsUiState, and resetUiState returns it to Idle. The save flag
 * compares a Customer with the current field values, so the setters should run before
 * enableSaveButton. The customer-updated signal is kept in CustomerRepository's taskDone, which is
 * read here as a Flow and written through setCustomerUpdated.
 */
package com.galtatia.profiledetails.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.galtatia.models.ApiResponse
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.models.ProfileDetailsUiState
import com.galtatia.profiledetails.repository.ProfileDetailsRepository
import com.galtatia.repositories.CustomerRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ProfileDetailsViewModel @Inject constructor(private val profileDetailsRepository : ProfileDetailsRepository,  private val customerRepository: CustomerRepository) : ViewModel() {

    private val _uiState = MutableStateFlow<ProfileDetailsUiState>(ProfileDetailsUiState.Idle)
    val uiState: Flow<ProfileDetailsUiState> = _uiState.asStateFlow()

    private val _name = MutableStateFlow("Name")
    val name = _name.asStateFlow()

    /**
     * This start value matches the fallback in enableSaveButton, so a customer with no birthday
     * counts as unchanged until a date is set.
     */
    private val _dateOfBirth = MutableStateFlow("yyyy-mm-dd")
    val dateOfBirth = _dateOfBirth.asStateFlow()

    private val _toolbarText = MutableStateFlow("")
    val toolbarText = _toolbarText.asStateFlow()

    private val _phoneNumber = MutableStateFlow("Phone Number")
    val phoneNumber = _phoneNumber.asStateFlow()

    private val _email = MutableStateFlow("Email")
    val email = _email.asStateFlow()

    /**
     * Each read of this getter converts the repository's taskDone again, so callers get a new Flow
     * every time.
     */
    val customerUpdated get() = customerRepository.taskDone.asFlow()

     private val _saveEnabled = MutableStateFlow(false)
     val saveEnabled = _saveEnabled.asStateFlow()

    private val _isDeviceBackPressed = MutableStateFlow(false)
    val isDeviceBackPressed = _isDeviceBackPressed.asStateFlow()

    fun callPersonalInfoApi(customer : Customer) {
        viewModelScope.launch {
            val response = profileDetailsRepository.callUpdateCustomerApi(customer)
            // Every emission overwrites the previous state, so a Loading followed by a Success
            // leaves Success.
            response.collect {
                val state = when(it) {
                    is ApiResponse.Success -> ProfileDetailsUiState.Success(it.data)
                    is ApiResponse.Error -> ProfileDetailsUiState.Error(it.message.toString())
                    ApiResponse.Loading->  ProfileDetailsUiState.Loading
                    is ApiResponse.NetworkError-> ProfileDetailsUiState.NoInternet(it.message.toString())
                }
                _uiState.value = state
            }
        }
    }

    fun updateCustomerDetails(authToken : String, customerToken : String) {
        viewModelScope.launch {
            customerRepository.getCustomerDetails(authToken, customerToken )
        }
    }

    fun setName(newName: String) {
        _name.value = newName
    }

    fun setEmail(newEmail: String) {
        _email.value = newEmail
    }

    fun setDateOfBirth(newDob: String) {
        _dateOfBirth.value = newDob
    }

    fun setPhoneNumber(newPhone : String) {
        _phoneNumber.value = newPhone
    }

    fun enableSaveButton(customer :Customer?) {
        customer?.let {
            // Elvis binds tighter than ==, so this reads (birthday ?: "yyyy-mm-dd") ==
            // dateOfBirth. Phone number is not compared. Example: name and email unchanged,
            // birthday null, date still "yyyy-mm-dd" gives false. A changed email gives true. A
            // null customer leaves the flag as it was.
            _saveEnabled.value = !(it.name == name.value && it.email == email.value && it.customerInfo?.birthday ?: "yyyy-mm-dd" == dateOfBirth.value)
        }
    }

    fun resetSaveButtonState() {
        _saveEnabled.value = false
    }

    fun resetUiState() {
        _uiState.value = ProfileDetailsUiState.Idle
    }

    fun setToolbarTitle(title: String) {
        _toolbarText.value = title
    }

    fun setCustomerUpdated(updated: Boolean) {
        customerRepository.setTaskDoneValue(updated)
    }

    fun setDeviceBackPress(hasBackBeenPressed: Boolean) {
        _isDeviceBackPressed.value = hasBackBeenPressed
    }

}
