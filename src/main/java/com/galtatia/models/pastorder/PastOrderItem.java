package com.galtatia.models.pastorder;

/**
 * One line of a past order; the app reads no field of it.
 */
public class PastOrderItem {
}
