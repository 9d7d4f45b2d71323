/*
 * Logs an address-select event with the in-delivery-area address count and the total count.
 */
package com.galtatia.cart

import com.galtatia.analytics.Events
import com.galtatia.models.customer.Address

suspend fun sendSelectAddressClickEvent(address: List<Address>) {
    Events.selectAddressClickEvent(address.filter {
        it.isIn_delivery_area
    }.size, address.size)
}
