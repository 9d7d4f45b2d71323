/*
 * Converts a customer address between the app model and the database entity, field by field, in
 * both directions; each field keeps its name except the delivery-area flag.
 */
package com.galtatia.address.util

fun com.galtatia.models.customer.Address.toEntity(): com.galtatia.address.data.db.Address {
    return com.galtatia.address.data.db.Address(
        id = id,
        lat = lat,
        lon = lon,
        address_type = address_type,
        address_line_hash = address_line_hash,
        tag = tag,
        formatted_locality = formatted_locality,
        formatted_landmark = formatted_landmark,
        in_delivery_area = isIn_delivery_area,
        isSelected = isSelected,
        distance_from_current = distance_from_current,
        distance = distance,
        isOnlyLocality = isOnlyLocality,
        outletServiceCode = outletServiceCode,
        address_line = address_line
    )

}

fun com.galtatia.address.data.db.Address.toModel(): com.galtatia.models.customer.Address {
    return com.galtatia.models.customer.Address().apply {
        id = this@toModel.id
        lat = this@toModel.lat
        lon = this@toModel.lon
        address_type = this@toModel.address_type
        // A null hash list becomes an empty list, and a non-null one is copied into a new
        // ArrayList, so the model never holds null here and never shares the entity's list.
        address_line_hash =
            this@toModel.address_line_hash?.let { ArrayList(it) } ?: ArrayList()
        tag = this@toModel.tag
        formatted_locality = this@toModel.formatted_locality
        formatted_landmark = this@toModel.formatted_landmark
        // The model's isIn_delivery_area maps to the entity's in_delivery_area.
        isIn_delivery_area = this@toModel.in_delivery_area
        isSelected = this@toModel.isSelected
        distance_from_current = this@toModel.distance_from_current
        distance = this@toModel.distance
        isOnlyLocality = this@toModel.isOnlyLocality
        outletServiceCode = this@toModel.outletServiceCode
        address_line = this@toModel.address_line
    }
}
