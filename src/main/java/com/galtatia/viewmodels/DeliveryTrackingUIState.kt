/*
 * Enumerates delivery tracking screen states: default, no network, and address availability.
 */
package com.galtatia.viewmodels

enum class DeliveryTrackingUIState {
    Default,
    NoNetwork,
    NotAvailableAddress,
    AvailableAddress
}
