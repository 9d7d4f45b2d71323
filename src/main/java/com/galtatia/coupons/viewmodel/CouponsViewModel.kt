package com.galtatia.coupons.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galtatia.analytics.Events
import com.galtatia.coupons.models.Coupon
import com.galtatia.coupons.models.CouponsDataUiState
import com.galtatia.coupons.models.CouponsResponse
import com.galtatia.coupons.models.ValidateCouponsUiState
import com.galtatia.coupons.repository.CouponsRepository
import com.galtatia.models.ApiResponse
import com.galtatia.models.customer.Address
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the coupon screen's state as separate StateFlows. getCoupons loads the list,
 * validateCoupons checks a code, and the setters keep the text field, the error message and the
 * apply flags consistent with each other.
 */
class CouponsViewModel @Inject constructor(
    val repository: CouponsRepository,
) : ViewModel() {

    private val _uiState =
        MutableStateFlow<CouponsDataUiState>(CouponsDataUiState.Idle) // Initial idle state
    val uiState: Flow<CouponsDataUiState> = _uiState.asStateFlow() // Publicly exposed StateFlow

    private val _validateDataUiState =
        MutableStateFlow<ValidateCouponsUiState>(ValidateCouponsUiState.Idle) // Initial idle state
    val validateDataUiState: Flow<ValidateCouponsUiState> =
        _validateDataUiState.asStateFlow() // Publicly exposed StateFlow

    private var _toolbarTitle = MutableStateFlow("")
    val toolbarTitle: Flow<String> = _toolbarTitle.asStateFlow()

    private var _couponTextFieldValue = MutableStateFlow("")
    val couponTextFieldValue: Flow<String> = _couponTextFieldValue.asStateFlow()

    private var _textFieldErrorMessage = MutableStateFlow<String?>(null)
    val textFieldErrorMessage: Flow<String?> = _textFieldErrorMessage.asStateFlow()

    private var _hideApply = MutableStateFlow(false)
    val hideApply: Flow<Boolean> = _hideApply.asStateFlow()

    private var _enableApply = MutableStateFlow(false)
    val enableApply: Flow<Boolean> = _enableApply.asStateFlow()

    private val _isValidating = MutableStateFlow(false)
    val isValidating: StateFlow<Boolean> = _isValidating.asStateFlow()

    private val _isCouponValidationNoInternet = MutableStateFlow<Boolean>(false)
    val isCouponValidationNoInternet: StateFlow<Boolean> = _isCouponValidationNoInternet.asStateFlow()

    /**
     * The initial position is -1, which no list index can match, and the message is empty.
     */
    private var _updateErrorPositionWithMessage = MutableStateFlow(Pair<Int, String>(-1, ""))
    val updateErrorPositionWithMessage: Flow<Pair<Int, String>> = _updateErrorPositionWithMessage.asStateFlow()


    /**
     * api call for get coupons
     */
    fun getCoupons() {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared. Each
        // emission from the repository replaces the whole uiState value.
        viewModelScope.launch {
            repository.getCoupons().collect {
                // Null messages from NetworkError and Error fall back to "Unexpected error", so
                // those UI states always carry a non-null string.
                _uiState.value = when (it) {
                    is ApiResponse.Loading -> CouponsDataUiState.Loading
                    is ApiResponse.NetworkError -> CouponsDataUiState.NoInternet(
                        it.message ?: "Unexpected error"
                    )
                    is ApiResponse.Error -> CouponsDataUiState.Error(
                        it.message ?: "Unexpected error"
                    )
                    is ApiResponse.Success -> CouponsDataUiState.Success(it.data).apply {
                        // This runs inside apply, so the analytics coroutine is launched once for
                        // each Success emission, just before the Success state is assigned to
                        // uiState.
                        triggerApplyPromoCodeEvent(it.data)
                    }

                }
            }
        }
    }

    /**
     * api call for validate coupons
     */
    fun validateCoupons(selectedAddress: Address, menuId: String?, outletId: String?, code: String) {
        viewModelScope.launch {
            repository.validateCoupons(selectedAddress, menuId, outletId, code).collect {
                // Besides replacing validateDataUiState, the branches also set _isValidating and
                // _isCouponValidationNoInternet, so observers of those flows see the same outcome.
                _validateDataUiState.value = when (it) {
                    // ApiResponse.Loading is matched by equality, not by type. Here apply only
                    // runs the two flag updates and returns the same Loading value.
                    ApiResponse.Loading -> ValidateCouponsUiState.Loading.apply {
                        _isValidating.value = true
                        _isCouponValidationNoInternet.value = false
                    }
                    is ApiResponse.NetworkError -> ValidateCouponsUiState.NoInternet(
                        it.message ?: "No Internet Connection!"
                    ).apply {
                        _isValidating.value = false
                        _isCouponValidationNoInternet.value = true
                    }
                    is ApiResponse.Error -> ValidateCouponsUiState.Error(
                        it.message ?: ""
                    ).apply {
                        _isValidating.value = false
                        _isCouponValidationNoInternet.value = false
                    }
                    is ApiResponse.Success -> ValidateCouponsUiState.Success(it.data).apply {
                        _isCouponValidationNoInternet.value = false
                    }
                }
            }
        }
    }

    /**
     * setter-getter for coupon edit text value
     */
    fun setCouponTextFieldValue(value: String) {
        // Any edit clears the previous error through setTextFieldErrorMessage(null), which also
        // sets hideApply to false.
        _couponTextFieldValue.value = value
        setTextFieldErrorMessage(null)
        // Both branches pass false to showOrHideApply, and only enableApply differs. For example,
        // "" gives enableApply false and "ABC" gives true.
        if (value.isNullOrEmpty()) {
            showOrHideApply(false)
            enableOrDisableApply(false)
        } else {
            showOrHideApply(false)
            enableOrDisableApply(true)
        }
    }

    /**
     * setter-getter for coupon text field error message
     */
    fun setTextFieldErrorMessage(message: String?) {
        _textFieldErrorMessage.value = message
        // A null message only clears the error. A non-null one, even a blank one, also reports the
        // current text field value with the message to analytics.
        if (message != null) {
            triggerCouponApplyErrorEvent(_couponTextFieldValue.value, message)
        }
        // hideApply becomes true only for a non-blank message. A message of "" or " " is still
        // stored as the error text but leaves hideApply false.
        showOrHideApply(!message.isNullOrBlank())

    }

    /**
     * setter-getter for coupon fragment toolbar title
     */
    fun setToolbarTitle(title: String) {
        _toolbarTitle.value = title
    }

    /**
     * Update an error position within the apply list
     * @param position error position
     * @param message error message to display
     */
    fun updateErrorPositionWithMessage(
        position: Int,
        message: String,
        coupon: Coupon?
    ) {
        // A null coupon sends a null code to the analytics event, but the position and message are
        // still published.
        triggerCouponApplyErrorEvent(coupon?.code, message)
        // A StateFlow does not re-emit a value equal to its current one, so sending the same
        // position and message twice in a row notifies collectors only once.
        _updateErrorPositionWithMessage.value = Pair(position, message)
    }


    fun switchValidatingCoupons(isValidating: Boolean) {
        // Lets the screen set the flag directly, for example to clear it after a successful
        // validation.
        _isValidating.value = isValidating
    }


    fun showOrHideApply(isShow: Boolean) {
        // The argument is stored unchanged, so passing true makes hideApply emit true.
        _hideApply.value = isShow
    }

    fun enableOrDisableApply(isEnable: Boolean) {
        _enableApply.value = isEnable
    }

    private fun triggerApplyPromoCodeEvent(data: CouponsResponse) {
        // Filtering and joining run on Dispatchers.Default, off the collector in getCoupons, so a
        // long coupon list does not delay the state update.
        viewModelScope.launch(Dispatchers.Default) {
            val coupons =
                data.coupons.filter { it.is_applicable }.map { coupon -> coupon.code }
            val couponStr: String = coupons.joinToString(",")
            Events.couponPageClickEvent(couponStr)
        }
    }

    private fun triggerCouponApplyErrorEvent(couponValue: String?, message: String) {
        // Each call starts its own coroutine on a multi-threaded dispatcher, so events from quick
        // successive calls may be sent in either order.
        viewModelScope.launch(Dispatchers.Default) {
            Events.couponApplyError(couponValue, message)
        }
    }

}
