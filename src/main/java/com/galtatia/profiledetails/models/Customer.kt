/*
 * Customer profile model read by Gson, where annotated fields map snake_case JSON keys and the
 * rest use their property names. Every parameter has a default, so Kotlin generates a no-argument
 * constructor and absent keys keep those defaults.
 */
package com.galtatia.profiledetails.models

import com.google.gson.annotations.SerializedName
import com.galtatia.models.customer.Currency
import com.galtatia.models.customer.CustomerInfo
import com.galtatia.models.customer.Subscription

data class Customer(
    var name: String? = null,
    var email: String? = null,
    @SerializedName("phone_no") val phoneNo: String? = null,
    @SerializedName("verified_phone") val verifiedPhone: Boolean = false,
    val password: String? = null,
    val accessToken: String? = null,
    val loginType: String = "manual",
    val id: Int = 0,
    @SerializedName("is_veg") var isVeg: String? = null,
    val currency: Currency? = null,
    @SerializedName("referral_code") val referralCode: String? = null,
    @SerializedName("customer_id") val customerId: String? = null,
    val subscription: Subscription? = null,
    @SerializedName("customer_info") var customerInfo: CustomerInfo? = null,
    @SerializedName("linked_wallets") val linkedWallets: Array<String>? = null
) {
    /**
     * Empty companion exists so the fromOld extension can be called as Customer.fromOld(old).
     */
    companion object
}
