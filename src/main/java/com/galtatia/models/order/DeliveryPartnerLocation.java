package com.galtatia.models.order;

/**
 * The delivery partner's location as the order reply carries it; no field of it is read.
 */
public class DeliveryPartnerLocation {
}
