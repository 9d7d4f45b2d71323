package com.galtatia.models.payment.epaylater;

/**
 * The device location sent with an ePayLater initiation, as JSON; nothing sets a field of it.
 */
public class Location {
}
