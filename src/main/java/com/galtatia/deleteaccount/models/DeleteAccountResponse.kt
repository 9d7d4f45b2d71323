/*
 * Gson model for the deactivate reply: a meta status block and an optional unsigned auth token.
 */
package com.galtatia.deleteaccount.models

import com.google.gson.annotations.SerializedName
import com.galtatia.models.meta.Meta

data class DeleteAccountResponse (

    @SerializedName("meta")
    val meta: Meta? = null,

    @SerializedName("unsigned_auth_token")
    val unsignedAuthToken: String? = null
)
