/*
 * Wraps the coupon API calls in cold flows that emit Loading first and then an outcome. Listing
 * parses the JSON body, or the error body when the status is not successful, into CouponsResponse.
 * The choice between Success and Error follows its meta error flag. Validation builds a
 * CouponValidationRequest, sends it as form fields, and passes the cart through when the HTTP call
 * succeeds.
 */
package com.galtatia.coupons.repository

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.galtatia.coupons.models.CouponValidationRequest
import com.galtatia.coupons.models.CouponsResponse
import com.galtatia.coupons.network.CouponsApiService
import com.galtatia.models.ApiResponse
import com.galtatia.models.customer.Address
import com.galtatia.models.getCart.GetCart
import com.galtatia.session.SessionHelper
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class CouponsRepository @Inject constructor(val apiService: CouponsApiService) {

    fun getCoupons(): Flow<ApiResponse<CouponsResponse>> = flow {
        emit(ApiResponse.Loading)
        try {
            val response = apiService.getCoupons(
                Constants.ENDPOINT_GET_COUPONS!!, SessionHelper.getHeaderMap(2)
            )
            // JsonObject.toString gives JSON text, so success and error bodies go through the same
            // parsing path.
            var couponResponse = response.body()?.toString()
            if (!response.isSuccessful) {
                couponResponse = response.errorBody()?.string()
            }
            // Any exception here, including from parsing a missing body or from the !! on the
            // endpoint, lands in the catch and is reported as NetworkError.
            val couponResponseObject = JsonParser.parseString(couponResponse).asJsonObject
            val parsed = Gson().fromJson(couponResponseObject, CouponsResponse::class.java)
            when {
                // Gson leaves meta null when the field is absent, so a body without meta becomes a
                // generic Error.
                parsed == null || parsed.meta == null -> emit(ApiResponse.Error("Oops! Something is beyond our control!"))
                !parsed.meta.error -> emit(ApiResponse.Success(parsed))
                else -> emit(ApiResponse.Error(parsed.meta.message))
            }
        } catch (e: Exception) {
            emit(ApiResponse.NetworkError("No Internet Connection!"))
        }

    }

    fun validateCoupons(
        selectedAddress: Address?,
        menuId: String?,
        outletId: String?,
        code: String
    ): Flow<ApiResponse<GetCart?>> =
        flow {
            emit(ApiResponse.Loading)
            try {
                // Each coordinate defaults to AddressUtil's address and is overridden separately.
                // A selected address with lat 12.9 and a null lon gives lat 12.9 and AddressUtil's
                // lon.
                var lat = AddressUtil.getAddress().lat
                var lon = AddressUtil.getAddress().lon
                selectedAddress?.lat?.let { lat = it }
                selectedAddress?.lon?.let { lon = it }
                val couponsValidation = CouponValidationRequest(
                    menuId = menuId,
                    outletId = outletId,
                    code = code,
                    outletServiceType = AddressUtil.getOutletServiceCode(),
                    lat = lat.toString(),
                    lon = lon.toString(),
                    addressId = selectedAddress?.id?.toString()
                )
                // The request object is flattened into string form fields through toFieldMap.
                val response = apiService.validateCoupons(
                    Constants.ENDPOINT_VALIDATE_COUPON!!,
                    couponsValidation.toFieldMap(),
                    SessionHelper.getHeaderMap(2)
                )
                if (response.isSuccessful) {
                    emit(ApiResponse.Success(response.body()))
                } else {
                    // Only the HTTP status message is used, and the error body is not read.
                    emit(ApiResponse.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(ApiResponse.NetworkError("No Internet Connection!"))
            }
        }
}
