/*
 * Gson TypeToken that keeps the generic list type of saved card details for deserialization.
 */
package com.galtatia.payment

import com.google.gson.reflect.TypeToken
import com.galtatia.models.payment.sodexo.SodexoSavedCardDetails

class PaymentInfoActivityFoodCardsType : TypeToken<List<SodexoSavedCardDetails>>()
