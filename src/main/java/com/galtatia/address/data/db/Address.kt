package com.galtatia.address.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Rows built with id 0 get a key from Room on insert. Gson fills tag from "address_custom_name",
 * and address_line_hash is stored as JSON text through Converters.
 */
@Entity(tableName = "address_table")
data class Address(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val lat: String?,
    val lon: String?,
    val address_type: String?,
    val address_line_hash: ArrayList<Map<String, String>>?,
    @SerializedName("address_custom_name")
    val tag: String?,
    val formatted_locality: String?,
    val formatted_landmark: String?,
    val in_delivery_area: Boolean = true,
    val isSelected: Boolean = false,
    val distance_from_current: Double = 0.0,
    val distance: String?,
    val isOnlyLocality: Boolean = false,
    val outletServiceCode: String?,
    val address_line: String?,
)
