/*
 * Gson mapping of a top-level component whose children are Children trees.
 */
package com.galtatia.models

import com.google.gson.annotations.SerializedName

/**
 * Unlike Children, title and type are declared non-null here.
 */
data class Component(
    @SerializedName("action")
    val action: Action?,
    @SerializedName("children")
    val children: List<Children>?,
    @SerializedName("props")
    val props: Props?,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String
)
