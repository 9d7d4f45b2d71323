/*
 * Gson maps the JSON keys branding_text, participating_brands and customer_pass_details onto the
 * renamed properties, while meta maps by its own name.
 */
package com.galtatia.eatclubMembership

import com.google.gson.annotations.SerializedName
import com.galtatia.models.meta.Meta

data class EatClubMembershipResponse(
    @SerializedName("branding_text")
    val brandingInfoList: List<BrandingInfo>,
    @SerializedName("participating_brands")
    val participatingBrandList: List<ParticipatingBrand>,
    @SerializedName("customer_pass_details")
    val customerPassDetails: CustomerPassDetails,
    val meta: Meta
)
