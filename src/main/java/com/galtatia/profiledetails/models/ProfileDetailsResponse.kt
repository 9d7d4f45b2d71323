/*
 * Response model pairing the reply's meta block with the customer_token string.
 */
package com.galtatia.profiledetails.models

import com.google.gson.annotations.SerializedName
import com.galtatia.models.Meta

data class ProfileDetailsResponse(
    val meta: Meta,
    @SerializedName("customer_token") val customerToken: String
)
