/*
 * Pairs a Faq with an expiry time held as a Long.
 */
package com.galtatia.models

import com.galtatia.models.faq.Faq

data class FaqWithExpirationTime(val faq: Faq, val expiryTime: Long)
