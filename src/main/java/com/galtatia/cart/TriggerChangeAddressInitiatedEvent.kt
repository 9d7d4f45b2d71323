/*
 * Sends the count of in-area addresses and the total count when an address change starts; for
 * example, two of three addresses in the area sends 2 and 3.
 */
package com.galtatia.cart

import com.galtatia.analytics.Events
import com.galtatia.models.customer.Address

internal fun sendChangeAddressInitiatedEvent(address: List<Address>) {
    val totalInDeliveryAreaAddresses = address.filter { it.isIn_delivery_area() }.size
    Events.changeAddressInitiatedEvent(
        totalInDeliveryAreaAddresses,
        address.size
    )
}
