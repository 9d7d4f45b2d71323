/*
 * Gson-mapped properties object in which each field binds to the JSON key named in its
 * SerializedName annotation, and every field is nullable, so absent keys leave null.
 */
package com.galtatia.models

import com.google.gson.annotations.SerializedName

data class Props(
        @SerializedName("data")
        val data: Data?,
        @SerializedName("image")
        val image: ImageItem?,
        @SerializedName("medium")
        val medium: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("whatsapp")
        val whatsapp: String?,
        @SerializedName("other")
        val other: String?,
        @SerializedName("twitter")
        val twitter: String?
)
