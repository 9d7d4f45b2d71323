/*
 * Gives Gson the full generic type for deserializing lists of nullable addresses.
 */
package com.galtatia.cart

import com.google.gson.reflect.TypeToken
import com.galtatia.models.customer.Address

internal class AddressListTypeToken : TypeToken<ArrayList<Address?>?>()
