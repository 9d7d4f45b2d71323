package com.galtatia.models.notificationService;

/**
 * The value of one notification record; the app reads no field of it.
 */
public class Messages {
}
