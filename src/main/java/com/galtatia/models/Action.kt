/*
 * Gson fills both fields by their serialized names and leaves either one null when the response
 * omits it. AppWebLink wraps the single link string.
 */
package com.galtatia.models

import com.google.gson.annotations.SerializedName

/**
 * What a refer-and-earn component does when tapped: type names the action ("bottomSheet",
 * "app_web_link"), and app_web_link holds the link an "app_web_link" action opens.
 */
data class Action(
    @SerializedName("type")
    val type: String?,
    @SerializedName("app_web_link")
    val app_web_link: AppWebLink?
) {
    data class AppWebLink(
        @SerializedName("link")
        val link: String?
    )
}
