package com.galtatia.deleteaccount.models

/**
 * Body of the deactivate request, identifying the account by phone and brand.
 */
data class DeleteAccountRequest(
    val phoneNumber: String,
    val brandId: String  // this will send BrandId of user
)
