/*
 * Gson-mapped node of a recursive tree: each node may hold a list of further Children, so the
 * structure nests to any depth.
 */
package com.galtatia.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must null-check each one, including the child list.
 */
data class Children(
        @SerializedName("children")
        val children: List<Children>?,
        @SerializedName("props")
        val props: Props?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("action")
        val action: Action?,
        @SerializedName("image")
        val image: ImageItem?,

        @SerializedName("medium")
        val medium: String?,
        @SerializedName("text")
        val text: String?
        )
