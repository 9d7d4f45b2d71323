package com.galtatia.models.contact_sync;

/**
 * The value of one contact sync record; the app reads no field of it.
 */
public class Contacts {
}
